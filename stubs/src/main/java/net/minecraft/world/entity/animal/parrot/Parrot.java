// Stand-in for the game's parrot under its later package (the same parrot, with its colour variants).
package net.minecraft.world.entity.animal.parrot;

import net.minecraft.world.level.Level;

public class Parrot extends net.minecraft.world.entity.animal.Parrot {
    public Parrot(Level level) {
        super(level);
    }
}
