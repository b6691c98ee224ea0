/*
 * Lets another mod supply a replacement download screen through inter-mod messages, and opens a
 * download screen on demand. During inter-mod processing, the first message sent with the
 * DownloadScreen method is read, and its payload is kept if it is a Screen. openDownloadScreen
 * then shows that screen, or a new DownloadScreen built from the passed screen when none was
 * stored.
 */
package com.obretra.bradetix;

import java.util.Objects;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.InterModProcessEvent;

import org.jetbrains.annotations.Nullable;

@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD, modid = "yes_steve_model")
public class DownloadScreenManager {

    private static final String SCREEN_KEY = "DownloadScreen";

    @Nullable
    private static Screen downloadScreen;

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onInterModProcess(InterModProcessEvent event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // Only the first message with the screen key is examined. Messages with other methods are
        // skipped.
        InterModComms.getMessages("yes_steve_model").filter(mail -> SCREEN_KEY.equals(mail.method())).findFirst().ifPresent(mail -> {
            if (SCREEN_KEY.equals(mail.method()) && mail.messageSupplier().get() instanceof Screen screen) {
                downloadScreen = screen;
            }
        });
    }

    public static void openDownloadScreen(Screen minecraft) {
        minecraft.getMinecraft().setScreen(Objects.requireNonNullElseGet(downloadScreen, () -> new DownloadScreen(minecraft)));
    }

}
