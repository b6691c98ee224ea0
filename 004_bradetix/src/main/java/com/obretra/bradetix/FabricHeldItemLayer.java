/*
 * Draws a living entity's main-hand and off-hand stacks onto a player model, placed by the hand
 * models that AbstractPlayerAnimator supplies. render picks the stacks and checks each hand.
 * renderItem draws one stack at the hand model and again at each extras entry for that arm, and
 * isHiddenForArm decides whether the hand model itself is skipped. All drawing goes through the
 * stored class_759 and the shared pose stack, and its method_22903/method_22909 calls stay in
 * matched pairs on every path.
 */
package com.obretra.bradetix;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;

/**
 * 负责渲染玩家手中持有物品的层级
 * 处理了左右手及不同动作状态下物品的显示逻辑
 */
public class FabricHeldItemLayer extends FabricModelLayer<AbstractPlayerAnimator> {

    /**
     * Shared by every hand and extras entry; this layer only positions the pose stack and hands
     * the draw to its method_3233.
     */
    private final class_759 itemInHandRenderer;

    /**
     * 构造函数
     *
     * @param itemInHandRenderer 原版手持物品渲染器，用于实际执行物品的渲染操作
     */
    public FabricHeldItemLayer(class_759 itemInHandRenderer) {
        this.itemInHandRenderer = itemInHandRenderer;
    }

    /**
     * 执行渲染操作
     *
     * @param poseStack     当前渲染矩阵栈
     * @param buffer        渲染顶点缓冲
     * @param packedLight   光照信息
     * @param animator      动画控制器，用于获取动画状态和变换信息
     * @param limbSwing     肢体摆动程度
     * @param limbSwingAmount 肢体摆动幅度
     * @param partialTick   部分帧时间
     * @param ageInTicks    实体年龄（以tick为单位）
     * @param netHeadYaw    头部偏航角
     * @param headPitch     头部俯仰角
     */
    @Override
    public void render(class_4587 poseStack, class_4597 buffer, int packedLight, AbstractPlayerAnimator animator, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        class_1309 livingEntity = animator.getEntity();
        HeldItemModel heldItemModel = animator.getModelData();
        // Without model data there are no hand models to anchor to, so nothing is drawn and the
        // extras calls at the end are skipped too.
        if (heldItemModel == null) {
            return;
        }
        class_1799 itemStackInOffhand = livingEntity.method_6079();
        class_1799 itemInHand = livingEntity.method_6047();
        // Returns only when both hands are empty; with one stack present, the empty one is still
        // passed on and renderItem drops it.
        if (itemStackInOffhand.method_7960() && itemInHand.method_7960()) {
            return;
        }
        // Brackets both hands and is closed at 74, before the extras calls, which run outside it.
        poseStack.method_22903();
        boolean isSwingInProgress = animator.isSwinging();
        // The right-hand models carry the main-hand stack; a stack that SlashBladeAnimations
        // recognizes is not drawn here.
        if (!heldItemModel.getRightHandModels().isEmpty() && !SlashBladeAnimations.isSlashBlade(itemInHand)) {
            // Only the main-hand path is wrapped in prepareHeldItem and finishHeldItem, so keep
            // the two calls paired if this block changes.
            ItemRenderHelper.prepareHeldItem(livingEntity, itemInHand);
            renderItem(heldItemModel, livingEntity, itemInHand, class_811.field_4320, class_1306.field_6183, poseStack, buffer, packedLight);
            // During a swing, a ModelRenderHook buffer has all its buffers ended after the hand is
            // drawn; other buffer types are left alone.
            if (isSwingInProgress && !itemInHand.method_7960() && (buffer instanceof ModelRenderHook)) {
                ((ModelRenderHook) buffer).endAllBuffers();
            }
            ItemRenderHelper.finishHeldItem(itemInHand);
        }
        if (!heldItemModel.getLeftHandModels().isEmpty() && !SlashBladeAnimations.isSlashBlade(itemStackInOffhand)) {
            // A gun in the off hand is not drawn here, but the ending of buffers below still runs
            // for it.
            if (!CompatHooks.isGun(itemStackInOffhand)) {
                renderItem(heldItemModel, livingEntity, itemStackInOffhand, class_811.field_4323, class_1306.field_6182, poseStack, buffer, packedLight);
            }
            if (isSwingInProgress && !itemStackInOffhand.method_7960() && (buffer instanceof ModelRenderHook)) {
                ((ModelRenderHook) buffer).endAllBuffers();
            }
        }
        poseStack.method_22909();
        // Both calls get only the off-hand stack, and they run whenever either hand held
        // something, even if neither hand was drawn above.
        ItemRenderHelper.renderExtras(itemStackInOffhand, heldItemModel, livingEntity, poseStack, packedLight, partialTick);
        CompatHooks.renderItem(itemStackInOffhand, heldItemModel, livingEntity, poseStack, packedLight, partialTick);
    }

