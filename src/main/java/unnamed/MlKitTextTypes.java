package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

// ML Kit text-recognition internals named only by ServiceRegistrar.c (R8 names kept): the result parcels
// it reads and the text objects it makes. Nothing in the app builds them.

final class l12 {
}

final class pf0 {
    final Object source;

    pf0(Object source) {
        this.source = source;
    }
}

final class q12 {
    float h;
    float i;
}

final class zd1 {
    float g;
}

final class dq1 {
    Object[] c = new Object[0];
    zd1 d;
    String g;
    float h;
    String i;
}

final class nf0 {
    final Object source;
    final String text;
    final Rect bounds;
    final List points;
    final String language;
    final List elements;
    final float confidence;
    final float angle;

    nf0(Object source, float confidence, float angle) {
        this(source, null, null, new ArrayList(), null, new ArrayList(), confidence, angle);
    }

    nf0(String text, Rect bounds, List points, String language, List elements, float confidence, float angle) {
        this(null, text, bounds, points, language, elements, confidence, angle);
    }

    private nf0(Object source, String text, Rect bounds, List points, String language, List elements, float confidence, float angle) {
        this.source = source;
        this.text = text;
        this.bounds = bounds;
        this.points = points;
        this.language = language;
        this.elements = elements;
        this.confidence = confidence;
        this.angle = angle;
    }
}

final class g12 {
    Object apply(Object item) {
        return item;
    }
}

final class cr1 {
    static boolean b(String s) {
        return s == null || s.isEmpty();
    }
}

final class mp1 {
    /** The corner points of a frame; the frame's corners are not known here. */
    static List b(zd1 frame) {
        return new ArrayList();
    }

    /** The smallest rectangle holding the points. */
    static Rect a(List points) {
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (Object o : points) {
            Point p = (Point) o;
            left = Math.min(left, p.x);
            top = Math.min(top, p.y);
            right = Math.max(right, p.x);
            bottom = Math.max(bottom, p.y);
        }
        return points.isEmpty() ? new Rect() : new Rect(left, top, right, bottom);
    }
}

final class wp1 {
    static List a(List items, g12 function) {
        ArrayList out = new ArrayList(items.size());
        for (Object item : items) {
            out.add(function.apply(item));
        }
        return out;
    }
}
