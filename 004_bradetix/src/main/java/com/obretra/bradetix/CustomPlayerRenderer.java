/*
 * Renders players through a cached custom model. renderPlayer is reached from the method_4054 and
 * method_3936 overrides. It skips aiming players and players with no PlayerModelCache, refreshes
 * the model, and lets PlayerRenderEvent listeners cancel the render or supply a texture before
 * drawing. The texture and the player it belongs to are kept in two fields that getTextureLocation
 * reads back. canRender filters by distance, the local client player and team rules, and
 * renderNameTag can draw an objective score line before the name.
 */
package com.obretra.bradetix;

import net.minecraft.class_1047;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_746;
import net.minecraft.class_8646;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

public class CustomPlayerRenderer extends AbstractSteveLivingRenderer {
    // 当前纹理存储变量
    private class_2960 currentTexture;
    // Player whose texture is held in currentTexture
    private WeakReference<class_1657> currentPlayer = new WeakReference<>(null);

    /**
     * 渲染器构造函数
     * 
     * @param context 渲染上下文
     */
    public CustomPlayerRenderer(class_5617.class_5618 context) {
        super(context);
        // 添加模型层
        addLayer(new FabricHeldItemLayer(context.method_43338())); // 手持物品渲染
        addLayer(new MaidBackItemLayer(context));
        addLayer(new ContextualLayer(context)); // 上下文感知渲染
    }

    /**
     * 主渲染方法
     * 处理玩家渲染逻辑的核心流程
     */
    public void renderPlayer(class_1657 player, float entityYaw, float partialTick, class_4587 poseStack,
            class_4597 multiBufferSource, int packedLight) {
        // 瞄准状态检查
        if (CompatHooks.isAiming(player)) {
            // Returns before the texture fields are updated, so an aiming player leaves the cache
            // as the last render set it.
            return;
        }
        // 模型有效性验证
        PlayerModelCache model = (PlayerModelCache) player.getModelCache().orElse(null);
        // An empty model cache becomes a plain null check through orElse(null); the cast assumes
        // any present cache is a PlayerModelCache.
        if (model == null) {
            return;
        }

        // Refreshed before the event is built, so listeners see the current model and its
        // getModelName().
        model.refreshModelIfStale(); // 模型状态准备
                               // 触发渲染事件
        PlayerRenderEvent renderEvent = new PlayerRenderEvent(player, model, model.getModelName());
        PlayerRenderEvent.Result renderResult = ((PlayerRenderEvent.Listener) PlayerRenderEvent.EVENT.invoker())
                .onSpecialPlayerRender(renderEvent);
        // A cancelled render leaves currentTexture and currentPlayer untouched, so
        // getTextureLocation keeps returning the values from the last render that went ahead.
        if (renderResult == PlayerRenderEvent.Result.CANCEL) {
            return; // 允许事件取消渲染
        }
        // Captured after listeners run and only for a render that goes ahead: the texture drawn below.
        this.currentTexture = renderEvent.getTexture();
        // The weak reference does not keep the player reachable; once collected, get() yields
        // null, which never equals the argument, so getTextureLocation falls back to the
        // capability lookup.
        this.currentPlayer = new WeakReference<>(player);
        // 实体渲染
        renderEntityWithTexture(model, renderEvent.getTexture(), entityYaw, partialTick, poseStack, multiBufferSource,
                packedLight);
    }

    /**
     * 条件渲染检查
     * 判断玩家是否满足渲染条件
     */
    public boolean canRender(class_1657 player) {
        // The method_23168 value is compared with the square of the limit: 32 when method_21751 is
        // true, else 64, so the cut-offs are 1024 and 4096.
        double distance = this.field_4676.method_23168(player);
        float maxRenderDistance = player.method_21751() ? 32.0F : 64.0F;
        if (distance >= maxRenderDistance * maxRenderDistance) {
            return false;
        }
        // 客户端状态验证
        class_310 minecraft = class_310.method_1551();
        class_746 localPlayer = minecraft.field_1724;
        // With no local player there is nothing to compare teams against, so nothing passes.
        if (localPlayer == null) {
            return false;
        }
        // The flag is true when method_5756 returns false for the local player; every passing
        // branch below needs it, except field_1444 when both teams match and method_1199 is true.
        boolean isInvisible = !player.method_5756(localPlayer);
        // Team rules apply only to other players; the local player, or a player with no team, goes
        // on to the final check.
        if (player != localPlayer) {
            class_270 playerTeam = player.method_5781();
            class_268 localTeam = localPlayer.method_5781();
            if (playerTeam != null) {
                // field_1444 needs the same team (method_1206) plus method_1199 or the flag;
                // field_1446 needs a different team plus the flag; field_1443 always fails;
                // field_1442 needs only the flag. Without a local team, the first two reduce to
                // the flag.
                switch (playerTeam.method_1201()) {
                    case field_1444:
                        return localTeam == null ? isInvisible
                                : playerTeam.method_1206(localTeam) && (playerTeam.method_1199() || isInvisible);
                    case field_1446:
                        return localTeam == null ? isInvisible : !playerTeam.method_1206(localTeam) && isInvisible;
                    case field_1443:
                        return false;
                    case field_1442:
                        return isInvisible;
                    default:
                        throw new IllegalStateException("Unknown name tag visibility " + playerTeam.method_1201());
                }
            }
        }

        // The final check needs method_1498 to be true, the player to differ from method_1560, the
        // flag to be set and method_5782 to be false.
        return class_310.method_1498() && player != minecraft.method_1560() && isInvisible && !player.method_5782();
    }

