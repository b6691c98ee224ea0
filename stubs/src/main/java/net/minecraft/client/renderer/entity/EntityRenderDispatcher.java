// Stand-in for the game's entity render dispatcher: the camera's distance to entities, the entity under the
// crosshair and the held-item renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    public Entity crosshairPickEntity;
    private final java.util.Map<net.minecraft.world.entity.EntityType<?>, EntityRenderer<?>> renderers = new java.util.HashMap<>();

    private final java.util.List<java.util.function.BiConsumer<Entity, net.minecraft.client.renderer.entity.state.EntityRenderState>> modifiers = new java.util.ArrayList<>();

    /** A render state modifier (NeoForge's), run on each state extractEntity makes. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addModifier(java.util.function.BiConsumer<? extends Entity, ? extends net.minecraft.client.renderer.entity.state.EntityRenderState> modifier) {
        modifiers.add((java.util.function.BiConsumer) modifier);
    }

    public ItemInHandRenderer getItemInHandRenderer() {
        return itemInHandRenderer;
    }

    /** The renderer of a frame's entity (later versions); renderers are not kept by render state here. */
    public EntityRenderer<?> getRenderer(net.minecraft.client.renderer.entity.state.EntityRenderState state) {
        return null;
    }

    /** The later versions' first step of drawing an entity: what the renderer takes from it for this frame. */
    public net.minecraft.client.renderer.entity.state.EntityRenderState extractEntity(Entity entity, float partialTick) {
        net.minecraft.client.renderer.entity.state.EntityRenderState state;
        if (entity instanceof net.minecraft.world.entity.LivingEntity living) {
            net.minecraft.client.renderer.entity.state.LivingEntityRenderState livingState = entity instanceof net.minecraft.world.entity.player.Player
                    ? new net.minecraft.client.renderer.entity.state.AvatarRenderState() : new net.minecraft.client.renderer.entity.state.LivingEntityRenderState();
            livingState.bodyRot = living.yBodyRot;
            livingState.yRot = living.yHeadRot - living.yBodyRot;
            livingState.xRot = living.getXRot();
            livingState.isBaby = living.isBaby();
            livingState.hasRedOverlay = living.hurtTime > 0;
            livingState.walkAnimationPos = living.walkAnimation.position(partialTick);
            livingState.walkAnimationSpeed = living.walkAnimation.speed(partialTick);
            state = livingState;
        } else {
            state = new net.minecraft.client.renderer.entity.state.EntityRenderState();
        }
        state.partialTick = partialTick;
        for (java.util.function.BiConsumer<Entity, net.minecraft.client.renderer.entity.state.EntityRenderState> modifier : modifiers) {
            modifier.accept(entity, state);
        }
        return state;
    }

    /** The later versions' drawing of an entity's render state at x, y, z (drawing does nothing). */
    public void submit(net.minecraft.client.renderer.entity.state.EntityRenderState state, net.minecraft.client.renderer.state.level.CameraRenderState camera,
            double x, double y, double z, com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.SubmitNodeCollector collector) {
    }

    public double distanceToSqr(Entity entity) {
        Entity camera = Minecraft.getInstance().getCameraEntity();
        if (camera == null) {
            return 0.0;
        }
        double dx = entity.getX() - camera.getX();
        double dy = entity.getY() - camera.getY();
        double dz = entity.getZ() - camera.getZ();
        return dx * dx + dy * dy + dz * dz;
    }

    /** Renders the entity with its renderer at the pose (drawing does nothing here). */
    public void render(Entity entity, double x, double y, double z, float yaw, float partialTick,
            com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource buffers, int light) {
    }

    // SRG name (Forge 1.19): getItemInHandRenderer
    public ItemInHandRenderer m_234586_() {
        return getItemInHandRenderer();
    }

    /** The renderer of the entity's type (none is registered with the dispatcher here). */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    // SRG name (Forge 1.19): getRenderer
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return getRenderer(entity);
    }

    // SRG names (Forge 1.20): distanceToSqr, crosshairPickEntity (its own field)
    public Entity f_114359_;

    public double m_114471_(Entity entity) {
        return distanceToSqr(entity);
    }
}
