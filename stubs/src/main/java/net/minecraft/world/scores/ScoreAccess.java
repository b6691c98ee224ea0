// Stand-in for the game's score access: reads and sets one score.
package net.minecraft.world.scores;

public interface ScoreAccess {
    int get();

    void set(int value);

    // SRG name (Forge 1.20) of the score's getScore
    default int m_83400_() {
        return get();
    }
}
