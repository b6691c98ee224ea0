// Stand-in for the game's entity argument under its Forge 1.16 (SRG) names: reads a selector (@s, @p, @r, @a) or a
// player's name and finds the server's players it means when the command runs.
package net.minecraft.command.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;
import java.util.List;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

public class EntityArgument implements ArgumentType<String> {
    private static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    private EntityArgument() {
    }

    /** Any number of players. */
    public static EntityArgument func_197094_d() {
        return new EntityArgument();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            return "@" + reader.read();
        }
        return reader.readUnquotedString();
    }

    @Override
    public Collection<String> getExamples() {
        return List.of("Player", "@a", "@p");
    }

    /** The players the argument means; none is an error. */
    public static Collection<ServerPlayerEntity> func_197090_e(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSource source = context.getSource();
        List<ServerPlayerEntity> players = source.func_197028_i().func_184103_al().func_181057_v();
        List<ServerPlayerEntity> found = switch (selector) {
            case "@s" -> source.func_197022_f() instanceof ServerPlayerEntity self ? List.of(self) : List.of();
            case "@a" -> players;
            case "@p", "@r" -> players.isEmpty() ? List.of() : List.of(players.get(0));
            default -> players.stream().filter(p -> p.func_195047_I_().equals(selector)).toList();
        };
        if (found.isEmpty()) throw NO_PLAYERS.create();
        return found;
    }
}
