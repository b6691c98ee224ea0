/*
 * Checks the ysm command in two states. While the mod is unavailable, a ysm subcommand sent by a
 * player or by the console answers with the notice text. When registered directly through
 * CommandRegistrar, the full subcommand tree parses every listed line. The second test builds its
 * own dispatcher, so it does not use the server's registration.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import java.util.List;
import launcher.GameFixture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ModCommandsTest {
    @Test
    void whileUnavailableAnyRootCommandAnswersWithTheNotice() {
        // GameFixture.run returns the captured output, where chat lines carry a [chat] prefix.
        String out = GameFixture.run("/ysm play @s wave");
        assertTrue(out.contains("[chat] " + BradeTix.getNoticeText()), out);

        MinecraftServer server = GameFixture.game().server();
        server.getCommands().performCommand(server.createCommandSourceStack(), "ysm reload");
        // For the console source, the notice arrives as its latest console message instead of in
        // chat.
        assertEquals(BradeTix.getNoticeText(), server.consoleMessages().get(server.consoleMessages().size() - 1).getString());
    }

    @Test
    void behindTheGateTheFullTreeRegistersAndParses() {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrar.register(dispatcher);
        CommandSourceStack source = CommandSourceStack.of(GameFixture.game().serverPlayer());
        for (String line : List.of("ysm play @a wave", "ysm play Dev stop", "ysm debug @s", "ysm watch var v.x + 1",
                "ysm watch state main", "ysm watch clear", "ysm inject", "ysm event", "ysm seat", "ysm reload", "ysm profile")) {
            ParseResults<CommandSourceStack> parse = dispatcher.parse(line, source);
            // A full parse has no exceptions and leaves no unread input; the line itself serves as
            // the failure message.
            assertTrue(parse.getExceptions().isEmpty() && !parse.getReader().canRead(), line);
        }
        // Reload runs the models' reload and sync, which the native library does.
        UnsatisfiedLinkError reload = assertThrows(UnsatisfiedLinkError.class, () -> dispatcher.execute("ysm reload", source));
        assertTrue(reload.getMessage().contains("ModelSyncManager2"), reload.getMessage());
    }
}