    /**
     * 渲染单个物品
     *
     * @param heldItemModel  手持物品模型
     * @param livingEntity   拥有该物品的生物实体
     * @param itemStack      要渲染的物品堆
     * @param transformType 物品显示变换类型
     * @param arm           使用的手臂（主手/副手）
     * @param poseStack     当前渲染矩阵栈
     * @param buffer        渲染顶点缓冲
     * @param packedLight   光照信息
     */
    protected void renderItem(HeldItemModel heldItemModel, class_1309 livingEntity, class_1799 itemStack, class_811 transformType, class_1306 arm, class_4587 poseStack, class_4597 buffer, int packedLight) {
        // An empty stack draws nothing, neither at the hand nor at the extras.
        if (itemStack.method_7960()) {
            return;
        }
        // Only field_6182 counts as left; any other arm value uses the right-hand extras.
        boolean isLeftHand = arm == class_1306.field_6182;
        poseStack.method_22903();
        // isHiddenForArm receives the pose stack inside this bracket, so whatever it applies is
        // undone at 106 whether or not the item is drawn.
        if (!isHiddenForArm(arm, poseStack, heldItemModel)) {
            // Offsets by one sixteenth (-0.0625) on the second axis and -0.1 on the third, then
            // turns -90 degrees; the extras loop repeats this so both placements match.
            poseStack.method_22904(0.0d, (-1.0d) / 16.0d, -0.1d);
            poseStack.method_22907(class_7833.field_40714.rotationDegrees((-90.0f)));
            // Guns get a further 0.1 shift on the first axis and a 1.25 scale; the extras path
            // applies only the scale, without the shift.
            if (CompatHooks.isGun(itemStack)) {
                poseStack.method_22904(0.1d, 0.0d, 0.0d);
                poseStack.method_22905(1.25f, 1.25f, 1.25f);
            }
            itemInHandRenderer.method_3233(livingEntity, itemStack, transformType, isLeftHand, poseStack, buffer, packedLight);
        }
        poseStack.method_22909();
        (isLeftHand ? heldItemModel.getLeftHandExtras() : heldItemModel.getRightHandExtras()).forEach(parts -> {
            // Each extras entry gets its own bracket, so one entry's transforms never reach the
            // next; the stack is drawn once for each entry that is not hidden.
            poseStack.method_22903();
            if (!BackItemRenderer.isHidden(poseStack, parts)) {
                poseStack.method_22904(0.0d, (-1.0d) / 16.0d, -0.1d);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees((-90.0f)));
                if (CompatHooks.isGun(itemStack)) {
                    poseStack.method_22905(1.25f, 1.25f, 1.25f);
                }
                itemInHandRenderer.method_3233(livingEntity, itemStack, transformType, isLeftHand, poseStack, buffer, packedLight);
            }
            poseStack.method_22909();
        });
    }

    /**
     * 判断指定手臂是否被隐藏
     *
     * @param arm          要检查的手臂
     * @param poseStack    当前渲染矩阵栈
     * @param heldItemModel 手持物品模型
     * @return 如果手臂被隐藏则返回true，否则返回false
     */
    protected boolean isHiddenForArm(class_1306 arm, class_4587 poseStack, HeldItemModel heldItemModel) {
        // Uses the same split as render: the left-hand models for field_6182 and the right-hand
        // models for any other value.
        if (arm == class_1306.field_6182) {
            return BackItemRenderer.isHidden(poseStack, heldItemModel.getLeftHandModels());
        }
        return BackItemRenderer.isHidden(poseStack, heldItemModel.getRightHandModels());
    }
}
