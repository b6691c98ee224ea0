/*
 * Wraps one packed 32-bit ARGB int, with alpha in bits 24–31, then red, green and blue in 8-bit
 * lanes down to bit 0. Every factory funnels into the private constructor: the float and HSV paths
 * first round to 0–255, then pack through ofRgba(int...) or ofRgb(int), and the getters unpack the
 * same lanes with shifts and masks. Instances are immutable; brighter and darker return new colors
 * that keep the source alpha, and equals, hashCode and toString all work off the packed int alone.
 */
package com.obretra.bradetix;

public final class ArgbColor {
    public static final ArgbColor WHITE = new ArgbColor(0xFFFFFFFF);
    public static final ArgbColor LIGHT_GRAY = new ArgbColor(0xFFC0C0C0);
    public static final ArgbColor GRAY = new ArgbColor(0xFF808080);
    public static final ArgbColor DARK_GRAY = new ArgbColor(0xFF404040);
    public static final ArgbColor BLACK = new ArgbColor(0xFF000000);
    public static final ArgbColor RED = new ArgbColor(0xFFFF0000);
    public static final ArgbColor PINK = new ArgbColor(0xFFFFAFAF);
    public static final ArgbColor ORANGE = new ArgbColor(0xFFFFC800);
    public static final ArgbColor YELLOW = new ArgbColor(0xFFFFFF00);
    public static final ArgbColor GREEN = new ArgbColor(0xFF00FF00);
    public static final ArgbColor MAGENTA = new ArgbColor(0xFFFF00FF);
    public static final ArgbColor CYAN = new ArgbColor(0xFF00FFFF);
    public static final ArgbColor BLUE = new ArgbColor(0xFF0000FF);

    private final int argb;

    private ArgbColor(final int argb) {
        this.argb = argb;
    }

    public static ArgbColor ofArgb(final int argb) {
        return new ArgbColor(argb);
    }

    public static ArgbColor ofRgb(final int rgb) {
        // OR-ing with 0xFF000000 forces the alpha byte to 0xFF whatever the input's top byte
        // holds, so 0x00123456 and 0x80123456 both give 0xFF123456.
        return new ArgbColor(0xFF000000 | rgb);
    }

    public static ArgbColor ofRgb(final float red, final float green, final float blue) {
        return ofRgba(red, green, blue, 1);
    }

    public static ArgbColor ofRgb(final int red, final int green, final int blue) {
        return ofRgba(red, green, blue, 255);
    }

    public static ArgbColor ofRgba(final float red, final float green, final float blue, final float alpha) {
        // Each float is scaled from 0–1 and rounded by adding 0.5 before truncating, so 0.5 gives
        // 127.5 + 0.5 = 128; out-of-range inputs are not clamped but wrap in the int overload, so
        // 1.2 gives 306, which masks to 50.
        return ofRgba((int) (red * 255 + 0.5), (int) (green * 255 + 0.5), (int) (blue * 255 + 0.5),
                (int) (alpha * 255 + 0.5));
    }

    public static ArgbColor ofRgba(final int red, final int green, final int blue, final int alpha) {
        // Masking each component to 8 bits before shifting keeps it in its own lane: red 256
        // becomes 0 instead of spilling into alpha.
        return new ArgbColor((alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF));
    }

    public static ArgbColor ofHsv(final float hue, final float saturation, final float value) {
        return ofRgb(hsvToRgb(hue, saturation, value));
    }

