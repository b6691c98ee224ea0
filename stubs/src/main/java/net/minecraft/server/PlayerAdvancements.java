// Stand-in for Minecraft's PlayerAdvancements: the criteria one player has been awarded; an advancement whose
// criteria are all awarded is made, and announced in chat when it says so.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<AdvancementHolder, Set<String>> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public boolean award(AdvancementHolder advancement, String criterion) {
        Set<String> done = progress.computeIfAbsent(advancement, a -> new HashSet<>());
        if (!done.add(criterion)) return false;
        DisplayInfo display = advancement.value().display();
        if (done.containsAll(advancement.value().criteria().keySet()) && display != null && display.announceChat()) {
            player.sendSystemMessage(Component.translatable("chat.type.advancement." + display.type().name().toLowerCase(Locale.ROOT),
                    player.getDisplayName(), display.title()));
        }
        return true;
    }
}
