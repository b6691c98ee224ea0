/*
 * On the mod bus's inter-mod enqueue event, sends the mod with id theoneprobe a supplier that
 * creates a ProbeInfoCallback, under the getTheOneProbe method name.
 */
package com.obretra.bradetix;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public final class ProbeCompat {
    @SubscribeEvent
    public static void sendProbeMessage(InterModEnqueueEvent event) {
        InterModComms.sendTo("theoneprobe", "getTheOneProbe", () -> new ProbeInfoCallback());
    }
}
