// Stand-in for Minecraft's level: which side it lives on, its players and entities, its time, the
// block states set in it (air elsewhere, down to y -64), its biomes (one everywhere unless set by position), its
// registries and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level implements BlockGetter {
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private Function<BlockPos, Holder<Biome>> biomes = constant(new Holder.Reference<>(new Biome()));
    private final List<SoundEvent> sounds = new ArrayList<>();
    public final boolean isClientSide;
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private long dayTime;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public Level() {
        this(false);
    }

    public net.minecraft.world.level.dimension.DimensionType dimensionType() {
        return net.minecraft.world.level.dimension.DimensionType.OVERWORLD;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    /** The fluid at a place: none, as no block here holds one. */
    public FluidState getFluidState(BlockPos pos) {
        return FluidState.EMPTY;
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    @Override
    public int getMinBuildHeight() {
        return -64;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return biomes.apply(pos);
    }

    public void setBiome(Holder<Biome> biome) {
        this.biomes = constant(biome);
    }

    public void setBiomes(Function<BlockPos, Holder<Biome>> biomes) {
        this.biomes = biomes;
    }

    private static Function<BlockPos, Holder<Biome>> constant(Holder<Biome> biome) {
        return pos -> biome;
    }

    /** Plays a sound at a place (heard by all but the given player): recorded, not heard. */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public List<SoundEvent> getPlayedSounds() {
        return sounds;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public List<? extends Player> players() {
        return List.of();
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public Entity getEntity(int id) {
        for (Entity entity : entities) if (entity.getId() == id) return entity;
        for (Player player : players()) if (player.getId() == id) return player;
        return null;
    }

    public long getGameTime() {
        return gameTime;
    }

    /** Advances the level's clocks by one tick, as the game loop does. */
    public void tickTime() {
        gameTime++;
        dayTime++;
    }

    /** Where an explosion's damage reaches (the kinds of explosion the game tells apart). */
    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }

    /** An explosion that happened in this level: where, how strong, who caused it. */
    public record Explosion(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {}

    private final List<Explosion> explosions = new ArrayList<>();

    /** The entities and players of a class whose box meets the area. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, net.minecraft.world.phys.AABB area) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) if (type.isInstance(entity) && entity.getBoundingBox().intersects(area)) found.add(type.cast(entity));
        for (Player player : players()) if (type.isInstance(player) && player.getBoundingBox().intersects(area)) found.add(type.cast(player));
        return found;
    }

    /** Records the explosion (blocks and their breaking are not simulated). */
    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius, interaction);
        explosions.add(explosion);
        return explosion;
    }

    public List<Explosion> getExplosions() {
        return explosions;
    }

    // SRG names (Forge): getEntitiesOfClass, explode
    public <T extends Entity> List<T> m_45976_(Class<T> type, net.minecraft.world.phys.AABB area) {
        return getEntitiesOfClass(type, area);
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return explode(source, x, y, z, radius, interaction);
    }

    // SRG name (Forge): getBiome
    public Holder<Biome> m_204166_(BlockPos pos) {
        return getBiome(pos);
    }

    // SRG name (Forge 1.20): getBlockState
    public BlockState m_8055_(BlockPos pos) {
        return getBlockState(pos);
    }
}
