// Stand-in for the game's sound handler under its Forge 1.16 (MCP/SRG) name: plays nothing.
package net.minecraft.client.audio;

public class SoundHandler {
    /** Plays the sound. */
    public void func_147682_a(SimpleSound sound) {
    }
}
