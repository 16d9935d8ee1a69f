/*
 * Plane-geometry helpers for the app. One method computes the axis-aligned bounding box of a list
 * of points. The other computes the four corners of a rectangle rotated about its top-left point.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;

public abstract class GeometryUtils {
    public static Rect boundingRect(List<Point> points) {
        // An empty list leaves the sentinels in place, giving Rect(MAX_VALUE, MAX_VALUE,
        // MIN_VALUE, MIN_VALUE).
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (Point point : points) {
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    /**
     * Treats left/top as the origin, right as the width, bottom as the height and scale as the
     * angle in degrees. The corners are returned in order around the rectangle: origin, width end,
     * far corner, height end. For example, origin 0,0 with width 10, height 5 and angle 90 gives
     * (0,10), (-5,10) and (-5,0); the int casts truncate toward zero.
     */
    public static List rotatedCorners(BoundsParcel bounds) {
        Point top = new Point(bounds.left, bounds.top);
        double radians = Math.toRadians(bounds.scale);
        double cos = Math.cos(radians);
        Point right = new Point(
                (int) (top.x + bounds.right * cos),
                (int) (top.y + bounds.right * Math.sin(radians)));
        Point bottomLeft = new Point(
                (int) (right.x - bounds.bottom * Math.sin(radians)),
                (int) (right.y + bounds.bottom * cos));
        // Computed as origin plus (far corner minus width end), which closes the parallelogram
        // without further trigonometry.
        Point bottomRight = new Point(
                bottomLeft.x - right.x + top.x,
                bottomLeft.y - right.y + top.y);
        Point[] result = new Point[4];
        result[0] = top;
        result[1] = right;
        result[2] = bottomLeft;
        result[3] = bottomRight;
        return Arrays.asList(result);
    }
}
