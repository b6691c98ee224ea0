// Stand-in for Minecraft's living entity (LivingEntity), in intermediary names (the Fabric parts): held items and
// status effects.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_1309 extends class_1297 {
    private final Map<class_1268, class_1799> held = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_5998(class_1268 hand) {
        return held.getOrDefault(hand, class_1799.field_8037);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        held.put(hand, stack);
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    /** Adds a status effect; false if the same effect is already there. */
    public boolean method_37222(class_1293 effect, class_1297 source) {
        return effects.put(effect.method_5579(), effect) == null;
    }

    /** Previous and current body yaw, previous and current head yaw. */
    public float field_6220;
    public float field_6283;
    public float field_6259;
    public float field_6241;
    /** Whether a hand is swinging, which hand, and for how many ticks. */
    public boolean field_6252;
    public class_1268 field_6266 = class_1268.field_5808;
    public int field_6279;
    /** The limb animator (walk cycle). */
    public final class_8080 field_42108 = new class_8080();
    private class_1268 activeHand;
    private int itemUseTime;
    private final Map<class_1304, class_1799> equipped = new HashMap<>();

    /** The main arm (the right one, the game's default). */
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    /** How far the hand swing has come at this frame (0 to 1): its ticks over the swing's 6 ticks, while swinging. */
    public float method_6055(float tickDelta) {
        return field_6252 ? Math.min(1.0F, (field_6279 + tickDelta) / 6.0F) : 0.0F;
    }

    public boolean method_6109() {
        return false;
    }

    /** Whether an item is in use (drawn bow, raised shield...). */
    public boolean method_6115() {
        return activeHand != null;
    }

    public class_1268 method_6058() {
        return activeHand != null ? activeHand : class_1268.field_5808;
    }

    /** Ticks the item has been in use. */
    public int method_6048() {
        return itemUseTime;
    }

    public boolean method_6113() {
        return false;
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) return method_5998(class_1268.field_5808);
        if (slot == class_1304.field_6171) return method_5998(class_1268.field_5810);
        return equipped.getOrDefault(slot, class_1799.field_8037);
    }

    /** The sideways, upward and forward input of the entity's movement. */
    public float field_6212;
    public float field_6227;
    public float field_6250;
    private float health = 20.0F;
    private float absorption;

    public java.util.Collection<class_1293> method_6026() {
        return effects.values();
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return absorption;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    private static final class_6862<class_2248> CLIMBABLE = class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("climbable"));

    /** The position of the climbable block (in #minecraft:climbable) the entity is in, if it is in one. */
    public Optional<class_2338> method_24832() {
        class_2338 pos = new class_2338((int) Math.floor(method_23317()), (int) Math.floor(method_23318()), (int) Math.floor(method_23321()));
        return method_37908().method_8320(pos).method_26164(CLIMBABLE) ? Optional.of(pos) : Optional.empty();
    }
}
