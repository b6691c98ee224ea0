// Stand-in for the Curios API: each living entity's curio inventory, slot types by name ("head", "back"), each a list of stacks.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class CuriosApi {
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();

    public static Optional<CuriosInventory> getCuriosInventory(LivingEntity entity) {
        // This stub never returns an empty Optional, because it makes an inventory on the first
        // request. Curios gives an empty one for entities without a curio inventory.
        return Optional.of(INVENTORIES.computeIfAbsent(entity, e -> new CuriosInventory()));
    }

    public static class CuriosInventory {
        private final Map<String, StacksHandler> handlers = new HashMap<>();

        public Optional<StacksHandler> getStacksHandler(String identifier) {
            return Optional.ofNullable(handlers.get(identifier));
        }

        public StacksHandler addSlotType(String identifier) {
            return handlers.computeIfAbsent(identifier, id -> new StacksHandler());
        }
    }

    public static class StacksHandler {
        private final List<ItemStack> stacks = new ArrayList<>();

        public List<ItemStack> getStacks() {
            return stacks;
        }
    }
}
