/*
 * Lists the regular files directly inside ModState.modelDir, sorted by name, and reports their
 * count and names to the command source.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.io.File;
import java.util.Arrays;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.util.text.StringTextComponent;

/**
 * file: lists the model files in the server's cache (those it sends to players).
 */
public class ModelFileCommand {
    public static LiteralArgumentBuilder<CommandSource> create() {
        return Commands.func_197057_a("file").executes(context -> {
            // listFiles returns null if the directory is missing or cannot be read, which the next
            // line treats as zero files.
            File[] files = ModState.modelDir.toFile().listFiles(File::isFile);
            String[] names = files == null ? new String[0] : Arrays.stream(files).map(File::getName).sorted().toArray(String[]::new);
            String list = names.length == 0 ? "" : ": " + String.join(", ", names);
            context.getSource().func_197030_a(new StringTextComponent(names.length + " model files" + list), false);
            // The command's result is the file count, so an empty cache returns 0.
            return names.length;
        });
    }
}
