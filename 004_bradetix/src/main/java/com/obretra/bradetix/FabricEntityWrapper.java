/*
 * Implements ModelContext for one object. It holds the renderer pieces given at construction, plus
 * mutable state (animation, model flags, random source, profile, listener) that is filled in
 * through setters. The profile's scratch area backs getAnimationState, getChildren and both
 * evaluate overloads, so setProfile must run before any of them. wrap builds a child context for
 * another object that shares the provider, context, settings, animation, random and profile. In
 * the child the model flags and listener start unset, and the active flag starts false.
 */
package com.obretra.bradetix;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

public class FabricEntityWrapper<TEntity> implements ModelContext<TEntity> {
    protected final TEntity entity;
    protected final AbstractEntityModelRenderer<?> provider;
    protected final FabricAnimationState<?> context;
    protected final EasingFunction settings;
    protected FloatHolder animation;
    protected BooleanFlags model;
    protected class_5819 random;
    protected IndexedValueStore profile;
    /**
     * Null until setProfile or a matching lookup in the child constructor supplies one.
     */
    protected IndexedObjectSource owner;
    private AnimationConfig listener;
    /**
     * Only setActive changes it, so isActive reports false until then.
     */
    private boolean flag;

    /**
     * Leaves animation, model, random, profile and owner null; the setters fill them in.
     */
    public FabricEntityWrapper(TEntity entity, AbstractEntityModelRenderer<?> provider, FabricAnimationState<?> context, EasingFunction settings) {
        this.entity = entity;
        this.provider = provider;
        this.context = context;
        this.settings = settings;
    }

    /**
     * Used only by wrap. The first matching type check decides where owner comes from. If that
     * lookup yields nothing, or no check matches, owner stays null.
     */
    private FabricEntityWrapper(TEntity entity, AbstractEntityModelRenderer<?> provider, FabricAnimationState<?> context, EasingFunction settings,
                          FloatHolder animation, class_5819 random, IndexedValueStore profile) {
        this.entity = entity;
        this.provider = provider;
        this.context = context;
        this.settings = settings;
        this.animation = animation;
        this.random = random;
        this.profile = profile;
        if (entity instanceof class_1657) {
            ((class_1657) entity).getCapability(PlayerAnimatable.controllerFactory).ifPresent(holder -> owner = holder.getIndexedSource());
        } else if (entity instanceof class_1676) {
            ((class_1676) entity).getProjectileAnimator().ifPresent(animator -> owner = animator.getIndexedSource());
        } else if (entity instanceof class_1297) {
            ((class_1297) entity).getTrackers().ifPresent(holder -> owner = holder.getIndexedSource());
        }
    }

    @Override // com.obretra.bradetix.ModelContext
    public FabricAnimationState<?> getRenderer() {
        return context;
    }

    @Override // com.obretra.bradetix.ModelContext
    public AbstractEntityModelRenderer<?> getAnimator() {
        return provider;
    }

    @Override // com.obretra.bradetix.ModelContext
    public EasingFunction getModelData() {
        return settings;
    }

    @Override // com.obretra.bradetix.ModelContext
    public FloatHolder getTexture() {
        return animation;
    }

    @Override // com.obretra.bradetix.ModelContext
    public class_5819 getRandom() {
        return random;
    }

    @Override // com.obretra.bradetix.ModelContext
    public class_310 getClient() {
        return class_310.method_1551();
    }

    @Override // com.obretra.bradetix.ModelContext
    public class_638 getLevel() {
        // Returns null when no client instance is available.
        class_310 client = getClient();
        if (client != null) {
            return client.field_1687;
        }
        return null;
    }

    @Override // com.obretra.bradetix.ModelContext
    public TEntity getEntity() {
        return entity;
    }

    @Override // com.obretra.bradetix.ModelContext
    public BooleanFlags getModel() {
        return model;
    }

    @Override // com.obretra.bradetix.ModelContext
    public <TChild> ModelContext<TChild> wrap(TChild child) {
        return new FabricEntityWrapper<>(child, provider, context, settings, animation, random, profile);
    }

    @Override // com.obretra.bradetix.ModelContext
    public SlotAccessor getAnimationState() {
        return profile.getScratch();
    }

    @Override // com.obretra.bradetix.ModelContext
    public SlotStorage getItemHandler() {
        return profile;
    }

    @Override // com.obretra.bradetix.ModelContext
    public IndexedObjectSource getCapabilityHolder() {
        return owner;
    }

    @Override // com.obretra.bradetix.ModelContext
    @Nullable
    public AnimationInfo getEvaluator(int id) {
        return provider.getChildAt(id);
    }

    @Override // com.obretra.bradetix.ModelContext
    public Object evaluate(EntityContext<?> controller, AnimationInfo molang, List<?> params) {
        // enter decides whether evaluation may run. When it refuses, the method returns null
        // without calling molang. The finally block pairs each successful enter with exit even if
        // evaluate throws.
        if (profile.getScratch().enter(params)) {
            try {
                // controller must be an EntityVariable, or the cast throws ClassCastException.
                return molang.evaluate((EntityVariable) controller);
            } finally {
                profile.getScratch().exit();
            }
        }
        return null;
    }

    @Override // com.obretra.bradetix.ModelContext
    public Object evaluate(EntityContext<?> controller, AnimationInfo molang, Expression.Arguments params) {
        // Same enter/exit pairing as the list overload, except that enter also receives the
        // controller.
        if (profile.getScratch().enter(controller, params)) {
            try {
                return molang.evaluate((EntityVariable) controller);
            } finally {
                profile.getScratch().exit();
            }
        }
        return null;
    }

    @Override // com.obretra.bradetix.ModelContext
    public List<?> getChildren() {
        // Reads the scratch area, so it depends on a profile having been set.
        return profile.getScratch().getExpressions();
    }

    @Override // com.obretra.bradetix.ModelContext
    public boolean isVisible() {
        // A context counts as visible only once a listener is set; both log overloads drop
        // messages until then.
        return listener != null;
    }

    @Override // com.obretra.bradetix.ModelContext
    public boolean isActive() {
        return flag;
    }

    public void setActive(boolean isActive) {
        flag = isActive;
    }

    @Override // com.obretra.bradetix.ModelContext
    public void log(String message, Object... params) {
        if (isVisible()) {
            listener.print(message, params);
        }
    }

    @Override // com.obretra.bradetix.ModelContext
    public void log(class_2561 message) {
        if (isVisible()) {
            listener.print(message);
        }
    }

    public void setAnimation(FloatHolder animation) {
        this.animation = animation;
    }

    public void setModel(BooleanFlags model) {
        this.model = model;
    }

    public void setProfile(IndexedValueStore profile) {
        this.profile = profile;
        // The profile doubles as the owner and replaces any owner found by the child constructor.
        owner = profile;
    }

    public void setRandom(class_5819 random) {
        this.random = random;
    }

    public void setListener(AnimationConfig listener) {
        this.listener = listener;
    }
}
