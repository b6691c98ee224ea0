package net.soldavan.magicserver.spell;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.AutoSpellConfig;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.network.particles.TeleportParticlesPacket;

import java.util.List;
import java.util.Optional;

import net.soldavan.magicserver.MagicServerMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.network.PacketDistributor;

import twilightforest.util.Restriction;

@AutoSpellConfig
public class RandomTeleportSpell extends AbstractSpell {
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("magic_server", "random_teleport");
        private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.COMMON)
            .setSchoolResource(SchoolRegistry.ENDER_RESOURCE)
            .setMaxLevel(10)
            .setCooldownSeconds(120)
            .build();

    private static final int MAX_ATTEMPTS = 20;
    private static final TagKey<Biome> OCEAN_TAG = Tags.Biomes.IS_OCEAN;
    private static final TagKey<Biome> VOID_TAG = Tags.Biomes.IS_VOID;
        /**
         * This is read once at class load. Restriction is called only when this is true.
         */
        private static final boolean TWILIGHT_FOREST_LOADED = ModList.get().isLoaded("twilightforest");

    public RandomTeleportSpell() {
        this.baseSpellPower = 10;
        this.spellPowerPerLevel = 10;
        this.baseManaCost = 100;
        this.manaCostPerLevel = 100;
        this.castTime = 100;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public CastType getCastType() {
        return CastType.LONG;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundEvents.ENDERMAN_TELEPORT);
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // The cast assumes it runs with a ServerLevel; a client level would throw
        // ClassCastException.
        var serverLevel = (ServerLevel) level;
        var dest = findValidTeleportLocation(serverLevel, entity, spellLevel);

        // Null covers both a border-trapped caster and all attempts being rejected. This path
        // returns before super.onCast.
        if (dest == null) {
            sendTeleportFailureMessage(entity);
            return;
        }

        // particles on teleport origin
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(entity, new TeleportParticlesPacket(entity.position(), dest));

        if (entity.isPassenger()) entity.stopRiding();

        Utils.handleSpellTeleport(this, entity, dest);

        // neutralize any fall damage
        entity.resetFallDistance();
        // get() cannot fail because getCastFinishSound in this class always returns a present
        // Optional.
        entity.playSound(getCastFinishSound().get(), 2.0f, 1.0f);

        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    /**
     * Finds the Y coordinate to place a player at given X and Z.
     * Looks from the {@code maxHeight} down looking for the first pocket that isn't obstructed by 2 blocks.
     * @param level Level that the player will spawn into
     * @param x X position of player
     * @param z Z position of player
     * @param maxHeight Max height to look for a valid spot at
     * @return Valid Y coord or {@code maxHeight + 1} if no spot was found
     */
    public static int getSpawnY(BlockGetter level, double x, double z, int maxHeight) {
        // Scans a three-block window (head, feet, floor) downward, starting with head at maxHeight
        // + 1 and feet at maxHeight. The coordinates are floored to a block position.
        var currentPos = new BlockPos.MutableBlockPos(x, maxHeight + 1, z);
        var headIsAir = level.getBlockState(currentPos).isAir();

        currentPos.move(Direction.DOWN);
        var feettIsAir = level.getBlockState(currentPos).isAir();

        // The lowest floor checked is the minimum build height. If bedrock runs down to it, no
        // spot is found in that stretch.
        while (currentPos.getY() > level.getMinBuildHeight()) {
            currentPos.move(Direction.DOWN);
            var currentBlockState = level.getBlockState(currentPos);

            // Bedrock is skipped to its underside, and head and feet are set to not-air so bedrock
            // never counts as headroom. A pocket under a bedrock ceiling needs two more air blocks
            // below it: with bedrock at 127, air at 126 and 125, and stone at 124, the result is
            // 125.
            if (currentBlockState.is(Blocks.BEDROCK)) {
                headIsAir = false;
                feettIsAir = false;
                // descend until out of bedrock.
                // only the top bedrock of the bedrock layer counts.
                while (currentPos.getY() > level.getMinBuildHeight()) {
                    currentPos.move(Direction.DOWN);
                    currentBlockState = level.getBlockState(currentPos);
                    if (currentBlockState.isAir()) {
                        break;
                    }
                    // since we have to exit on air, we must assume that all earlier assumptions are false
                    headIsAir = false;
                    feettIsAir = false;
                }
            }

            var floorIsAir = currentBlockState.isAir();
            // The returned Y is the feet block, one above the solid floor.
            if (!floorIsAir && feettIsAir && headIsAir) {
                return currentPos.getY() + 1;
            }

            headIsAir = feettIsAir;
            feettIsAir = floorIsAir;
        }

        // This is the fallback when the column has no two-block pocket, so callers get maxHeight +
        // 1, not an error.
        return maxHeight + 1;
    }

    private float getDistance(int spellLevel, LivingEntity sourceEntity) {
        var spellPower = getSpellPower(spellLevel, sourceEntity);
        // 1000 blocks per point of spell power
        return spellPower * 1000f;
    }

    private boolean isValidBiome(ServerLevel level, double x, double z, LivingEntity entity) {
        // Any exception here counts as a rejected biome and costs one attempt rather than aborting
        // the cast.
        try {
            // Biome at the given x, z coordinates, sampled at y = 0
            Holder<Biome> biomeHolder = level.getBiome(new BlockPos((int)x, 0, (int)z));
            
            // Reject underwater/ocean biomes
            if (biomeHolder.is(OCEAN_TAG)) {
                return false;
            }
            
            // Reject void biomes
            if (biomeHolder.is(VOID_TAG)) {
                return false;
            }
            
            // Check TwilightForest restriction system if available
            if (TWILIGHT_FOREST_LOADED) {
                var biome = biomeHolder.value();
                return Restriction.isBiomeSafeFor(biome, entity);
            }
            
            // If no TwilightForest, allow all non-water/void biomes
            return true;
        } catch (Exception e) {
            MagicServerMod.LOGGER.warn("Error checking biome at ({}, {}): {}", x, z, e.getMessage());
            return false;
        }
    }

    /**
     * Finds a valid random teleport location within the configured distance.
     * Validates biome to avoid water, void, and unsafe biomes.
     * @param serverLevel Server level
     * @param entity Entity being teleported
     * @param spellLevel Current spell level
     * @return Valid Vec3 position or null if none found after MAX_ATTEMPTS
     */
    private Vec3 findValidTeleportLocation(ServerLevel serverLevel, LivingEntity entity, int spellLevel) {
        float maxDistance = getDistance(spellLevel, entity);

        // do a bit of math to figure out min and max x,y,z values that feel good, but are always relatively in bound.
        var worldBorder = serverLevel.getWorldBorder();
        // The range is capped at half the border's absolute maximum size minus 100. For example, a
        // spell power of 20 gives 20000 blocks, which is used only if it is under that cap.
        float safeDistance = Math.min(maxDistance, worldBorder.getAbsoluteMaxSize() / 2 - 100f);
        var center = new Vec2((float) entity.getX(), (float) entity.getZ());
        // Each bound is also clipped one block inside the current border. At x = 0 with a range of
        // 20000 and a border minX of -5000, minX is -4999.
        double minX = Math.max(center.x - safeDistance, worldBorder.getMinX() + 1d);
        double maxX = Math.min(center.x + safeDistance, worldBorder.getMaxX() - 1d);
        double minZ = Math.max(center.y - safeDistance, worldBorder.getMinZ() + 1d);
        double maxZ = Math.min(center.y + safeDistance, worldBorder.getMaxZ() - 1d);

        // if min-max is a nonsense range, the entity is trapped and nowhere can be teleported to.
        if (minX >= maxX || minZ >= maxZ) {
            return null;
        }

        // fairly standard RNG search logic from here.
        RandomSource random = RandomSource.create();

        // Biome rejections and fluid floors use up an attempt. The first sample with an accepted
        // biome and a non-fluid floor is returned.
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            double x = Mth.nextDouble(random, minX, maxX);
            double z = Mth.nextDouble(random, minZ, maxZ);

            // Check biome before doing expensive Y calculation
            if (!isValidBiome(serverLevel, x, z, entity)) {
                continue;
            }

            // The scan always starts at 192, whatever the dimension's height. So y can be 193, the
            // getSpawnY fallback.
            double y = getSpawnY(serverLevel, x, z, 192);

            // A fluid floor would drop the caster into water or lava.
            if (!serverLevel.getFluidState(BlockPos.containing(x, y - 1, z)).isEmpty()) {
                continue;
            }

            return new Vec3(x, y, z);
        }

        return null;
    }

    /**
     * Sends teleport failure message to player.
     * @param entity Entity that failed to teleport
     */
    private void sendTeleportFailureMessage(LivingEntity entity) {
        var message = Component.translatable("spell.magic_server.random_teleport.failed");
        if (!entity.level().isClientSide && entity instanceof Player player) {
            player.displayClientMessage(message, false);
        }
        MagicServerMod.LOGGER.warn("RandomTeleportSpell: Failed to find valid teleport location for {} after {} attempts", 
            entity.getName().getString(), MAX_ATTEMPTS);
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // Uses the same getDistance as the cast, so the tooltip shows the unclamped range before
        // the border cap.
        return List.of(
            Component.translatable("ui.irons_spellbooks.distance", Utils.stringTruncation(getDistance(spellLevel, caster), 1))
        );
    }
}
