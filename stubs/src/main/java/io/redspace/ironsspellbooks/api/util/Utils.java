// Stand-in for Iron's Spells' Utils: moving a caster for a teleport spell, and numbers cut to a few decimals for text.
package io.redspace.ironsspellbooks.api.util;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import java.math.BigDecimal;
import java.math.RoundingMode;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Utils {
    public static void handleSpellTeleport(AbstractSpell spell, Entity entity, Vec3 destination) {
        entity.teleportTo(destination.x, destination.y, destination.z);
    }

    public static String stringTruncation(double value, int decimalPlaces) {
        return BigDecimal.valueOf(value).setScale(decimalPlaces, RoundingMode.DOWN).toPlainString();
    }
}
