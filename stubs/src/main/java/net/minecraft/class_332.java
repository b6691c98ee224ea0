// Stand-in for Minecraft's draw context (DrawContext), in intermediary names (the Fabric parts): it records the text
// drawn (with where), so a screen can be printed; lines, fills and entities draw nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final List<Drawn> drawn = new ArrayList<>();
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A text drawn at x, y. */
    public record Drawn(int x, int y, String text) {
    }

    /** What was drawn, in order. */
    public List<Drawn> drawn() {
        return drawn;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25301(int x, int y1, int y2, int color) {
    }

    public void method_25292(int x1, int x2, int y, int color) {
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
    }

    public int method_35720(class_327 textRenderer, class_5481 text, int x, int y, int color) {
        drawn.add(new Drawn(x, y, text.text()));
        return x + textRenderer.method_30880(text);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    /** A tooltip: its lines, one under the other. */
    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        for (int i = 0; i < lines.size(); i++) drawn.add(new Drawn(x, y + i * 10, lines.get(i).getString()));
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(x, y, text.text()));
        return x + textRenderer.method_30880(text);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(x, y, text.getString()));
        return x + textRenderer.method_1727(text.getString());
    }

    /** Draws a text centred on x, with a shadow. */
    public void method_27534(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_51439(textRenderer, text, x - textRenderer.method_1727(text.getString()) / 2, y, color, true);
    }

    /** Draws a text centred on x, with a shadow. */
    public void method_35719(class_327 textRenderer, class_5481 text, int x, int y, int color) {
        method_51430(textRenderer, text, x - textRenderer.method_30880(text) / 2, y, color, true);
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void method_33284(int x1, int y1, int x2, int y2, int z, int colorStart, int colorEnd) {
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }
}
