/*
 * Provides three player-only commands that start, stop and stop all sounds tracked under a
 * caller-chosen id. They share one static concurrent map from id to a weak reference, so a tracked
 * sound may be collected and its entry then yield null, and every lookup checks for that.
 * PlaySoundCommand registers the sound before handing playback to Minecraft, StopSoundCommand
 * stops and drops one id, and StopAllSoundsCommand stops each live sound and empties the map.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.lang.ref.WeakReference;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

import org.apache.commons.lang3.StringUtils;

public class SoundCacheManager {

   /**
    * Entries are not removed when a sound ends on its own; they go only when a stop command runs
    * or a later play with the same id finds them stale.
    */
   private static final Map<String, WeakReference<ManagedSound>> activeSounds = Maps.newConcurrentMap();

   public static class StopSoundCommand extends CommandBase {

      @Override
      protected Object execute(CommandContext<CommandSource<Entity>> context, CommandArguments.ArgParser parser) {
         // Returns false for non-player sources before any argument is read.
         if (!context.getSource().isPlayer()) {
            return false;
         }
         String soundId = parser.getString(context, 0);
         if (StringUtils.isEmpty(soundId)) {
            return false;
         }
         WeakReference<ManagedSound> soundRef = SoundCacheManager.activeSounds.get(soundId);
         if (soundRef != null) {
            ManagedSound sound = soundRef.get();
            if (sound != null) {
               sound.stop();
            }
            // The entry is removed even when its sound was already collected, and a missing id
            // still returns true.
            SoundCacheManager.activeSounds.remove(soundId);
         }
         return true;
      }

      @Override
      public boolean checkArgCount(int argCount) {
         return argCount >= 1;
      }
   }

   public static class StopAllSoundsCommand extends CommandBase {

      @Override
      protected Object execute(CommandContext<CommandSource<Entity>> context, CommandArguments.ArgParser parser) {
         if (!context.getSource().isPlayer()) {
            return false;
         }
         for (WeakReference<ManagedSound> soundRef : SoundCacheManager.activeSounds.values()) {
            ManagedSound sound = soundRef.get();
            if (sound != null) {
               sound.stop();
            }
         }
         // Clears after the loop, so collected entries are dropped along with the stopped ones.
         SoundCacheManager.activeSounds.clear();
         return true;
      }

      @Override
      public boolean checkArgCount(int argCount) {
         return argCount == 0;
      }
   }

   public static class PlaySoundCommand extends CommandBase {

      @Override
      protected Object execute(CommandContext<CommandSource<Entity>> context, CommandArguments.ArgParser parser) {
         if (!context.getSource().isPlayer()) {
            return false;
         }
         // Argument 0 is the id and 1 the sound location, followed by an optional force flag,
         // volume and pitch at 2, 3 and 4. The id only has to be non-empty, while the location
         // must also not be all whitespace.
         String soundId = parser.getString(context, 0);
         if (StringUtils.isEmpty(soundId)) {
            return false;
         }
         String location = parser.getString(context, 1);
         if (StringUtils.isBlank(location)) {
            return false;
         }
         Entity source = context.getSource().getEntity();
         if (source == null) {
            return false;
         }
         boolean force = false;
         if (parser.size() >= 3) {
            force = parser.getBoolean(context, 2);
         }
         SoundManager soundManager = Minecraft.m_91087_().m_91106_();
         WeakReference<ManagedSound> soundRef = SoundCacheManager.activeSounds.get(soundId);
         if (soundRef != null) {
            ManagedSound existing = soundRef.get();
            // A live sound that passes soundManager.m_120403_ blocks reuse of the id unless force
            // is true; with force it is stopped and its entry is overwritten below, and in every
            // other case the stale entry is removed.
            if (existing != null && soundManager.m_120403_(existing)) {
               if (!force) {
                  return false;
               }
               existing.stop();
            } else {
               SoundCacheManager.activeSounds.remove(soundId);
            }
         }
         ManagedSound sound;
         // A colon selects a namespaced ResourceLocation; any other text is looked up by name
         // through the level, and an unknown name sends feedback when a receiver exists and then
         // fails.
         if (location.contains(":")) {
            SoundEvent soundEvent = SoundEvent.m_262824_(new ResourceLocation(location));
            sound = new ManagedSound(soundEvent, source);
         } else {
            SoundLevel level = context.getSource().getLevel();
            SoundData soundData = level.findSound(location);
            if (soundData == null) {
               Feedback feedback = level.getFeedback();
               if (feedback != null) {
                  feedback.send("Sound not found: " + location);
               }
               return false;
            }
            sound = new RegisteredSound(SoundSource.PLAYERS, soundData, source);
         }
         if (parser.size() >= 4) {
            // Volume and pitch pass through Mth.m_14036_ with bounds 0.001 and 1000; because the
            // arguments are positional, giving a pitch requires giving a volume first.
            sound.setVolume(Mth.m_14036_(parser.getFloat(context, 3), 0.001f, 1000.0f));
         }
         if (parser.size() >= 5) {
            sound.setPitch(Mth.m_14036_(parser.getFloat(context, 4), 0.001f, 1000.0f));
         }
         // setRelative is applied only when the command source's level is client side.
         if (context.getSource().getLevel().isClientSide()) {
            sound.setRelative();
         }
         // The entry is stored before playback is scheduled, so a stop command that runs in
         // between still finds the sound.
         SoundCacheManager.activeSounds.put(soundId, new WeakReference<>(sound));
         // Playback goes through Minecraft's execute with the SoundManager captured earlier,
         // rather than being started inline.
         Minecraft.m_91087_().execute(() -> soundManager.m_120367_(sound));
         return true;
      }

      @Override
      public boolean checkArgCount(int argCount) {
         // Requires at least the id and the location.
         return argCount >= 2;
      }
   }
}
