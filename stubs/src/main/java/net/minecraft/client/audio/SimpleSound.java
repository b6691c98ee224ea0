// Stand-in for a plain sound under its Forge 1.16 (MCP/SRG) names: a sound event at a pitch.
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public class SimpleSound implements ISound {
    private final SoundEvent sound;
    private final float pitch;

    private SimpleSound(SoundEvent sound, float pitch) {
        this.sound = sound;
        this.pitch = pitch;
    }

    /** A user-interface sound. */
    public static SimpleSound func_184371_a(SoundEvent sound, float pitch) {
        return new SimpleSound(sound, pitch);
    }

    @Override
    public String toString() {
        return sound + " at pitch " + pitch;
    }
}
