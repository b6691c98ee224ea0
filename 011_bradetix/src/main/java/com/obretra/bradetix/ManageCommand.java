/*
 * Defines an operator-only command that gathers the entries of the model and cache directories and
 * sends both lists to the ServerPlayer taken from the command source. create builds the literal
 * node with a permission level 4 requirement and wires it to execute. execute checks that level
 * again, lists each directory through listModelFiles, and passes one SoundSyncPacket holding both
 * lists, with the player, to ModelSyncTracker.sync.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.io.FileFilter;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;

public class ManageCommand {
    
    private static final String COMMAND_NAME = "manage";

    public static LiteralArgumentBuilder<CommandSourceStack> create() {
        
        LiteralArgumentBuilder<CommandSourceStack> literalargumentbuilder = 
                Commands.m_82127_(COMMAND_NAME)
        .requires(commandSource -> CommandUtil.hasStackPermission(commandSource, 4));
        literalargumentbuilder.executes(ManageCommand::execute);
    
        return literalargumentbuilder;
    }
    
    private static int execute(CommandContext<CommandSourceStack> context)
            throws CommandSyntaxException {
        
        // Without the level the command returns 1 and sends nothing, the same value a successful
        // run returns.
        if (!CommandUtil.hasStackPermission(context.getSource(), 4)) {
            return 1;
        }
    
        ServerPlayer player = context.getSource().m_81375_();
        List<SoundSyncPacket.SoundEntry> modelFileList = listModelFiles(ServerModelManager.modelDir);
        List<SoundSyncPacket.SoundEntry> cacheFileList = listModelFiles(ServerModelManager.cacheDir);
    
        ModelSyncTracker.sync(new SoundSyncPacket(modelFileList, cacheFileList), player);
        
        return 1;
    }

    /**
     * Builds one entry for each immediate subfolder, then for each .zip file, then for each .ysm
     * file. Each entry carries the name, a source type and a size from FileUtils.sizeOf, which for
     * a folder is the total of its contents. Nested folders are not searched.
     */
    public static List<SoundSyncPacket.SoundEntry> listModelFiles(Path dir) {
        List<SoundSyncPacket.SoundEntry> userCacheList = Lists.newArrayList();

        // The folders directly in dir (FileUtils.listFiles lists files only, never folders).
        File[] userCacheFiles = dir.toFile().listFiles((FileFilter) DirectoryFileFilter.INSTANCE);
        for (File userCacheFile : userCacheFiles) {
            userCacheList.add(
                    new SoundSyncPacket.SoundEntry(userCacheFile.getName(),
                    ModelSourceType.FOLDER, FileUtils.sizeOf(userCacheFile)));
        }

        // The false flag keeps the search to files directly in dir, so zip files inside the
        // folders listed above are not added again here.
        File[] userZipFiles = FileUtils.listFiles(
                dir.toFile(), new String[]{"zip"}, false).toArray(new File[0]);
        for (File userZipFile : userZipFiles) {
            userCacheList.add(
                    new SoundSyncPacket.SoundEntry(userZipFile.getName(),
                    ModelSourceType.ZIP, FileUtils.sizeOf(userZipFile)));
        }

        // The same pass for .ysm files, so their entries come last in the returned list.
        File[] userYsmFiles = FileUtils.listFiles(
                dir.toFile(), new String[]{"ysm"}, false).toArray(new File[0]);
        for (File userYsmFile : userYsmFiles) {
            userCacheList.add(
                    new SoundSyncPacket.SoundEntry(userYsmFile.getName(),
                    ModelSourceType.YSM, FileUtils.sizeOf(userYsmFile)));
        }

        return userCacheList;
    }


}
