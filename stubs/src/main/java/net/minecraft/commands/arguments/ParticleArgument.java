// Stand-in for Minecraft's ParticleArgument: reads a particle id and gives its registered particle type.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleArgument {
    private static final SimpleCommandExceptionType ERROR_UNKNOWN_PARTICLE = new SimpleCommandExceptionType(new LiteralMessage("Unknown particle"));

    public static ParticleOptions readParticle(StringReader reader, RegistryAccess registries) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_-.:/".indexOf(reader.peek()) >= 0) {
            reader.skip();
        }
        ResourceLocation id = ResourceLocation.tryParse(reader.getString().substring(start, reader.getCursor()));
        ParticleType<?> type = id == null ? null : BuiltInRegistries.PARTICLE_TYPE.getOptional(id).orElse(null);
        // In this stub, only types that are their own options, such as SimpleParticleType, are
        // accepted; for types with settings, such as dust, the game also reads the settings that
        // follow the id.
        if (type instanceof ParticleOptions options) {
            return options;
        }
        reader.setCursor(start);
        throw ERROR_UNKNOWN_PARTICLE.createWithContext(reader);
    }
}
