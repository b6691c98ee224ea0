package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;
import net.irisshaders.iris.api.v0.IrisApi;
import net.irisshaders.iris.pbr.loader.PBRTextureLoader;
import net.irisshaders.iris.pbr.loader.PBRTextureLoaderRegistry;
import net.irisshaders.iris.uniforms.CapturedRenderingState;
import net.irisshaders.iris.vertices.IrisVertexFormats;
import net.minecraft.class_1044;
import net.minecraft.class_293;
import net.minecraft.class_3300;

/**
 * 伊芮丝着色器兼容工具类
 * 负责检测 Iris 是否加载、跟踪渲染通道状态、打包渲染上下文、注册 PBR 纹理加载器。
 */
public class IrisCompat {
    /**
     * Mod id looked up in the Fabric loader to decide whether the Iris hooks are set up.
     */
    private static final String IRIS_MOD_ID = "iris";

    private static boolean irisEnabled = false;

    /**
     * -1 means no state has been captured yet. captureState overwrites it only while Iris is
     * enabled.
     */
    private static long packedRenderState = -1L;

    private static boolean lastShadowPass = false;

    /** Iris 实体顶点格式 */
    private static class_293 vertexFormat;

    /**
     * 初始化 Iris 兼容层
     * 通过 Fabric 模块容器检测 Iris 模组是否加载
     * 检测成功后加载顶点格式并注册 PBR 纹理加载器
     */
    public static void setup() {
        // When Iris is absent nothing runs, so irisEnabled stays false and vertexFormat stays
        // null.
        FabricLoader.getInstance().getModContainer(IRIS_MOD_ID).ifPresent(modContainer -> {
            try {
                // Iris classes are first touched inside the try, so a missing or mismatched Iris
                // API surfaces as a Throwable here and is logged.
                vertexFormat = IrisVertexFormats.ENTITY;
                isShadowPassActive();
                IrisPbrLoader.register();
                // Set only after every step has succeeded, so a failure part way leaves compat
                // disabled.
                irisEnabled = true;
            } catch (Throwable th) {
                BradeTix.LOGGER.error("Failed to setup iris compat", th);
                // Both fields are reset so callers never see a vertex format without the enabled
                // flag.
                vertexFormat = null;
                irisEnabled = false;
            }
        });
    }

    public static boolean isEnabled() {
        return irisEnabled;
    }

    /**
     * Whether Iris draws with a shader pack now (render state is then built on the render thread).
     */
    public static boolean isShaderPackInUse() {
        return irisEnabled && IrisApi.getInstance().isShaderPackInUse();
    }

    /**
     * 检查当前是否处于伊芮丝的阴影渲染通道
     * @return 若正在渲染阴影通道返回 true
     */
    public static boolean isShadowPassActive() {
        // Short-circuits, so IrisApi is never called while compat is disabled.
        return irisEnabled && IrisApi.getInstance().isRenderingShadowPass();
    }

    /**
     * 将当前 Iris 的渲染上下文状态打包为一个长整型
     * 打包布局（低16位→高16位）：[实体ID | 方块实体ID | 物品ID]
     * @return 打包后的64位状态值
     */
    private static long packCapturedState() {
        // Each id is cut to its low 16 bits, e.g. 65541 becomes 5.
        short entityId = (short) CapturedRenderingState.INSTANCE.getCurrentRenderedEntity();
        short blockEntityId = (short) CapturedRenderingState.INSTANCE.getCurrentRenderedBlockEntity();
        short itemId = (short) CapturedRenderingState.INSTANCE.getCurrentRenderedItem();
        // For non-negative ids, entity 5, block entity 2 and item 1 pack to 0x0000_0001_0002_0005.
        return (((long) itemId & 0xFFFFL) << 32) | (((long) blockEntityId & 0xFFFFL) << 16) | ((long) entityId & 0xFFFFL);
    }

    /**
     * 捕获当前的渲染状态
     * 在 Iris 启用时打包当前渲染上下文并记录阴影通道状态
     */
    public static void captureState() {
        // While disabled, both fields keep their last values (initially -1 and false).
        if (irisEnabled) {
            packedRenderState = packCapturedState();
            // Read together with the packed state so both describe the same moment.
            lastShadowPass = IrisApi.getInstance().isRenderingShadowPass();
        }
    }

    /**
     * PBR 纹理加载器
     * 将纹理的法线贴图和镜面贴图交给 Iris。
     */
    private static class IrisPbrLoader implements PBRTextureLoader<NativeTexture> {
        /** 单例实例 */
        private static final IrisPbrLoader INSTANCE = new IrisPbrLoader();

        /**
         * 向 Iris 回调注册 PBR 纹理贴图（法线、镜面）
         * 若 NativeTexture 存在对应的 PBR 变体则接受该贴图
         * @param nativeTexture 原生纹理对象（可能包含 PBR 变体）
         * @param manager 资源管理器（未使用）
         * @param registry Iris 注册回调，用于注册法线和镜面贴图
         */
        public void acceptPbrTextures(NativeTexture nativeTexture, class_3300 manager, PBRTextureLoader.PBRTextureConsumer registry) {
            // A missing variant is simply skipped. Normal and specular maps are handled
            // independently.
            class_1044 normalTexture = nativeTexture.getVariants().get(PbrTextureType.NORMAL);
            if (normalTexture != null) {
                registry.acceptNormalTexture(normalTexture);
            }
            class_1044 specularTexture = nativeTexture.getVariants().get(PbrTextureType.SPECULAR);
            if (specularTexture != null) {
                registry.acceptSpecularTexture(specularTexture);
            }
        }

        public static void register() {
            // The loader is registered for NativeTexture, and the cast in load relies on that.
            PBRTextureLoaderRegistry.INSTANCE.register(NativeTexture.class, INSTANCE);
        }

        @Override
        public void load(class_1044 texture, class_3300 resourceManager, PBRTextureLoader.PBRTextureConsumer consumer) {
            acceptPbrTextures((NativeTexture) texture, resourceManager, consumer);
        }
    }
}
