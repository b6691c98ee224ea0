/*
 * Renders a model bound to any entity type, using a definition looked up by the type's registry
 * identifier in the model resource bundle. applyPlayerUpdate stores that definition, and
 * initAnimations then runs its initializer and captures the "vehicle.origin" part. fillRenderCache
 * builds a yaw-only model matrix per entity kind, keeps the applied yaw in config.scale, and
 * derives a passenger matrix into normalMatrix when a passenger transform applies. resetAnimation
 * clears the definition and the origin, and shouldRender requires the definition and a resolved
 * texture.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.state.MinecartRenderState;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.minecart.Minecart;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VehicleOriginRenderer extends AbstractEntityRenderer<Entity> {
    /**
     * createState, findAnimation and getBoneTarget dereference this without a null check, so they
     * rely on applyPlayerUpdate having set it.
     */
    private ModelBoneData vehicleDefinition;

    private ModelPartEntry origin;

    public VehicleOriginRenderer(Entity entity) {
        super(entity, true);
    }

    @Override
    protected void initAnimations() {
        if (this.vehicleDefinition != null) {
            this.vehicleDefinition.getInitializer().accept(this);
            // The cast assumes the entry registered under this name is a ModelPartEntry.
            this.origin = (ModelPartEntry) this.getAnimationData().getPartEntry("vehicle.origin");
        }
    }

    @Nullable
    public Vector3f getOriginOffset() {
        return this.origin != null ? this.origin.getOffset() : null;
    }

    @Override
    protected RenderInstanceData createRenderCache() {
        return new ScaledPartConfig();
    }

    @Override
    protected void fillRenderCache(EntityRenderState state, RenderContext context, RenderInstanceData instanceData) {
        ScaledPartConfig config = (ScaledPartConfig) instanceData;
        super.fillRenderCache(state, context, config);
        PoseStack poses = new PoseStack();
        if (this.entity instanceof LivingEntity entity && state instanceof LivingEntityRenderState livingState) {
            computeLivingRotation(entity, livingState, config, poses);
        } else if (this.entity instanceof Minecart minecart && state instanceof MinecartRenderState minecartState) {
            computeMinecartRotation(minecart, minecartState, config, poses);
        } else {
            config.scale = 180.0F - this.entity.getYRot(state.partialTick);
            poses.mulPose(Axis.YP.rotationDegrees(config.scale));
            config.modelMatrix = new Matrix4f(poses.last().pose());
        }
        // modelMatrix was already copied into its own Matrix4f, so resetting the stack starts the
        // passenger matrix from identity without touching it.
        poses.setIdentity();
        config.normalMatrix = this.applyPassengerTransform(config.modelMatrix, config.scale, poses) ? new Matrix4f(poses.last().pose()) : null;
    }

    private static void computeLivingRotation(LivingEntity entity, LivingEntityRenderState state, ScaledPartConfig config, PoseStack poses) {
        float bodyRot = Mth.rotLerp(state.partialTick, entity.yBodyRotO, entity.yBodyRot);
        float headRot = Mth.rotLerp(state.partialTick, entity.yHeadRotO, entity.yHeadRot);
        boolean isRidingSitting = entity.isPassenger() && (entity.getVehicle() != null && entity.getVehicle().shouldRiderSit());
        if (isRidingSitting && entity.getVehicle() instanceof LivingEntity vehicle) {
            // For a seated rider on a living vehicle, body yaw becomes head yaw minus the clamped
            // lag, plus 20% of the lag past 50 degrees: head 100, vehicle body 20 gives lag 80,
            // bodyRot 20, then 6400 > 2500 adds 16 for 36.
            float bodyLag = Mth.clamp(Mth.wrapDegrees(headRot - Mth.rotLerp(state.partialTick, vehicle.yBodyRotO, vehicle.yBodyRot)), -85.0F, 85.0F);
            bodyRot = headRot - bodyLag;
            if (bodyLag * bodyLag > 2500.0F) {
                bodyRot += bodyLag * 0.2F;
            }
        }
        poses.mulPose(Axis.YP.rotationDegrees(180.0F - bodyRot));
        config.scale = 180.0F - bodyRot;
        config.modelMatrix = new Matrix4f(poses.last().pose());
    }

    private static void computeMinecartRotation(Minecart minecart, MinecartRenderState state, ScaledPartConfig config, PoseStack poses) {
        // This path stores yRot itself in scale, not 180 minus yaw as the other path does.
        if (state.isNewRender) {
            poses.mulPose(Axis.YP.rotationDegrees(state.yRot));
            poses.mulPose(Axis.ZP.rotationDegrees(-state.xRot));
            config.scale = state.yRot;
        } else {
            float pitch = state.xRot, yaw = state.yRot;
            // Yaw and pitch come from the back-minus-front rail direction only when all three
            // positions exist and differ; e.g. diff (0,0,1) gives yaw 90.
            if (state.posOnRail != null && state.frontPos != null && state.backPos != null) {
                Vec3 front = state.frontPos;
                Vec3 diff = state.backPos.add(-front.x, -front.y, -front.z);
                if (diff.length() != 0.0D) {
                    Vec3 normDiff = diff.normalize();
                    yaw = (float)(Math.atan2(normDiff.z, normDiff.x) * 180.0D / Math.PI);
                    pitch = (float)(Math.atan(normDiff.y) * 73.0D);
                }
            }
            poses.mulPose(Axis.YP.rotationDegrees(180.0F - yaw));
            poses.mulPose(Axis.ZP.rotationDegrees(-pitch));
            config.scale = 180.0F - yaw;
        }
        config.modelMatrix = new Matrix4f(poses.last().pose());
    }

    public boolean applyPassengerTransform(Matrix4f modelTransform, float renderedRotation, PoseStack poses) {
        Entity passenger = this.entity.getFirstPassenger();
        // Only the first passenger is used, and its index selects its list in the passenger
        // transforms.
        if (passenger == null || !this.shouldAnimate()) {
            return false;
        }
        int passengerIndex = this.entity.getPassengers().indexOf(passenger);
        if (passengerIndex < 0) {
            return false;
        }
        AvatarData renderData = this.getActiveRenderData();
        if (renderData == null || renderData.getPassengerTransforms().isEmpty() || passengerIndex >= renderData.getPassengerTransforms().size()) {
            return false;
        }
        List<PartTransform> transforms = renderData.getPassengerTransforms().get(passengerIndex);
        if (transforms == null) {
            return false;
        }
        // Order matters: vehicle yaw, then the passenger part transforms, then the same yaw undone
        // about negative Y, so the passenger's own rotation is not applied twice.
        poses.mulPose(modelTransform);
        PoseTransforms.applyTransforms(poses, transforms);
        poses.mulPose(Axis.YN.rotationDegrees(renderedRotation));
        Vec3 offset = this.entity.getPassengerRidingPosition(passenger), vehicleOffset = passenger.getVehicleAttachmentPoint(this.entity);
        // E.g. entity y 64, riding y 65.5, attachment y 0.2 gives -1.3; an animating player then
        // gets -1.8, a seat-offset passenger -2.0.
        double yOffset = this.entity.position().y - offset.y + vehicleOffset.y();
        if (passenger instanceof Player player && PlayerModelData.fromPlayer(player).map(PlayerModelData::shouldAnimate).orElse(false)) {
            yOffset -= 0.5;
        } else if (EntityUtil.needsSeatOffset(passenger)) {
            yOffset = yOffset - vehicleOffset.y() - 0.5;
        }
        poses.translate(0, yOffset, 0);
        return true;
    }

    @Override
    @Nullable
    protected LoadedState createLoadedState(ModelResourceBundle modelResources, boolean loadLate) {
        // No definition for this entity type means no loaded state.
        ModelBoneData tempDefinition = modelResources.getAnimationMap().get(this.entity.getType().builtInRegistryHolder().key().identifier());
        if (tempDefinition != null) {
            return new VehicleLoadedState(modelResources, loadLate, tempDefinition);
        }
        return null;
    }

    @Override
    protected void applyPlayerUpdate(ModelResourceBundle modelResources) {
        super.applyPlayerUpdate(modelResources);
        this.vehicleDefinition = modelResources.getAnimationMap().get(this.entity.getType().builtInRegistryHolder().key().identifier());
    }

    @Override
    public void resetAnimation() {
        super.resetAnimation();
        this.vehicleDefinition = null;
        this.origin = null;
    }

    @Override
    protected RenderMaterial createState() {
        return this.vehicleDefinition.getMeshData();
    }

    @Override
    @NotNull
    public Identifier getTextureLocation() {
        // Assumes the current state came from createLoadedState and falls back to the missing
        // texture while the cache has no identifier yet.
        return ((VehicleLoadedState)this.getCurrentState()).identifier.getIdentifier().orElseGet(MissingTextureAtlasSprite::getLocation);
    }

    @Override
    public BoneData findAnimation(String boneName) {
        return this.vehicleDefinition.getBones().get(boneName);
    }

    @Override
    @Nullable
    public IndexedEntryGroup getBoneTarget(String boneName) {
        return this.vehicleDefinition.getGroups().get(boneName);
    }

    @Override
    public boolean shouldRender() {
        // The null check runs before getCurrentState, so a reset renderer stops rendering without
        // reaching its state.
        return super.shouldRender() && this.vehicleDefinition != null && this.getCurrentState().isValid();
    }

    @Override
    public float getScale() {
        return 1.0F;
    }

    @Override
    public float getOpacity() {
        return 1.0F;
    }

    private static class VehicleLoadedState extends LoadedState {
        private final IdentifierProvider identifier;

        protected VehicleLoadedState(ModelResourceBundle modelResources, boolean loadLate, ModelBoneData modelDefinition) {
            super(modelResources, loadLate);
            this.identifier = TextureCache.acquire(modelDefinition.getTexture(), true);
        }

        @Override
        public boolean isValid() {
            // Stays invalid until TextureCache yields an identifier, which keeps shouldRender
            // false.
            return this.identifier.getIdentifier().isPresent();
        }
    }
}
