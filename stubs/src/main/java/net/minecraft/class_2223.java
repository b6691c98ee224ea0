// Stand-in for Minecraft's particle argument (ParticleEffectArgumentType), in intermediary names (the Fabric parts):
// reads a particle's id.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class class_2223 {
    private class_2223() {
    }

    public static class_2394 method_9418(StringReader reader, class_5455 registries) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        return new class_2394(class_2960.method_60654(reader.getString().substring(start, reader.getCursor())));
    }
}
