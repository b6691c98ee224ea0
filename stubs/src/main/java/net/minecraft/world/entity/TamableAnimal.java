// Stand-in for Minecraft's TamableAnimal: a living entity that can be tamed.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class TamableAnimal extends LivingEntity {
    public TamableAnimal(Level level) {
        super(level);
    }
}
