// Stand-in for Minecraft's render layer (RenderLayer), in intermediary names (the Fabric parts): a named layer of a
// texture with its vertex format, draw mode, buffer size and flags, and its setup and clear steps (a render phase);
// drawing does nothing here.
package net.minecraft;

import java.util.Optional;

public class class_1921 extends class_4668 {
    private final class_2960 texture;
    private final class_293 vertexFormat;
    private final class_293.class_5596 drawMode;
    private final int bufferSize;
    private final boolean hasCrumbling;
    private final boolean translucent;

    private class_1921(class_2960 texture) {
        this("entity", new class_293(), class_293.class_5596.field_27382, 1536, true, false, () -> {
        }, () -> {
        }, texture);
    }

    public class_1921(String name, class_293 vertexFormat, class_293.class_5596 drawMode, int bufferSize, boolean hasCrumbling, boolean translucent, Runnable startAction, Runnable endAction) {
        this(name, vertexFormat, drawMode, bufferSize, hasCrumbling, translucent, startAction, endAction, null);
    }

    private class_1921(String name, class_293 vertexFormat, class_293.class_5596 drawMode, int bufferSize, boolean hasCrumbling, boolean translucent, Runnable startAction, Runnable endAction, class_2960 texture) {
        super(name, startAction, endAction);
        this.texture = texture;
        this.vertexFormat = vertexFormat;
        this.drawMode = drawMode;
        this.bufferSize = bufferSize;
        this.hasCrumbling = hasCrumbling;
        this.translucent = translucent;
    }

    public static class_1921 method_23576(class_2960 texture) {
        return new class_1921(texture);
    }

    public static class_1921 method_25448(class_2960 texture) {
        return new class_1921(texture);
    }

    /** The translucent entity layer of a texture. */
    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", new class_293(), class_293.class_5596.field_27382, 1536, true, true, () -> {
        }, () -> {
        }, texture);
    }

    /** The layer of lines (a fishing line). */
    public static class_1921 method_34572() {
        return new class_1921("line_strip", new class_293(), class_293.class_5596.field_27377, 256, false, false, () -> {
        }, () -> {
        });
    }

    public class_293 method_23031() {
        return vertexFormat;
    }

    public class_293.class_5596 method_23033() {
        return drawMode;
    }

    public int method_22722() {
        return bufferSize;
    }

    public boolean method_23037() {
        return hasCrumbling;
    }

    /** Whether this is an outline layer (none here). */
    public boolean method_24295() {
        return false;
    }

    /** The outline layer drawn with this one (none here). */
    public Optional<class_1921> method_23289() {
        return Optional.empty();
    }
}
