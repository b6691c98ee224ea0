/*
 * Draws a fishing line from a bobber to its owner's hand as 17 vertices on a curve.
 * renderFishingLine checks the owner holder, runs RenderHelper, then calls renderLine. renderLine
 * picks a third- or first-person anchor, interpolates both ends by tickDelta and emits one
 * addVertex per fraction of the line.
 */
package com.obretra.bradetix;

import net.minecraft.class_1306;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Unique;

public class FishingLineRenderer {
    /**
     * Returns true when there is no owner holder, or the holder lacks a rod or is not holding it.
     * Otherwise it returns false, even when method_6947 is null and only RenderHelper has drawn.
     */
    public static boolean renderFishingLine(class_1536 bobber, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        return (Boolean) bobber.getOwnerHolder().map(holder -> {
            if (!holder.hasFishingRod() || !holder.isHoldingRod()) {
                return true;
            }
            bobber.method_36457(0.0f);
            bobber.field_6004 = 0.0f;
            RenderHelper.getInstance().render(holder, yaw, tickDelta, matrices, vertexConsumers, light);
            class_1657 owner = bobber.method_6947();
            if (owner == null) {
                return false;
            }
            matrices.method_22903();
            renderLine(bobber, tickDelta, matrices, vertexConsumers, owner);
            matrices.method_22909();
            return false;
        }).orElse(true);
    }

    private static void renderLine(class_1536 bobber, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, class_1657 player) {
        double x;
        double lerp;
        double lerp2;
        float shiftAmount;
        // armSide is 1 or -1 and signs the sideways offset; it flips when the stack from
        // method_6047 does not match field_8378.
        int armSide = player.method_6068() == class_1306.field_6183 ? 1 : -1;
        if (!player.method_6047().method_31574(class_1802.field_8378)) {
            armSide = -armSide;
        }
        // Example: if method_6055 gives 0.25, the square root is 0.5, times pi is pi/2, and the
        // sine is 1; at 0 or 1 the result is 0.
        float pitch = class_3532.method_15374(class_3532.method_15355(player.method_6055(tickDelta)) * 3.1415927f);
        float bodyYaw = class_3532.method_16439(tickDelta, player.field_6220, player.field_6283) * 0.017453292f;
        double yawSin = class_3532.method_15374(bodyYaw);
        double yawCos = class_3532.method_15362(bodyYaw);
        double xOffset = armSide * 0.35;
        double zOffset = 0.8;
        class_898 dispatcher = class_310.method_1551().method_1561();
        class_315 options = dispatcher.field_4692;
        // The third-person anchor sits 0.35 sideways and 0.8 forward, rotated by body yaw, and
        // 0.45 below the method_5751 height. It is used when options are missing, the method_31034
        // check fails or the player is not field_1724.
        if (options == null || !options.method_31044().method_31034() || player != class_310.method_1551().field_1724) {
            x = class_3532.method_16436(tickDelta, player.field_6014, player.method_23317()) - (yawCos * xOffset) - (yawSin * zOffset);
            lerp = (player.field_6036 + player.method_5751()) + ((player.method_23318() - player.field_6036) * tickDelta) - 0.45d;
            lerp2 = (class_3532.method_16436(tickDelta, player.field_5969, player.method_23321()) - (yawSin * xOffset)) + (yawCos * zOffset);
            shiftAmount = player.method_18276() ? -0.1875f : 0.0f;
        } else {
            // First person: attach the line to the rod tip in camera space, scaled by the field of view
            double capeScale = 960.0d / ((Integer) options.method_41808().method_41753()).intValue();
            class_243 pos = dispatcher.field_4686.method_36425().method_36427(armSide * 0.525f, -0.1f).method_1021(capeScale).method_1024(0.5f * pitch).method_1037((-pitch) * 0.7f);
            x = class_3532.method_16436(tickDelta, player.field_6014, player.method_23317()) + pos.field_1352;
            lerp = class_3532.method_16436(tickDelta, player.field_6036, player.method_23318()) + pos.field_1351;
            lerp2 = class_3532.method_16436(tickDelta, player.field_5969, player.method_23321()) + pos.field_1350;
            shiftAmount = player.method_5751();
        }
        double bobberX = class_3532.method_16436(tickDelta, bobber.field_6014, bobber.method_23317());
        double bobberY = class_3532.method_16436(tickDelta, bobber.field_6036, bobber.method_23318()) + 0.25d;
        double bobberZ = class_3532.method_16436(tickDelta, bobber.field_5969, bobber.method_23321());
        float dx = (float) (x - bobberX);
        // dx, dy and dz run from the bobber, raised 0.25, to the anchor; shiftAmount is -0.1875 in
        // third person when method_18276 is true.
        float dy = (float) (lerp - bobberY) + shiftAmount;
        float dz = (float) (lerp2 - bobberZ);
        float[] color = defaultColor(bobber);
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_34572());
        class_4587.class_4665 entry = matrices.method_23760();
        // Seventeen vertices cover fractions 0 to 1; each also gets the next fraction, up to
        // 17/16, to aim its normal.
        for (int i = 0; i <= 16; i++) {
            addVertex(dx, dy, dz, vertexConsumer, entry, toFraction(i), toFraction(i + 1), color[0], color[1], color[2]);
        }
        // In debug mode one extra vertex at the origin is appended after the line vertices.
        if (DebugConfig.isEnabled()) {
            vertexConsumer.method_22912(0.0d, 0.0d, 0.0d).method_1336(0, 0, 0, 255).method_22914(0.0f, 0.0f, 0.0f).method_1344();
        }
    }

    @Unique
    private static float[] defaultColor(class_1536 bobber) {
        // The bobber is not read; every line is black.
        return new float[]{0.0f, 0.0f, 0.0f};
    }

    @Unique
    private static float toFraction(int value) {
        return value / 16.0f;
    }

    @Unique
    private static void addVertex(float lineLength, float dy, float dz, class_4588 vertexConsumer, class_4587.class_4665 entry, float m, float s, float red, float green, float blue) {
        // The point at fraction m is (lineLength*m, dy*(m²+m)/2 + 0.25, dz*m), so m = 0 gives (0,
        // 0.25, 0) and m = 1 gives (lineLength, dy + 0.25, dz). With dy = 2 and m = 0.5, y is
        // 2*0.75*0.5 + 0.25 = 1.0.
        float t = lineLength * m;
        float u = (dy * ((m * m) + m) * 0.5f) + 0.25f;
        float v = dz * m;
        // The normal is the unit vector toward the point at fraction s; the 0.25 cancels in the y
        // difference.
        float x = (lineLength * s) - t;
        float y = ((dy * ((s * s) + s)) * 0.5f) + 0.25f - u;
        float z = (dz * s) - v;
        float w = class_3532.method_15355((x * x) + (y * y) + (z * z));
        vertexConsumer.method_22918(entry.method_23761(), t, u, v).method_22915(red, green, blue, 1.0f).method_23763(entry.method_23762(), x / w, y / w, z / w).method_1344();
    }
}
