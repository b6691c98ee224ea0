// Stand-in for Minecraft's SimpleCriterionTrigger: keeps each player's listening criteria; firing it for a player
// awards those whose conditions pass the test.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    private final Map<PlayerAdvancements, List<Listener<T>>> players = new HashMap<>();

    @Override
    public void addPlayerListener(PlayerAdvancements playerAdvancements, Listener<T> listener) {
        players.computeIfAbsent(playerAdvancements, p -> new ArrayList<>()).add(listener);
    }

    protected void trigger(ServerPlayer player, Predicate<T> testTrigger) {
        PlayerAdvancements advancements = player.getAdvancements();
        for (Listener<T> listener : List.copyOf(players.getOrDefault(advancements, List.of()))) {
            // player() conditions are not checked here; Minecraft's trigger also requires them to
            // match before awarding.
            if (testTrigger.test(listener.trigger())) listener.run(advancements);
        }
    }

    public interface SimpleInstance extends CriterionTriggerInstance {
        Optional<ContextAwarePredicate> player();
    }
}
