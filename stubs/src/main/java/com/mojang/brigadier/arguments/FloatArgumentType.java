// Stand-in for Mojang's Brigadier command library: a float argument with a lower bound, written for this project.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.BuiltInExceptions;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;

    private FloatArgumentType(float minimum) {
        this.minimum = minimum;
    }

    public static FloatArgumentType floatArg(float minimum) {
        return new FloatArgumentType(minimum);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        float value = reader.readFloat();
        if (value < minimum) {
            reader.setCursor(start);
            // Brigadier throws its float-too-low error here, naming the value and the minimum.
            // This stub reports an invalid float instead, and sets no upper bound.
            throw BuiltInExceptions.READER_INVALID_FLOAT.createWithContext(reader, value);
        }
        return value;
    }
}
