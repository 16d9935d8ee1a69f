/*
 * Holds the precomputed parameters of a colour appearance model and builds one DEFAULT set at
 * class load. The static block takes a luminance, a white point and a matrix from ColorMath and
 * turns the white point into three channel responses. From these it derives a clamped adaptation
 * degree, per-channel scaling factors, the luminance factor fl, the ratio n and the achromatic
 * white response. The constructor only stores its arguments, keeping the rgbFactors array
 * reference it is given.
 */
package unnamed;

public final class ViewingConditions {
    public final float adaptingLuminance;
    public final float[] rgbFactors;
    public final float fl;
    public final float nbb;
    public final float whitePointAw;
    public final float flRoot;
    public final float ncb;
    public final float nc;
    public final float surroundImpact;
    public final float nbbFactor;

    public static final ViewingConditions DEFAULT;
    static {
        double lum = ColorMath.getLuminance() * 63.66197723675813 / 100.0;
        float adaptingLuminance = (float) lum;

        float[] whitePoint = ColorMath.whitePoint;
        float xy = whitePoint[0];
        float sumY = whitePoint[1];
        float sumZ = whitePoint[2];

        float[][] matrix = ColorMath.matrix;
        float m00 = matrix[0][0] * xy;
        float rw = m00 + matrix[0][1] * sumY + matrix[0][2] * sumZ;

        float m10 = matrix[1][0] * xy;
        float gw = m10 + matrix[1][1] * sumY + matrix[1][2] * sumZ;

        float m20 = matrix[2][0] * xy;
        float bw = m20 + matrix[2][1] * sumY + matrix[2][2] * sumZ;

        // For an adapting luminance of 0, exp(-42/92) is about 0.634, so d comes out near 1 -
        // 0.176 = 0.824.
        float dNumerator = -adaptingLuminance - 42.0f;
        float dDenominator = 92.0f;
        float dExp = (float) Math.exp(dNumerator / dDenominator);
        float dInner = dExp * 0.2777778f;
        float dBase = 1.0f - dInner;
        float dReal = dBase;
        float d = 1.0f * dReal;

        // Clamping d to 0..1 keeps each channel factor between 1 (no adaptation) and 100 divided
        // by the white channel (full adaptation).
        if (d > 1.0) {
            d = 1.0f;
        } else if (d < 0.0) {
            d = 0.0f;
        }

        float[] rgbDFactors = new float[3];
        // For example, rw = 95 and d = 0.8 give 0.8 * 1.0526 + 0.2, about 1.042.
        float rgdDOne = 100.0f / rw * d + 1.0f - d;
        rgbDFactors[0] = rgdDOne;

        float gbdOne = 100.0f / gw * d + 1.0f - d;
        rgbDFactors[1] = gbdOne;

        float bbdOne = 100.0f / bw * d + 1.0f - d;
        rgbDFactors[2] = bbdOne;

        // With luminance 0, k is 1, so kInverse is 0 and fl becomes 0.
        float lumPow = 5.0f * adaptingLuminance + 1.0f;
        float k = 1.0f / lumPow;
        float kFourth = k * k * k * k;
        float kInverse = 1.0f - kFourth;
        float lumCbrt = (float) Math.cbrt(adaptingLuminance * 5.0);
        float fl = 0.1f * kInverse * kInverse * lumCbrt + kFourth * adaptingLuminance;

        float whitePointY = ColorMath.whitePoint[1];
        // For n = 0.2, nbb is about 0.725 / 0.725 = 1.0 and nbbFactor about 1.48 + 0.447 = 1.927.
        float n = ColorMath.getLuminance() / whitePointY;

        float nSqrt = (float) Math.sqrt((double) n);
        float nbb = 0.725f / (float) Math.pow((double) n, 0.2);
        float nbbFactor = nSqrt + 1.48f;

        float[] chromatic = new float[3];
        // Each adapted channel is raised to 0.42 and then compressed by 400x / (x + 27.13), which
        // stays below 400. An fl of 0 makes every response 0.
        double rLocal = rgbDFactors[0] * fl * rw / 100.0;
        chromatic[0] = (float) Math.pow(rLocal, 0.42);

        double gLocal = rgbDFactors[1] * fl * gw / 100.0;
        chromatic[1] = (float) Math.pow(gLocal, 0.42);

        double bLocal = rgbDFactors[2] * fl * bw / 100.0;
        chromatic[2] = (float) Math.pow(bLocal, 0.42);

        float[] achromatic = new float[3];
        float aNum0 = chromatic[0] * 400.0f;
        float aDen0 = chromatic[0] + 27.13f;
        achromatic[0] = aNum0 / aDen0;

        float aNum1 = chromatic[1] * 400.0f;
        float aDen1 = chromatic[1] + 27.13f;
        achromatic[1] = aNum1 / aDen1;

        float aNum2 = chromatic[2] * 400.0f;
        float aDen2 = chromatic[2] + 27.13f;
        achromatic[2] = aNum2 / aDen2;

        float term = achromatic[0] * 2.0f + achromatic[1] + achromatic[2] * 0.05f;
        float whitePointAw = nbb * term;

        float fRoot = (float) Math.pow(fl, 0.25);

        // By argument order, n goes into adaptingLuminance and nbb fills both nbb and ncb. 0.69
        // and 1.0 are fixed surroundImpact and nc values.
        ViewingConditions dv = new ViewingConditions(n, whitePointAw, nbb, nbb, 0.69f, 1.0f, rgbDFactors, fl, fRoot, nbbFactor);
        DEFAULT = dv;

    }

    public ViewingConditions(float adaptingLuminance, float whitePointAw, float nbb, float ncb, float surroundImpact, float nc, float[] rgbFactors, float fl, float flRoot, float nbbFactor) {
        this.adaptingLuminance = adaptingLuminance;
        this.whitePointAw = whitePointAw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surroundImpact = surroundImpact;
        this.nc = nc;
        this.rgbFactors = rgbFactors;
        this.fl = fl;
        this.flRoot = flRoot;
        this.nbbFactor = nbbFactor;
    }
}