    /**
     * 名称标签渲染
     */
    protected void renderNameTag(class_1657 player, class_2561 displayName, class_4587 poseStack,
            class_4597 bufferSource, int packedLight, float partialTick) {
        // 排除预览/测试实体
        if (PreviewPlayerEntity.isFakePlayer(player)) {
            // Returns before method_22903, so only calls that reach it also reach the matching
            // method_22909 at the end.
            return;
        }
        // 距离可见性检测
        double distance = this.field_4676.method_23168(player);
        poseStack.method_22903();
        // The score line is drawn only when the method_23168 value is below 100; otherwise only
        // the display name is drawn.
        if (distance < 100.0) {
            // 计分板显示逻辑
            class_269 scoreboard = player.method_7327();
            class_266 objective = scoreboard.method_1189(class_8646.field_45158);
            if (objective != null) {
                // The text is the score, a space, then the objective's method_1114 component; a
                // score of 7 gives "7 " followed by that component.
                int score = scoreboard.method_1180(player, objective).method_55409();
                super.method_3926(player,
                        class_2561.method_43470(Integer.toString(score)).method_27693(" ")
                                .method_10852(objective.method_1114()),
                        poseStack, bufferSource, packedLight, partialTick);
                // The 0.25875 offset is applied between the two draws, so only the display name
                // drawn next is shifted.
                poseStack.method_22904(0.0, 0.25875, 0.0);
            }
        }
        super.method_3926(player, displayName, poseStack, bufferSource, packedLight, partialTick);

        poseStack.method_22909();
    }

    /**
     * 实体旋转处理
     */
    protected void setupRotations(class_1657 player, class_4587 poseStack, float bobProgress, float yaw, float pitch,
            float scale) {
        boolean isGoheiVehicle;
        // The superclass rotation runs first, and the 0.5 offset below is added on top of it.
        super.method_4058(player, poseStack, bobProgress, yaw, pitch, scale);
        class_1297 vehicle = player.method_5854();
        isGoheiVehicle = GoheiChecker.isGoheiVehicle(vehicle);

        if (isGoheiVehicle || GoheiChecker.isGoheiCarrier(vehicle)) {
            poseStack.method_22904(0.0, 0.5, 0.0);
        }
    }

    /**
     * Each bridge override casts its argument to class_1657 and forwards it to the typed method,
     * so a non-player argument throws ClassCastException.
     */
    @Override
    public boolean method_3921(class_1309 arg) {
        return canRender((class_1657) arg);
    }

    @Override
    protected void method_4058(class_1309 arg, class_4587 arg2, float f, float g, float h, float i) {
        setupRotations((class_1657) arg, arg2, f, g, h, i);
    }

    public void method_4054(class_1309 arg, float f, float g, class_4587 arg2, class_4597 arg3, int i) {
        renderPlayer((class_1657) arg, f, g, arg2, arg3, i);
    }

    /**
     * 纹理标识获取
     * 纹理缓存机制
     * 
     * @return 玩家对应的纹理标识符
     */
    @NotNull
    public class_2960 getTextureLocation(class_1657 playerEntity) {
        // 优先返回已渲染纹理，否则从玩家模型数据中获取
        if (this.currentTexture == null || this.currentPlayer.get() != playerEntity) {
            // Used before the first render sets currentTexture, and for any player but the last
            // rendered one. A missing capability falls back to method_4539.
            return (class_2960) playerEntity.getCapability(PlayerAnimatable.controllerFactory)
                    .map(AbstractCustomModelLayer::getModelLocation)
                    .orElse(class_1047.method_4539());
        }
        // Reached only when the last render that went ahead was for this same player instance.
        return this.currentTexture;
    }

    @NotNull
    public class_2960 method_3931(class_1297 arg) {
        return getTextureLocation((class_1657) arg);
    }

    @Override
    protected void method_3926(class_1297 entity, class_2561 displayName, class_4587 poseStack,
            class_4597 multiBufferSource, int packedLight, float partialTicks) {
        // renderNameTag calls super.method_3926 directly, so drawing never re-enters this
        // override.
        renderNameTag((class_1657) entity, displayName, poseStack, multiBufferSource,
                packedLight, partialTicks);
    }

    public boolean method_3921(class_1297 arg) {
        return canRender((class_1657) arg);
    }

    public void method_3936(class_1297 arg, float f, float g, class_4587 arg2, class_4597 arg3, int i) {
        renderPlayer((class_1657) arg, f, g, arg2, arg3, i);
    }
}
