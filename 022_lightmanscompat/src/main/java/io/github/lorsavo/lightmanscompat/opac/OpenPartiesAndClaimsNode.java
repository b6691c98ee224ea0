/*
 * Registers the claim rent handler on NeoForge's global event bus for server setup only; client
 * setup registers nothing.
 */
package io.github.lorsavo.lightmanscompat.opac;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpenPartiesAndClaimsNode {

	public static final String OPAC_MODID = "openpartiesandclaims";
	public static final Logger LOGGER = LogManager.getLogger();

	public static void setup(IEventBus eventBus, boolean client) {

		// Rent runs from server ticks, so clients need no handler.
		if (client)
			return;

		NeoForge.EVENT_BUS.register(new RentFeeHandler());

	}
}
