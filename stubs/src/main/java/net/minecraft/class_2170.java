// Stand-in for Minecraft's command manager (CommandManager), in intermediary names (the Fabric parts): the server's
// command dispatcher.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    /** Which servers a command is for (CommandManager.RegistrationEnvironment); the launcher's is the integrated one. */
    public enum class_5364 {
        field_25421
    }
}
