// Stand-in for Minecraft's entity selector: @s, @p, @r, @a, @e or a player's name, resolved against a
// command source in the server's overworld.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntitySelector {
    public static final SimpleCommandExceptionType NO_ENTITIES = new SimpleCommandExceptionType(Component.translatable("argument.entity.notfound.entity"));
    public static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(Component.translatable("argument.entity.notfound.player"));
    public static final SimpleCommandExceptionType TOO_MANY = new SimpleCommandExceptionType(Component.translatable("argument.entity.toomany"));

    private final String text;

    public EntitySelector(String text) {
        this.text = text;
    }

    public List<? extends Entity> findEntities(CommandSourceStack source) {
        List<ServerPlayer> players = source.getServer().getPlayerList().getPlayers();
        List<Entity> found = new ArrayList<>();
        switch (text) {
            case "@s" -> {
                if (source.getEntity() != null) found.add(source.getEntity());
            }
            // Unlike the game, which picks the nearest player for @p and a random one for @r, this
            // stub takes the first player in the list for both.
            case "@p", "@r" -> {
                if (!players.isEmpty()) found.add(players.get(0));
            }
            case "@a" -> found.addAll(players);
            case "@e" -> {
                found.addAll(players);
                found.addAll(source.getServer().overworld().getEntities());
            }
            // Names are matched case-sensitively here, while the game's player list ignores case.
            default -> players.stream().filter(p -> p.getGameProfile().getName().equals(text)).forEach(found::add);
        }
        return found;
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        return findEntities(source).stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        List<? extends Entity> found = findEntities(source);
        if (found.isEmpty()) throw NO_ENTITIES.create();
        if (found.size() > 1) throw TOO_MANY.create();
        return found.get(0);
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> found = findPlayers(source);
        if (found.size() != 1) throw NO_PLAYERS.create();
        return found.get(0);
    }
}
