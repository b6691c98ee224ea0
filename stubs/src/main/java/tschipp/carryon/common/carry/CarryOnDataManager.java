// Stand-in for Carry On's store of each player's carry data.
package tschipp.carryon.common.carry;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_1657;
import net.minecraft.world.entity.player.Player;

public class CarryOnDataManager {
    private static final Map<Object, CarryOnData> DATA = new WeakHashMap<>();

    public static CarryOnData getCarryData(Player player) {
        return DATA.computeIfAbsent(player, p -> new CarryOnData());
    }

    /** The Fabric form (intermediary names). */
    public static CarryOnData getCarryData(class_1657 player) {
        return DATA.computeIfAbsent(player, p -> new CarryOnData());
    }
}
