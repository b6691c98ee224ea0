/*
 * Wraps optional support for the Amecs key-binding mod. detect() records whether a mod with id
 * "amecs" is loaded, and isAmecsLoaded() reports that flag, which stays false until detect() runs.
 * createFactory() hands out a factory that turns a KeyMappingBuilder into an Amecs key binding.
 * That binding carries the builder's alt, ctrl and shift modifiers and its handler, so each change
 * in pressed state reaches the handler.
 */
package com.obretra.bradetix;

import de.siphalor.amecs.api.AmecsKeyBinding;
import de.siphalor.amecs.api.KeyModifiers;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/**
 * Amecs 键绑定兼容工具类
 */
public class AmecsCompat {
    private static final String AMECS_MOD_ID = "amecs";

    private static boolean amecsLoaded;

    /**
     * 检测 Amecs 模组是否已加载
     */
    public static void detect() {
        amecsLoaded = FabricLoader.getInstance().isModLoaded(AMECS_MOD_ID);
    }

    public static boolean isAmecsLoaded() {
        return amecsLoaded;
    }

    /**
     * 创建一个新的键绑定工厂实例
     * @return 工厂实例
     */
    public static KeyBindingFactory createFactory() {
        return new DefaultKeyBindingFactory();
    }

    /**
     * 默认的键绑定工厂实现
     * 基于构建器创建支持修饰键的键绑定。
     */
    private static class DefaultKeyBindingFactory implements KeyBindingFactory {
        @Override
        public class_304 build(KeyMappingBuilder builder) {
            // KeyModifiers takes alt, ctrl and shift in that order, matching the builder getters
            // passed here.
            return new CompatKeyBinding(builder.getName(), builder.getConflictContext(), builder.getKeyCode(), builder.getCategory(), new KeyModifiers(builder.isAlt(), builder.isCtrl(), builder.isShift()), builder.getHandler());
        }
    }

    /**
     * 兼容键绑定实现
     * 继承 AmecsKeyBinding 并在按键状态变化时通知 KeyHandler。
     */
    private static class CompatKeyBinding extends AmecsKeyBinding {
        /** 按键事件监听器 */
        private final KeyHandler handler;

        public CompatKeyBinding(String name, class_3675.class_307 type, int code, String category, KeyModifiers modifiers, KeyHandler handler) {
            super(name, type, code, category, modifiers);
            this.handler = handler;
        }

        /**
         * 按键状态变化时转发给外部监听器
         * @param pressed 是否按下
         */
        @Override
        public void method_23481(boolean pressed) {
            // The superclass call runs first, so whatever state it records is in place before the
            // handler is told.
            super.method_23481(pressed);
            this.handler.handle(this, pressed);
        }
    }
}
