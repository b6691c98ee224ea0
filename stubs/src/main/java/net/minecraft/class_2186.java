// Stand-in for Minecraft's entity argument type (EntityArgumentType), in intermediary names (the Fabric parts): the
// players form only; reads a selector (@s, @p, @r, @a) or a player's name, and finds the players when the command runs.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    /** A selector or a player's name, as written. */
    public record Selector(String text) {
        List<class_3222> find(class_2168 source) throws CommandSyntaxException {
            List<class_3222> players = source.method_9211().method_3760().method_14571();
            List<class_3222> found = new ArrayList<>();
            switch (text) {
                case "@a" -> found.addAll(players);
                case "@s" -> found.add(source.method_9207());
                case "@p", "@r" -> {
                    if (!players.isEmpty()) found.add(source.method_43737() ? source.method_9207() : players.get(0));
                }
                default -> players.stream().filter(p -> p.method_7334().getName().equals(text)).forEach(found::add);
            }
            return found;
        }
    }

    public static class_2186 method_9308() {
        return new class_2186();
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            return new Selector("@" + reader.read());
        }
        return new Selector(reader.readUnquotedString());
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_3222> found = context.getArgument(name, Selector.class).find(context.getSource());
        if (found.isEmpty()) throw NO_PLAYERS.create();
        return found;
    }
}
