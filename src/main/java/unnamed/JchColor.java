/*
 * Holds one color as appearance values and converts to and from ARGB. fromArgb linearizes the sRGB
 * channels and maps them through XYZ to a cone-like space. It then applies the rgbFactors and fl
 * compression from ViewingConditions.DEFAULT and derives hue, J and chroma from opponent signals.
 * fromJch fills the same derived fields from given J, chroma and hue without touching a color.
 * toArgb reverses the forward steps under whatever conditions it is given and passes the resulting
 * XYZ to XyzToArgb.convert.
 */
package unnamed;

import android.graphics.Color;

public final class JchColor {
    /**
     * aStar and bStar are mStar·cos(hue) and mStar·sin(hue), with mStar = ln(1 +
     * 0.0228·flRoot·chroma)·43.85965, where the last factor is 1/0.0228.
     */
    public final float aStar;
    public final float bStar;
    /**
     * Both factories set this to 1.7·J / (1 + 0.007·J); J = 50 gives 85 / 1.35 ≈ 62.96.
     */
    public final float brightness;
    public final float chroma;
    public final float hue;
    public final float j;

    public JchColor(float hue, float chroma, float j, float brightness, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        this.brightness = brightness;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    // Converts an ARGB color to appearance values under the default viewing conditions
    public static JchColor fromArgb(int argb) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float red = CamMatrices.linearize(Color.red(argb));
        float green = CamMatrices.linearize(Color.green(argb));
        float blue = CamMatrices.linearize(Color.blue(argb));
        float[][] srgbToXyz = CamMatrices.SRGB_TO_XYZ;
        float[] xyzRow0 = srgbToXyz[0];
        float x = xyzRow0[0] * red + xyzRow0[1] * green + xyzRow0[2] * blue;
        float[] xyzRow1 = srgbToXyz[1];
        float y = xyzRow1[0] * red + xyzRow1[1] * green + xyzRow1[2] * blue;
        float[] xyzRow2 = srgbToXyz[2];
        float z = xyzRow2[0] * red + xyzRow2[1] * green + xyzRow2[2] * blue;
        float[][] xyzToCamRgb = CamMatrices.XYZ_TO_CAM_RGB;
        float[] camRow0 = xyzToCamRgb[0];
        float redC = camRow0[0] * x + camRow0[1] * y + camRow0[2] * z;
        float[] camRow1 = xyzToCamRgb[1];
        float greenC = camRow1[0] * x + camRow1[1] * y + camRow1[2] * z;
        float[] camRow2 = xyzToCamRgb[2];
        float blueC = camRow2[0] * x + camRow2[1] * y + camRow2[2] * z;
        float[] rgbFactors = conditions.rgbFactors;
        float redD = rgbFactors[0] * redC;
        float greenD = rgbFactors[1] * greenC;
        float blueD = rgbFactors[2] * blueC;
        float fl = conditions.fl;
        // The power is taken on the absolute value and the sign is restored below, so each
        // compressed response A = sign·400·F/(F + 27.13) stays strictly between -400 and 400.
        float redF = (float) Math.pow(Math.abs(redD) * fl / 100.0, 0.42);
        float greenF = (float) Math.pow(Math.abs(greenD) * fl / 100.0, 0.42);
        float blueF = (float) Math.pow(Math.abs(blueD) * fl / 100.0, 0.42);
        float redA = Math.signum(redD) * 400.0F * redF / (redF + 27.13F);
        float greenA = Math.signum(greenD) * 400.0F * greenF / (greenF + 27.13F);
        float blueA = Math.signum(blueD) * 400.0F * blueF / (blueF + 27.13F);
        double blueADouble = blueA;
        // These are the opponent signals a = (11R − 12G + B)/11 and b = (R + G − 2B)/9. p2 = (40R
        // + 20G + B)/20 is the achromatic response, and u feeds the chroma denominator.
        float a = (float) (greenA * -12.0 + redA * 11.0 + blueADouble) / 11.0F;
        float b = (float) (redA + greenA - blueADouble * 2.0) / 9.0F;
        float greenScaled = greenA * 20.0F;
        float u = (21.0F * blueA + (redA * 20.0F + greenScaled)) / 20.0F;
        float p2 = (redA * 40.0F + greenScaled + blueA) / 20.0F;
        // atan2 yields −180 to 180 degrees, so a raw −30 becomes 330 and hue ends in [0, 360).
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        // J = 100·(p2·nbb/Aw)^(nbbFactor·surroundImpact); when p2·nbb equals the white point
        // response Aw, J is exactly 100.
        float j = (float) Math.pow(p2 * conditions.nbb / conditions.whitePointAw, conditions.nbbFactor * conditions.surroundImpact) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlusFour = conditions.whitePointAw + 4.0F;
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.nc * conditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        // chroma = t^0.9 · (1.64 − 0.29^adaptingLuminance)^0.73 · sqrt(J/100). Here t scales the
        // a/b magnitude by hue eccentricity, nc and ncb, divided by u + 0.305.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.adaptingLuminance), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        Math.sqrt(alpha * conditions.surroundImpact / awPlusFour);
        float mStar = (float) Math.log(conditions.flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new JchColor(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    /**
     * Hue is stored as given, not wrapped: hue 400 keeps that value, while its aStar and bStar
     * equal those of hue 40.
     */
    public static JchColor fromJch(float j, float chroma, float hue) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlusFour = conditions.whitePointAw + 4.0F;
        float colorfulness = conditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * conditions.surroundImpact / awPlusFour);
        float mStar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new JchColor(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    // Converts these appearance values back to an ARGB color under the given viewing conditions
    public final int toArgb(ViewingConditions conditions) {
        float chroma = this.chroma;
        float j = this.j;
        float t;
        // With zero chroma or zero J, t is 0, which keeps sqrt(0) out of the divisor. alpha,
        // gamma, a and b then all become 0, giving a neutral color.
        if (chroma != 0.0 && j != 0.0) {
            t = chroma / (float) Math.sqrt(j / 100.0);
        } else {
            t = 0.0F;
        }
        // Undoes the chroma step: alpha = (t / (1.64 − 0.29^adaptingLuminance)^0.73)^(1/0.9).
        float alpha = (float) Math.pow(t / Math.pow(1.64 - Math.pow(0.29, conditions.adaptingLuminance), 0.73), 1.1111111111111112);
        double hueRadians = this.hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Inverts the J formula, so ac / nbb recovers the forward p2.
        float ac = conditions.whitePointAw * (float) Math.pow(j / 100.0, 1.0 / conditions.surroundImpact / conditions.nbbFactor);
        float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
        float p2 = ac / conditions.nbb;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        // gamma is the a/b magnitude that fits alpha, the hue eccentricity term p1 and p2; a and b
        // follow from it along the hue direction.
        float gamma = (0.305F + p2) * 23.0F * alpha / (alpha * 108.0F * hueSin + (11.0F * alpha * hueCos + p1 * 23.0F));
        float a = hueCos * gamma;
        float b = gamma * hueSin;
        float p2Scaled = p2 * 460.0F;
        // These three lines invert the forward a, b and p2 combinations back to the compressed
        // responses.
        float redA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float greenA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float blueA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Inverts A = 400·F/(F + 27.13), so |A| = 200 gives a base of 27.13. The max clamps the
        // negative value produced when |A| exceeds 400.
        float redBase = (float) Math.max(0.0, Math.abs(redA) * 27.13 / (400.0 - Math.abs(redA)));
        float redSign = Math.signum(redA);
        float flScale = 100.0F / conditions.fl;
        // The exponent 1/0.42 and 100 / conditions.fl undo the forward power and scaling.
        float redC = redSign * flScale * (float) Math.pow(redBase, 2.380952380952381);
        float greenBase = (float) Math.max(0.0, Math.abs(greenA) * 27.13 / (400.0 - Math.abs(greenA)));
        float greenC = Math.signum(greenA) * flScale * (float) Math.pow(greenBase, 2.380952380952381);
        float blueBase = (float) Math.max(0.0, Math.abs(blueA) * 27.13 / (400.0 - Math.abs(blueA)));
        float blueC = Math.signum(blueA) * flScale * (float) Math.pow(blueBase, 2.380952380952381);
        float[] rgbFactors = conditions.rgbFactors;
        // Dividing by rgbFactors undoes the forward multiplication before the matrix back to XYZ.
        float redF = redC / rgbFactors[0];
        float greenF = greenC / rgbFactors[1];
        float blueF = blueC / rgbFactors[2];
        float[][] camRgbToXyz = CamMatrices.CAM_RGB_TO_XYZ;
        float[] row0 = camRgbToXyz[0];
        float x = row0[0] * redF + row0[1] * greenF + row0[2] * blueF;
        float[] row1 = camRgbToXyz[1];
        float y = row1[0] * redF + row1[1] * greenF + row1[2] * blueF;
        float[] row2 = camRgbToXyz[2];
        float z = row2[0] * redF + row2[1] * greenF + row2[2] * blueF;
        return XyzToArgb.convert(x, y, z);
    }
}
