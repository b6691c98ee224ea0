// Stand-in for Minecraft's moving sound instance (MovingSoundInstance), in intermediary names (the Fabric parts): a
// sound of an event and category with its position, volume, pitch and attenuation, ticked while it plays until done.
package net.minecraft;

public abstract class class_1101 implements class_1113 {
    protected final class_3414 field_5448;
    protected final class_3419 field_5447;
    protected float field_5442 = 1.0F;
    protected float field_5441 = 1.0F;
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;
    protected boolean field_18936;
    private boolean done;

    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        this.field_5448 = sound;
        this.field_5447 = category;
    }

    public abstract void method_16896();

    public boolean method_4793() {
        return done;
    }

    protected final void method_24876() {
        done = true;
    }
}
