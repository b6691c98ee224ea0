/*
 * Immutable color stored as one packed int: alpha in bits 24-31, red in 16-23, green in 8-15 and
 * blue in 0-7. The factories build that int from a raw value, from 0-255 components, from 0-1
 * floats, or from hue, saturation and brightness through hsbToRgb. The getters shift and mask the
 * channels back out. brighter and darker return new instances and keep the alpha, while equality,
 * hashing and toString all use only the packed int.
 */
package com.obretra.bradetix;

public final class ArgbColor {

    public static final ArgbColor WHITE = new ArgbColor(0xFF_FF_FF_FF);

    public static final ArgbColor LIGHT_GRAY = new ArgbColor(0xFF_C0_C0_C0);

    public static final ArgbColor GRAY = new ArgbColor(0xFF_80_80_80);

    public static final ArgbColor DARK_GRAY = new ArgbColor(0xFF_40_40_40);

    public static final ArgbColor BLACK = new ArgbColor(0xFF_00_00_00);

    public static final ArgbColor RED = new ArgbColor(0xFF_FF_00_00);

    public static final ArgbColor SALMON = new ArgbColor(0xFF_FF_AF_AF);

    public static final ArgbColor ORANGE = new ArgbColor(0xFF_FF_C8_00);

    public static final ArgbColor YELLOW = new ArgbColor(0xFF_FF_FF_00);

    public static final ArgbColor GREEN = new ArgbColor(0xFF_00_FF_00);

    public static final ArgbColor MAGENTA = new ArgbColor(0xFF_FF_00_FF);

    public static final ArgbColor CYAN = new ArgbColor(0xFF_00_FF_FF);

    public static final ArgbColor BLUE = new ArgbColor(0xFF_00_00_FF);

    private final int argb;

    private ArgbColor(int i) {
        this.argb = i;
    }

    public static ArgbColor fromArgb(int i) {
        return new ArgbColor(i);
    }

    public static ArgbColor fromRgb(int i) {
        // OR-ing in 0xFF000000 makes the alpha 255 whatever the top byte of the input held, so
        // fromRgb(0x123456) gives 0xFF123456.
        return new ArgbColor(0xFF000000 | i);
    }

    public static ArgbColor ofRgbF(float f, float f2, float f3) {
        return ofArgbF(f, f2, f3, 1.0f);
    }

    public static ArgbColor ofRgb(int i, int i2, int i3) {
        return ofArgb(i, i2, i3, 255);
    }

    public static ArgbColor ofArgbF(float f, float f2, float f3, float f4) {
        // Each float is scaled to 0-255 and rounded half up by adding 0.5 before truncating, so
        // 0.5f becomes 128. Inputs are not clamped, and ofArgb's masking wraps them instead: 1.2f
        // gives 306, which becomes 306 & 255 = 50.
        return ofArgb((int) ((f * 255.0f) + 0.5d), (int) ((f2 * 255.0f) + 0.5d), (int) ((f3 * 255.0f) + 0.5d), (int) ((f4 * 255.0f) + 0.5d));
    }

    public static ArgbColor ofArgb(int i, int i2, int i3, int i4) {
        // Each component is masked to its low 8 bits before shifting, so it cannot spill into a
        // neighbouring channel; 256 becomes 0 and -1 becomes 255.
        return new ArgbColor(((i4 & 255) << 24) | ((i & 255) << 16) | ((i2 & 255) << 8) | (i3 & 255));
    }

    public static ArgbColor fromHsb(float f, float f2, float f3) {
        return fromRgb(hsbToRgb(f, f2, f3));
    }

