/*
 * Tracks a living entity's main-hand and off-hand item stacks along with a render state, building
 * on EntityMotionTracker. Each progress change first runs the parent handling and then refreshes
 * the render state from the entity. Reset sets both stacks back to empty before the parent reset
 * runs.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * 保存实体主手、副手物品以及渲染状态。
 */
public class HeldItemLayer2<T extends LivingEntity> extends EntityMotionTracker<T> {

    /**
     * Never reassigned, so getState always returns the same object that SteveRenderStates.apply
     * fills.
     */
    private SteveRenderStates.RenderState state = new SteveRenderStates.RenderState();

    private ItemStack mainHandItem = ItemStack.EMPTY;

    private ItemStack offHandItem = ItemStack.EMPTY;

    public HeldItemLayer2(T entity) {
        super(entity);
    }

    @Override
    public void reset() {
        this.mainHandItem = ItemStack.EMPTY;
        offHandItem = ItemStack.EMPTY;
        super.reset();
    }

    @Override
    protected void onProgressChanged(float limbSwing, float limbSwingAmount, float partialTick) {
        super.onProgressChanged(limbSwing, limbSwingAmount, partialTick);
        SteveRenderStates.apply((LivingEntity) this.entity, this.state);
    }

    public ItemStack getItemStack(InteractionHand i) {
        // Any hand other than MAIN_HAND reads the off-hand stack. setItemStack uses the same
        // split.
        return i == InteractionHand.MAIN_HAND ? this.mainHandItem : this.offHandItem;
    }

    public void setItemStack(ItemStack stack, InteractionHand i) {
        if (i == InteractionHand.MAIN_HAND) {
            this.mainHandItem = stack;
        } else {
            this.offHandItem = stack;
        }
    }

    public SteveRenderStates.RenderState getState() {
        return state;
    }
}
