/*
 * Picks a player animation by first rejecting states that rule one out: no player, a
 * ModelStateHolder model, active parkour, or riding a live vehicle. A zipline always gets its own
 * clip; otherwise the registered ActionEntry items are scanned by priority bucket. The first entry
 * whose condition matches wins, and its name and loop mode are offered to the gun compat resolvers
 * in turn before falling back to plain text. register fills the shared static buckets that handle
 * reads.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Objects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ParcoolRideHandler implements FlowHandler<PlayerRenderState> {

    // 按优先级 0-4 分桶存放的动作条目
    private static final ReferenceArrayList<ActionEntry<Player, PlayerRenderState>>[] handlers
            = new ReferenceArrayList[5];

    static {
        for (int i = 0; i < handlers.length; i++) {
            handlers[i] = new ReferenceArrayList<>(6);
        }
    }

    public static void register(ActionEntry<Player, PlayerRenderState> entry) {
        // getPriority must be 0 to 4 or the array index throws; entries within one bucket are
        // tried in registration order.
        handlers[entry.getPriority()].add(entry);
    }

    @Override
    public LoopControl handle(ModelDisplayConfig<PlayerRenderState> playerContext, EntityVariable<?> unused) {
        Player player = playerContext.getModel().getPlayer();
        if (player == null) {
            return LoopControl.STOP;
        }
        if (playerContext.getModel() instanceof ModelStateHolder) {
            return LoopControl.STOP;
        }
        if (ParCoolCompat.isParkourActive(player)) {
            return LoopControl.STOP;
        }
        Entity vehicle = player.getVehicle();
        if (vehicle != null && vehicle.isAlive()) {
            return LoopControl.STOP;
        }
        if (ZiplineCheck.isOnZipline(player)) {
            return FlowHandler.emitPlainText(playerContext, "parcool:ride_zipline");
        }
        // 按优先级 0→4 遍历
        for (int prio = 0; prio <= 4; prio++) {
            for (ActionEntry<Player, PlayerRenderState> entry : handlers[prio]) {
                // Only the first match is used, so a match in bucket 0 shadows any match in bucket
                // 3.
                if (entry.getCondition().test(player, playerContext)) {
                    String name = entry.getName();
                    AnimationLoopMode mode = entry.getActionType();

                    LoopControl ctrl;
                    if ((ctrl = TaczActionHandler.resolve(player, playerContext, name, mode)) != null) {
                        return ctrl;
                    }
                    if ((ctrl = TaczCompat.resolveMainHand(player, playerContext, name, mode)) != null) {
                        return ctrl;
                    }
                    if ((ctrl = SuperbWarfareCompat.resolve(player, playerContext, name, mode)) != null) {
                        return ctrl;
                    }
                    // ctrl is always null by this point, so this always emits the plain text for
                    // the matched name and mode.
                    return Objects.requireNonNullElseGet(ctrl, () -> FlowHandler.emitText(playerContext, name, mode));
                }
            }
        }
        return LoopControl.STOP;
    }
}