    /**
     * Returns an always-opaque packed RGB int for a hue given as a fraction of a full turn, with
     * saturation and value in 0–1.
     */
    public static int hsvToRgb(final float hue, final float saturation, final float value) {
        int red, green, blue;
        if (saturation == 0) {
            // 饱和度为 0 时是灰色：蓝、绿、红分量都取亮度值
            blue = (int) (value * 255.0f + 0.5f);
            green = blue;
            red = blue;
        }
        else {
            // Only the fractional part of hue is used, so 1.25 and -0.75 both act as 0.25; times 6
            // it lands in [0, 6), whose integer part picks one of six sectors and whose fraction
            // blends within it.
            final float hue6 = (hue - (float) Math.floor(hue)) * 6.0f;
            final float fraction = hue6 - (float) Math.floor(hue6);
            final float tmp1 = value * (1.0f - saturation);
            final float tmp2 = value * (1.0f - saturation * fraction);
            final float tmp3 = value * (1.0f - saturation * (1.0f - fraction));

            // The switch has no default, so Java's definite-assignment rule needs these locals set
            // before the return reads them.
            red = green = blue = 0;
            // Example: hue 0.5, saturation 1, value 1 gives hue6 3.0, fraction 0, tmp1 0 and tmp2
            // 1, so case 3 yields red 0, green 255, blue 255.
            switch ((int) hue6) {
                case 0:
                    red = (int) (value * 255.0f + 0.5f);
                    green = (int) (tmp3 * 255.0f + 0.5f);
                    blue = (int) (tmp1 * 255.0f + 0.5f);
                    break;
                case 1:
                    red = (int) (tmp2 * 255.0f + 0.5f);
                    green = (int) (value * 255.0f + 0.5f);
                    blue = (int) (tmp1 * 255.0f + 0.5f);
                    break;
                case 2:
                    red = (int) (tmp1 * 255.0f + 0.5f);
                    green = (int) (value * 255.0f + 0.5f);
                    blue = (int) (tmp3 * 255.0f + 0.5f);
                    break;
                case 3:
                    red = (int) (tmp1 * 255.0f + 0.5f);
                    green = (int) (tmp2 * 255.0f + 0.5f);
                    blue = (int) (value * 255.0f + 0.5f);
                    break;
                case 4:
                    red = (int) (tmp3 * 255.0f + 0.5f);
                    green = (int) (tmp1 * 255.0f + 0.5f);
                    blue = (int) (value * 255.0f + 0.5f);
                    break;
                case 5:
                    red = (int) (value * 255.0f + 0.5f);
                    green = (int) (tmp1 * 255.0f + 0.5f);
                    blue = (int) (tmp2 * 255.0f + 0.5f);
                    break;
            }
        }
        return 0xFF000000 | (red << 16) | (green << 8) | (blue);
    }

    public int getArgb() {
        return argb;
    }

    public int getAlpha() {
        // Right shift sign-extends, so the mask keeps the result in 0–255: 0xFF000000 >> 24 is -1,
        // which masks to 255.
        return (argb >> 24) & 0xFF;
    }

    public int getRed() {
        return (argb >> 16) & 0xFF;
    }

    public int getGreen() {
        return (argb >> 8) & 0xFF;
    }

    public int getBlue() {
        return argb & 0xFF;
    }

    public ArgbColor brighter(final double factor) {
        int red = getRed();
        int green = getGreen();
        int blue = getBlue();
        // Dividing by 1/factor multiplies by factor, so a factor above 1 brightens; minComponent
        // is the floor a nonzero channel is lifted to first, e.g. factor 2 gives (int) (1 / 0.5) =
        // 2.
        final int minComponent = (int) (1.0 / (1.0 - 1.0 / factor));
        // Black would stay black under scaling, so it becomes a gray of minComponent in each
        // channel, keeping alpha.
        if (red == 0 && green == 0 && blue == 0) {
            return ofRgba(minComponent, minComponent, minComponent, getAlpha());
        }
        if (red > 0 && red < minComponent) red = minComponent;
        if (green > 0 && green < minComponent) green = minComponent;
        if (blue > 0 && blue < minComponent) blue = minComponent;
        // Zero channels stay zero, keeping the hue. Each other channel is scaled, truncated and
        // capped at 255: with factor 2, red 1 is lifted to 2 and becomes 4, while 200 becomes 400
        // and is capped to 255.
        return ofRgba(Math.min((int) (red / (1.0 / factor)), 255), Math.min((int) (green / (1.0 / factor)), 255),
                Math.min((int) (blue / (1.0 / factor)), 255), getAlpha());
    }

    public ArgbColor darker(final double factor) {
        // Multiplies each RGB channel by 1/factor and truncates, keeping alpha; factor 2 turns 200
        // into 100 and 3 into 1.
        return ofRgba(Math.max((int) (getRed() * (1.0 / factor)), 0), Math.max((int) (getGreen() * (1.0 / factor)), 0),
                Math.max((int) (getBlue() * (1.0 / factor)), 0), getAlpha());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // Needs the exact same class; since the whole packed value is compared, equal RGB with
        // different alpha is unequal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ArgbColor argbColor = (ArgbColor) o;
        return argb == argbColor.argb;
    }

    @Override
    public int hashCode() {
        return argb;
    }

    @Override
    public String toString() {
        // Prints the packed int as a signed decimal, so WHITE prints -1.
        return String.valueOf(argb);
    }
}
