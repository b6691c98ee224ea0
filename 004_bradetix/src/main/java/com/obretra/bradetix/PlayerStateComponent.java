package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_3222;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * A player's model state on the server (the "player_state" capability): model, texture and
 * parameters, the animation a command or an extra-animation pick plays, the flags and owned
 * models the client sent, whether it is shown, and whether its clients are up to date. getModel
 * builds the packet that tells the clients.
 */
public class PlayerStateComponent implements Animatable<PlayerStateComponent> {
    public static final NamedType<PlayerStateComponent> TYPE = ProviderRegistry.getOrCreate("player_state", PlayerStateComponent.class, PlayerStateComponent.class);
    private static final String DEFAULT = "default";

    private final PlayerStatusTracker tracker = new PlayerStatusTracker();
    private final Object2FloatOpenHashMap<String> parameters = new Object2FloatOpenHashMap<>();
    private final Set<String> flags = new HashSet<>();
    private final Set<String> ownedModels = new HashSet<>();
    private String modelName = DEFAULT;
    private String texture = DEFAULT;
    private String animation = "";
    private boolean animationActive;
    private boolean active;
    private boolean visible = true;
    private boolean synced;

    @Override
    @NotNull
    public Optional<PlayerStateComponent> getAnimatable() {
        return Optional.of(this);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSynced() {
        return synced;
    }

    public void markSynced() {
        synced = true;
    }

    /**
     * The clients are told again on the next sync.
     */
    public void reset() {
        synced = false;
    }

    public void sync() {
        reset();
    }

    public void ensureModel() {
        if (StringUtils.isBlank(modelName)) {
            setDefaultModel();
        }
    }

    public String getModelName() {
        return modelName;
    }

    /**
     * An extra animation picked on the client (EntityActionPacket): plays it, as /ysm play does;
     * the model stays.
     */
    public void setModelName(String animation) {
        playAnimation(animation);
    }

    public void setModelAndTexture(String modelName, String texture) {
        this.modelName = modelName;
        this.texture = texture;
        this.parameters.clear();
        reset();
    }

    public void setDefaultModel() {
        setModelAndTexture(DEFAULT, DEFAULT);
    }

    public void playAnimation(String animation) {
        this.animation = animation;
        this.animationActive = true;
        reset();
    }

    public void stopAnimation() {
        this.animationActive = false;
        reset();
    }

    public void addFlag(String key) {
        flags.add(key);
    }

    public void removeFlag(String key) {
        flags.remove(key);
    }

    public boolean containsModel(String name) {
        return ownedModels.contains(name);
    }

    public Set<String> getNames() {
        return flags;
    }

    public Optional<Object2FloatOpenHashMap<String>> getModelData() {
        return Optional.of(parameters);
    }

    public void withModelData(Consumer<Object2FloatOpenHashMap<String>> consumer) {
        consumer.accept(parameters);
    }

    public PlayerStatusTracker getTracker() {
        return tracker;
    }

    /**
     * The packet that shows this state on the clients; empty while no model is chosen.
     */
    public Optional<FabricModelSyncPacket> getModel(class_3222 player) {
        if (StringUtils.isBlank(modelName)) {
            return Optional.empty();
        }
        return Optional.of(new FabricModelSyncPacket(player.method_5628(), modelName, 0, texture, animation, animationActive,
                new Object2FloatOpenHashMap<>(parameters), new Int2FloatOpenHashMap(), PlayerStatusTracker.snapshot(player)));
    }
}
