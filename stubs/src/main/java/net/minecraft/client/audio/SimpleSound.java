// Stand-in for a sound played once under its Forge 1.16 (MCP/SRG) name: the sound and its pitch.
package net.minecraft.client.audio;

import net.minecraft.sounds.SoundEvent;

public class SimpleSound {
    private final SoundEvent sound;
    private final float pitch;

    private SimpleSound(SoundEvent sound, float pitch) {
        this.sound = sound;
        this.pitch = pitch;
    }

    /** A GUI sound (heard wherever the player is) at the pitch. */
    public static SimpleSound func_184371_a(SoundEvent sound, float pitch) {
        return new SimpleSound(sound, pitch);
    }
}
