/*
 * Molang-callable sound functions for entities: play starts a sound keyed by an id, stop ends the
 * sounds for one id, and pause stops them all. Each returns false when the entity is not being
 * rendered. Each picks one of two sound managers through a userRequested flag taken from its
 * arguments, and returns false if that manager is null.
 */
package com.bradetix;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

import org.apache.commons.lang3.StringUtils;

public class SoundCommands {

    public static class PlaySoundAction extends SoundCommand {
        @Override
        protected Object evaluateEntity(MolangContext2<ConditionContext<Entity>> context, MolangFunction.MolangArguments args) {
            if (!context.getEntity().shouldRender()) {
                return false;
            }
            // numeric ids are negated; negative numbers are rejected
            Object entityId = args.getRawValue(context, 0);
            int animId;
            if (entityId instanceof Number) {
                // Input 5 becomes -5 and proceeds, input -3 becomes 3 and is rejected, and 0 stays
                // 0.
                animId = -((Number) entityId).intValue();
                if (animId > 0) {
                    return false;
                }
            } else {
                // Non-numeric ids skip the negation and use ObjectValues.toIntId unchanged.
                animId = ObjectValues.toIntId(entityId);
            }
            String path = args.getString(context, 1);
            if (StringUtils.isBlank(path)) {
                return false;
            }
            Entity entity = context.getEntity().getEntity();
            if (entity == null) {
                return false;
            }
            int flags = 0;
            // Flags default to 0 when the third argument is absent, and values outside 0..7 reject
            // the call.
            if (args.size() >= 3) {
                flags = args.getColor(context, 2);
                if (flags < 0 || flags > 7) {
                    return false;
                }
            }
            // Bit 1 selects the user-requested manager, bit 0 obeys the play limit, and bit 2
            // loops; for example, flags 5 (0b101) means limited, looping and the default manager.
            boolean userRequested = (flags & 0b10) == 0b10;
            boolean obeyLimit = (flags & 0b1) == 0b1;
            boolean loopSound = (flags & 0b100) == 0b100;
            SoundPlaybackManager soundManager = context.getEntity().getSoundManager(userRequested);
            if (soundManager == null) {
                return false;
            }
            // Settings are applied in the callback once the manager resolves the sound. A null
            // sound only reports a failure, and the returned value comes from play itself.
            return soundManager.play(context.getEntity().getAnimator(), animId, path, obeyLimit, (sound) -> {
                if (sound == null) {
                    context.getEntity().sendFailure("Sound not found: %s", path);
                } else {
                    sound.setLooping(loopSound);
                    // The optional fourth and fifth arguments are clamped to 0.001..1000, so zero
                    // or negative input still yields a small positive volume or pitch.
                    if (args.size() >= 4)
                        sound.setVolumeScale(Mth.clamp(args.getFloat(context, 3), 0.001f, 1000f));
                    if (args.size() >= 5)
                        sound.applyPitch(Mth.clamp(args.getFloat(context, 4), 0.001f, 1000f));
                    // Sounds from a hidden animator play without distance attenuation.
                    if (context.getEntity().getAnimator().isHidden()) {
                        sound.disableAttenuation();
                    }
                }
            });
        }

        @Override
        public boolean acceptsArgCount(int count) {
            // Entity id and path are required; flags, volume and pitch are optional, in that
            // order.
            return count >= 2 && count <= 5;
        }
    }

    public static class StopSoundAction extends SoundCommand {
        @Override
        protected Object evaluateEntity(MolangContext2<ConditionContext<Entity>> context, MolangFunction.MolangArguments args) {
            if (!context.getEntity().shouldRender()) {
                return false;
            }
            Object entityId = args.getRawValue(context, 0);
            int animId;
            if (entityId instanceof Number) {
                animId = -((Number) entityId).intValue();
                if (animId > 0) {
                    return false;
                }
            } else {
                animId = ObjectValues.toIntId(entityId);
            }
            // The manager flag is read only when a second argument is present, so with one
            // argument the default manager is used.
            boolean userRequested = args.size() == 2 && args.getBoolean(context, 1);
            SoundPlaybackManager soundManager = context.getEntity().getSoundManager(userRequested);
            if (soundManager != null) {
                return soundManager.stop(animId);
            }
            return false;
        }

        @Override
        public boolean acceptsArgCount(int count) {
            return count == 1 || count == 2;
        }
    }

    public static class PauseSoundAction extends SoundCommand {
        @Override
        protected Object evaluateEntity(MolangContext2<ConditionContext<Entity>> context, MolangFunction.MolangArguments args) {
            if (!context.getEntity().shouldRender()) {
                return false;
            }
            // With no argument the default manager is used; an optional first argument can select
            // the user-requested one.
            boolean userRequested = args.size() > 0 && args.getBoolean(context, 0);
            SoundPlaybackManager soundManager = context.getEntity().getSoundManager(userRequested);
            if (soundManager != null) {
                soundManager.stopAll();
                // Returns true whenever a manager exists, whether or not anything was playing.
                return true;
            }
            return false;
        }

        @Override
        public boolean acceptsArgCount(int count) {
            return count <= 1;
        }
    }

}