    /**
     * Example: hue 0.25, saturation 1, brightness 1 gives f5 = 1.5, so sector 1 and fraction 0.5.
     * That yields f6 = 0 and f7 = 0.5, so red 128, green 255 and blue 0, which packs to
     * 0xFF80FF00.
     */
    public static int hsbToRgb(float f, float f2, float f3) {
        int i;
        int i2;
        int i3;
        // Zero saturation means gray, so every channel is brightness * 255, rounded.
        if (f2 == 0.0f) {
            int i4 = (int) ((f3 * 255.0f) + 0.5f);
            i3 = i4;
            i2 = i4;
            i = i4;
        } else {
            // Only the fractional part of the hue is used, so 1.25 acts as 0.25 and -0.25 acts as
            // 0.75.
            float f4 = f - ((float) Math.floor(f));
            float f5 = 6.0f * f4;
            float floor = f5 - ((float) Math.floor(f5));
            float f6 = f3 * (1.0f - f2);
            float f7 = f3 * (1.0f - (f2 * floor));
            float f8 = f3 * (1.0f - (f2 * (1.0f - floor)));
            int i5 = (int) f5;
            if (i5 == 0) {
                i = (int) ((f3 * 255.0f) + 0.5f);
                i2 = (int) ((f8 * 255.0f) + 0.5f);
                i3 = (int) ((f6 * 255.0f) + 0.5f);
            } else if (i5 != 1) {
                if (i5 == 2) {
                    i = (int) ((f6 * 255.0f) + 0.5f);
                    i2 = (int) ((f3 * 255.0f) + 0.5f);
                    i3 = (int) ((f8 * 255.0f) + 0.5f);
                } else if (i5 == 3) {
                    i = (int) ((f6 * 255.0f) + 0.5f);
                    i2 = (int) ((f7 * 255.0f) + 0.5f);
                    i3 = (int) ((f3 * 255.0f) + 0.5f);
                } else if (i5 == 4) {
                    i = (int) ((f8 * 255.0f) + 0.5f);
                    i2 = (int) ((f6 * 255.0f) + 0.5f);
                    i3 = (int) ((f3 * 255.0f) + 0.5f);
                } else if (i5 != 5) {
                    i = 0;
                    i2 = 0;
                    i3 = 0;
                } else {
                    i = (int) ((f3 * 255.0f) + 0.5f);
                    i2 = (int) ((f6 * 255.0f) + 0.5f);
                    i3 = (int) ((f7 * 255.0f) + 0.5f);
                }
            } else {
                i = (int) ((f7 * 255.0f) + 0.5f);
                i2 = (int) ((f3 * 255.0f) + 0.5f);
                i3 = (int) ((f6 * 255.0f) + 0.5f);
            }
        }
        // Alpha is forced to 255. Channels are shifted without masking, so each must already lie
        // in 0-255 to stay in its own byte.
        return 0xFF000000 | (i << 16) | (i2 << 8) | i3;
    }

    public int getArgb() {
        return this.argb;
    }

    public int getAlpha() {
        // The mask removes the sign extension from the arithmetic shift, so an alpha of 0xFF reads
        // as 255 rather than -1.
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

    public ArgbColor brighter(double d) {
        int red = getRed();
        int green = getGreen();
        int blue = getBlue();
        // i is the lowest level a nonzero channel may start from before it is multiplied by d. For
        // d = 2, 1/d = 0.5 and i = (int)(1 / 0.5) = 2.
        int i = (int) (1.0d / (1.0d - (1.0d / d)));
        if (red == 0 && green == 0 && blue == 0) {
            // Black would stay black when multiplied, so it becomes a gray at level i. With d = 2
            // that is (2, 2, 2), and the alpha is kept.
            return ofArgb(i, i, i, getAlpha());
        }
        // Channels between 1 and i - 1 are lifted to i so that scaling can raise them. Zero
        // channels stay zero, which keeps the hue.
        if (red > 0 && red < i) {
            red = i;
        }
        if (green > 0 && green < i) {
            green = i;
        }
        if (blue > 0 && blue < i) {
            blue = i;
        }
        // Dividing by 1/d multiplies each channel by d, capped at 255. With d = 2, red 100 becomes
        // 200 and red 200 becomes 255.
        return ofArgb(Math.min((int) (red / (1.0d / d)), 255), Math.min((int) (green / (1.0d / d)), 255), Math.min((int) (blue / (1.0d / d)), 255), getAlpha());
    }

    public ArgbColor darker(double d) {
        // Each channel is multiplied by 1/d and truncated, so d = 2 turns 255 into 127.
        return ofArgb(Math.max((int) (getRed() * (1.0d / d)), 0), Math.max((int) (getGreen() * (1.0d / d)), 0), Math.max((int) (getBlue() * (1.0d / d)), 0), getAlpha());
    }

    @Override
    @KeepName
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Two colors are equal only when their packed ints match, alpha included.
        return this.argb == ((ArgbColor) o).argb;
    }

    @Override
    @KeepName
    public int hashCode() {
        return this.argb;
    }

    @Override
    @KeepName
    public String toString() {
        // The packed int is printed as a signed decimal, so opaque white prints as -1.
        return String.valueOf(this.argb);
    }
}
