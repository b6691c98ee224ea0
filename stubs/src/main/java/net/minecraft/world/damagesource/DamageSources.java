// Stand-in for Minecraft's damage sources of a level: the sources the code hurts entities with.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }

    // SRG name (Forge): playerAttack
    public DamageSource m_269075_(Player player) {
        return playerAttack(player);
    }
}
