/*
 * Wraps one entity with the animation lookup, display config and model state used to evaluate
 * expressions against it, plus per-render state supplied later through setters: models, fallback
 * texture, random source, world-state holder and logger. wrap builds a child wrapper for another
 * object that inherits most of this setup, so expressions can reach related entities. Texture
 * lookup tries the primary model, then the secondary model, then the fallback handle. Function
 * calls go through the holder's WorldState, which must accept the arguments first and is released
 * afterwards. setWorldHolder must therefore run before evaluate, getWorldState or getEventList.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.Nullable;

public class EntityWrapper<TEntity> implements EntityHolder<TEntity> {
    protected final TEntity entity;
    protected final EntityAnimationHandler<?> lookup;
    protected final ModelDisplayConfig<?> renderer;
    protected final ModelState context;
    protected ModelSource primaryModel;
    protected SecondaryModelSource secondaryModel;
    protected TextureHandle fallbackTexture;
    protected RandomSource random;
    protected WorldStateHolder worldHolder;
    /**
     * Set to the world holder by setWorldHolder; in child wrappers it comes from the entity's own
     * variable handler instead, and stays null when none is found.
     */
    protected RenderDataSource activeTexture;
    private DebugOutput logger;
    private boolean debugEnabled;
    /**
     * Owned by this wrapper alone: a child made by wrap starts with its own empty map.
     */
    private final Object2FloatMap<String> floatVariables = new Object2FloatOpenHashMap<>();

    public EntityWrapper(TEntity entity, EntityAnimationHandler<?> lookup, ModelDisplayConfig<?> renderer, ModelState context) {
        this.entity = entity;
        this.lookup = lookup;
        this.renderer = renderer;
        this.context = context;
    }

    // Child wrapper: shares the parent's setup (except the secondary model) and resolves render data from the new entity
    private EntityWrapper(TEntity entity, EntityWrapper<?> other) {
        this.entity = entity;
        this.lookup = other.lookup;
        this.renderer = other.renderer;
        this.context = other.context;
        this.primaryModel = other.primaryModel;
        this.random = other.random;
        this.worldHolder = other.worldHolder;
        this.fallbackTexture = other.fallbackTexture;
        // Player is tested before Projectile and Entity, so the first matching branch wins. The
        // logger and debug flag are not copied, so a child's log and sendMessage do nothing until
        // setLogger is called on it.
        if (entity instanceof Player player) {
            PlayerVariableData.find(player).ifPresent(handler -> this.activeTexture = handler.getRenderData());
        } else if (entity instanceof Projectile projectile) {
            FishingHookStates.find(projectile).ifPresent(handler -> this.activeTexture = handler.getRenderData());
        } else if (entity instanceof Entity e) {
            EntityFloatVariables.fromEntity(e).ifPresent(handler -> this.activeTexture = handler.getRenderData());
        }
    }

    public ModelDisplayConfig<?> getRenderer() {
        return this.renderer;
    }

    public EntityAnimationHandler<?> getLookup() {
        return this.lookup;
    }

    public ModelState getContext() {
        return this.context;
    }

    public ModelSource getPrimaryModel() {
        return this.primaryModel;
    }

    public SecondaryModelSource getSecondaryModel() {
        return this.secondaryModel;
    }

    @Override
    public RandomSource getRandom() {
        return this.random;
    }

    @Override
    public TEntity getEntity() {
        return this.entity;
    }

    public Minecraft getMinecraft() {
        return Minecraft.getInstance();
    }

    public ClientLevel getLevel() {
        // Returns null when there is no client instance, and otherwise whatever level the client
        // currently holds.
        var mc = this.getMinecraft();
        if (mc != null) {
            return mc.level;
        } else {
            return null;
        }
    }

    @Override
    public <TChild> EntityHolder<TChild> wrap(TChild child) {
        return new EntityWrapper<>(child, this);
    }

    public WorldState getWorldState() {
        // Throws a NullPointerException if setWorldHolder has not yet been called.
        return this.worldHolder.getState();
    }

    @Override
    public IndexedStore getVariables() {
        return this.worldHolder;
    }

    public RenderDataSource getActiveTexture() {
        return this.activeTexture;
    }

    @Nullable
    @Override
    public AnimationInfo getFunction(int index) {
        // Resolves the function index through the animation lookup's bone table; the result may be
        // null.
        return this.lookup.getBone(index);
    }

    @Override
    public Object2FloatMap<String> getFloatVariables() {
        return this.floatVariables;
    }

    @Override
    public boolean hasLogger() {
        return this.logger != null;
    }

    @Override
    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public void setDebugEnabled(boolean enabled) {
        this.debugEnabled = enabled;
    }

    @Override
    public void log(String message, Object... args) {
        // Messages are dropped silently without a logger; the debug flag is not consulted here.
        if (hasLogger()) {
            logger.debug(message, args);
        }
    }

    @Override
    public void sendMessage(Component message) {
        if (hasLogger()) {
            logger.sendToChat(message);
        }
    }

    @Nullable
    public TextureHandle getTexture(boolean skipModels) {
        // Example: if the primary model's texture is null and the secondary model returns T, T is
        // returned; with skipModels true, the fallback is returned directly, even when a model has
        // a texture.
        if (!skipModels) {
            if (this.primaryModel != null) {
                var texture = this.primaryModel.getTexture();
                if (texture != null) {
                    return texture;
                }
            }
            if (this.secondaryModel != null) {
                var texture = this.secondaryModel.getTexture();
                if (texture != null) {
                    return texture;
                }
            }
        }
        return this.fallbackTexture;
    }

    public void setFallbackTexture(TextureHandle texture) {
        this.fallbackTexture = texture;
    }

    public void setPrimaryModel(ModelSource model) {
        this.primaryModel = model;
    }

    public void setSecondaryModel(SecondaryModelSource model) {
        this.secondaryModel = model;
    }

    public void setWorldHolder(WorldStateHolder worldHolder) {
        this.worldHolder = worldHolder;
        // Replaces any active texture source with the world holder, so calling this after a child
        // resolved its own source overrides it.
        this.activeTexture = worldHolder;
    }

    public void setRandom(RandomSource source) {
        this.random = source;
    }

    public void setLogger(DebugOutput logger) {
        this.logger = logger;
    }

    public Object evaluate(EntityContext<?> context, AnimationInfo info, List<?> arguments) {
        // Evaluation runs only when the world state accepts the arguments; otherwise null is
        // returned, which callers cannot tell apart from a null result. The context is cast to
        // EntityVariable, so any other context type throws ClassCastException.
        if (worldHolder.getState().accepts(arguments)) {
            try {
                return info.evalUnsafe((EntityVariable) context);
            } finally {
                // Release sits in finally so the state is freed even when evalUnsafe throws.
                worldHolder.getState().release();
            }
        }
        return null;
    }

    @Override
    public Object evaluate(EntityContext<?> resource, AnimationInfo function, Expression.Arguments arguments) {
        // Same accept, evaluate, release sequence as the List overload, but the state also sees
        // the calling context when deciding to accept.
        if (worldHolder.getState().accepts(resource, arguments)) {
            try {
                return function.evalUnsafe((EntityVariable) resource);
            } finally {
                worldHolder.getState().release();
            }
        }
        return null;
    }

    public List<?> getEventList() {
        // Reads the events from the world state current at call time.
        return worldHolder.getState().getEvents();
    }
}
