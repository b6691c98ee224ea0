// Stand-in for the client's sound handler under its Forge 1.16 (MCP/SRG) names: sound output does nothing.
package net.minecraft.client.audio;

public class SoundHandler {
    /** Plays a sound. */
    public void func_147682_a(ISound sound) {
    }
}
