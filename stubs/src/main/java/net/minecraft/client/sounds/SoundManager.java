// Stand-in for the game's sound manager: plays nothing, so stopping a sound has nothing to silence.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public void stop(SoundInstance sound) {
    }

    public void play(net.minecraft.client.resources.sounds.SoundInstance sound) {
    }

    // SRG name (Forge): play
    public void m_120367_(net.minecraft.client.resources.sounds.SoundInstance sound) {
        play(sound);
    }
}
