package com.bradetix;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

/**
 * Event handler for client-side player clone.
 */
@EventBusSubscriber(value = Dist.CLIENT)
public class ClientPlayerCloneHandler {
	/**
	 * Copies the old player's model data to the new player on the client side.
	 * @param event the clone event
	 */
	@SubscribeEvent
	public static void onClientClone(ClientPlayerNetworkEvent.Clone event) {
		// Nothing is copied unless the mod is available and animation is enabled.
		if (!BradeTix.isAvailable()) {
			return;
		}

		if (!AnimationConfig.isEnabled()) {
			return;
		}

		// Copies only when both the old and the new player have model data.
		PlayerModelData.fromPlayer(event.getOldPlayer()).ifPresent(oldData -> {
			PlayerModelData.fromPlayer(event.getNewPlayer()).ifPresent(newData -> {
				newData.transferFrom(oldData);
			});
		});
	}
}
