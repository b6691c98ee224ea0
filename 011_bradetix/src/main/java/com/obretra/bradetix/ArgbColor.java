/*
 * Immutable wrapper around one packed 32-bit ARGB int, with alpha in the top byte, then red, green
 * and blue. Factories build that int from ints, floats or HSV, and the getters unpack it with
 * shifts and masks. brighter and darker return new instances rather than changing this one.
 */
package com.obretra.bradetix;

public final class ArgbColor {
    public static final ArgbColor WHITE = new ArgbColor(0xffffffff);
    public static final ArgbColor LIGHT_GRAY = new ArgbColor(0xffc0c0c0);
    public static final ArgbColor GRAY = new ArgbColor(0xff808080);
    public static final ArgbColor DARK_GRAY = new ArgbColor(0xff404040);
    public static final ArgbColor BLACK = new ArgbColor(0xff000000);
    public static final ArgbColor RED = new ArgbColor(0xffff0000);
    public static final ArgbColor PINK = new ArgbColor(0xffffafaf);
    public static final ArgbColor ORANGE = new ArgbColor(0xffffc800);
    public static final ArgbColor YELLOW = new ArgbColor(0xffffff00);
    public static final ArgbColor GREEN = new ArgbColor(0xff00ff00);
    public static final ArgbColor MAGENTA = new ArgbColor(0xffff00ff);
    public static final ArgbColor CYAN = new ArgbColor(0xff00ffff);
    public static final ArgbColor BLUE = new ArgbColor(0xff0000ff);
    private final int argb;

    private ArgbColor(int argb) {
        this.argb = argb;
    }

    public static ArgbColor fromArgb(int argb) {
        return new ArgbColor(argb);
    }

    public static ArgbColor fromRgb(int rgb) {
        // OR-ing forces the top byte to 0xff, so any alpha bits in rgb are lost and the result is
        // always opaque.
        return new ArgbColor(0xff000000 | rgb);
    }

    public static ArgbColor fromFloatRgb(float r, float g, float b) {
        return fromFloatArgb(r, g, b, 1.0f);
    }

    public static ArgbColor fromRgbInts(int r, int g, int b) {
        return fromArgbInts(r, g, b, 255);
    }

    public static ArgbColor fromFloatArgb(float r, float g, float b, float a) {
        // Each float is scaled to 0–255 and rounded half up, e.g. 0.5f gives 127.5 + 0.5 = 128;
        // floats outside 0–1 are wrapped by fromArgbInts, not clamped.
        return fromArgbInts((int) (r * 255.0f + 0.5), (int) (g * 255.0f + 0.5), (int) (b * 255.0f + 0.5), (int) (a * 255.0f + 0.5));
    }

    public static ArgbColor fromArgbInts(int r, int g, int b, int a) {
        // Each channel keeps only its low 8 bits, so out-of-range input wraps instead of clamping:
        // 256 becomes 0 and -1 becomes 255.
        return new ArgbColor((a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255));
    }

    public static ArgbColor fromHsv(float h, float s, float v) {
        return fromRgb(hsvToRgb(h, s, v));
    }

    public static int hsvToRgb(float h, float s, float v) {
        int r = 0;
        int g = 0;
        int b = 0;
        if (s == 0) {
            b = (int) (v * 255.0f + 0.5f);
            g = b;
            r = b;
        } else {
            // Only the fractional part of h is kept, so 1.25 and -0.75 both become 0.25, which
            // then scales to sector position 1.5.
            float hueDeg = (h - (float) Math.floor(h)) * 6.0f;
            float frac = hueDeg - (float) Math.floor(hueDeg);
            float p = v * (1.0f - s);
            float q = v * (1.0f - s * frac);
            float t = v * (1.0f - (s * (1.0f - frac)));
            // The sector picks which of v, p, q and t feed red, green and blue; h 0.5, s 1, v 1
            // gives sector 3 with p 0 and q 1, so the result is (0, 255, 255).
            int i = (int) hueDeg;
            switch (i) {
                case 0:
                    r = (int) (v * 255.0f + 0.5f);
                    g = (int) (t * 255.0f + 0.5f);
                    b = (int) (p * 255.0f + 0.5f);
                    break;
                case 1:
                    r = (int) (q * 255.0f + 0.5f);
                    g = (int) (v * 255.0f + 0.5f);
                    b = (int) (p * 255.0f + 0.5f);
                    break;
                case 2:
                    r = (int) (p * 255.0f + 0.5f);
                    g = (int) (v * 255.0f + 0.5f);
                    b = (int) (t * 255.0f + 0.5f);
                    break;
                case 3:
                    r = (int) (p * 255.0f + 0.5f);
                    g = (int) (q * 255.0f + 0.5f);
                    b = (int) (v * 255.0f + 0.5f);
                    break;
                case 4:
                    r = (int) (t * 255.0f + 0.5f);
                    g = (int) (p * 255.0f + 0.5f);
                    b = (int) (v * 255.0f + 0.5f);
                    break;
                case 5:
                    r = (int) (v * 255.0f + 0.5f);
                    g = (int) (p * 255.0f + 0.5f);
                    b = (int) (q * 255.0f + 0.5f);
                    break;
            }
        }
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    public int getArgb() {
        return this.argb;
    }

    public int getAlpha() {
        // The arithmetic shift copies the sign bit, so the mask is needed: 0xff000000 >> 24 is -1,
        // and masking gives 255.
        return (this.argb >> 24) & 255;
    }

    public int getRed() {
        return (this.argb >> 16) & 255;
    }

    public int getGreen() {
        return (this.argb >> 8) & 255;
    }

    public int getBlue() {
        return this.argb & 255;
    }

    public ArgbColor brighter(double factor) {
        int r = getRed();
        int g = getGreen();
        int b = getBlue();
        // This is the floor that a nonzero channel is raised to before scaling; for factor 2 it is
        // 1 / (1 - 0.5) = 2.
        int i = (int) (1.0d / (1.0d - (1.0d / factor)));
        // Black would stay black under multiplication, so it becomes a gray of level i that keeps
        // the alpha.
        if (r == 0 && g == 0 && b == 0) {
            return fromArgbInts(i, i, i, getAlpha());
        }
        if (r > 0 && r < i) {
            r = i;
        }
        if (g > 0 && g < i) {
            g = i;
        }
        if (b > 0 && b < i) {
            b = i;
        }
        // Dividing by 1/factor multiplies by factor, capped at 255; with factor 2 a channel of 1
        // is raised to 2 and ends at 4, while 200 ends at 255.
        return fromArgbInts(Math.min((int) (r / (1.0d / factor)), 255), Math.min((int) (g / (1.0d / factor)), 255), Math.min((int) (b / (1.0d / factor)), 255), getAlpha());
    }

    public ArgbColor darker(double factor) {
        // Each channel is multiplied by 1/factor and truncated, so factor 2 turns 201 into 100;
        // alpha is unchanged.
        return fromArgbInts(Math.max((int) (getRed() * (1.0d / factor)), 0), Math.max((int) (getGreen() * (1.0d / factor)), 0), Math.max((int) (getBlue() * (1.0d / factor)), 0), getAlpha());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ArgbColor argbColor = (ArgbColor) o;
        // Equality rests only on the packed int, which matches hashCode.
        return this.argb == argbColor.argb;
    }

    @Override
    public int hashCode() {
        return this.argb;
    }

    @Override
    public String toString() {
        // The packed int is printed as a signed decimal, so WHITE shows as -1.
        return String.valueOf(this.argb);
    }
}
