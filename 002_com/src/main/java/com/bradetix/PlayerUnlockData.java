/*
 * Holds the set of model names a player has unlocked, kept as a NeoForge data attachment that is
 * saved with the player and copied over on death. serialize writes the names as a string list
 * under the key "list". deserialize replaces the current set with that list, and leaves the set
 * empty when the key is absent.
 */
package com.bradetix;

import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.Optional;
import java.util.Set;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

import org.jetbrains.annotations.NotNull;

public class PlayerUnlockData implements ValueIOSerializable {
   public static final AttachmentType<PlayerUnlockData> ATTACHMENT_TYPE;
   private Set<String> unlockedModels = Sets.newHashSet();

   public void addModel(String modelName) {
      this.unlockedModels.add(modelName);
   }

   public void copyFrom(PlayerUnlockData other) {
      // This shares the other instance's set rather than copying it, so later changes made through
      // either instance show in both.
      this.unlockedModels = other.unlockedModels;
   }

   public void removeModel(String modelName) {
      this.unlockedModels.remove(modelName);
   }

   public boolean hasModel(String modelName) {
      return this.unlockedModels.contains(modelName);
   }

   /**
    * Returns the live set, so changes made by callers alter the player's stored data.
    */
   public Set<String> getModels() {
      return this.unlockedModels;
   }

   public void setModels(Set<String> models) {
      // Stores the caller's set itself, so the caller's later edits affect this data.
      this.unlockedModels = models;
   }

   public void clearModels() {
      this.unlockedModels.clear();
   }

   @Override
   public void serialize(@NotNull ValueOutput data) {
      // The key "list" must match the one read in deserialize.
      ValueOutput.TypedOutputList<String> listdata = data.list("list", Codec.STRING);
      Iterator<String> iterator = this.unlockedModels.iterator();

      while(iterator.hasNext()) {
         String modelName = iterator.next();
         listdata.add(modelName);
      }

   }

   @Override
   public void deserialize(@NotNull ValueInput data) {
      // Clearing first keeps names absent from the saved data from lingering after a load.
      this.unlockedModels.clear();
      data.list("list", Codec.STRING).ifPresent((listdatainput) -> {
         Iterator<String> iterator = listdatainput.iterator();

         while(iterator.hasNext()) {
            String modelName = iterator.next();
            this.unlockedModels.add(modelName);
         }

      });
   }

   public static Optional<PlayerUnlockData> getForPlayer(Player player) {
      // Optional.of never yields an empty Optional, so callers always get a present value here.
      return Optional.of(player.getData(ATTACHMENT_TYPE));
   }

   static {
      // PlayerUnlockData::new supplies an empty default, and copyOnDeath carries the data over to
      // the respawned player.
      ATTACHMENT_TYPE = AttachmentType.serializable(PlayerUnlockData::new).copyOnDeath().build();
   }
}
