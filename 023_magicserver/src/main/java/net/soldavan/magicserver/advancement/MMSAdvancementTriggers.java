/*
 * Holds the mod's deferred register for advancement criterion triggers and attaches it to the mod
 * bus.
 */
package net.soldavan.magicserver.advancement;

import net.soldavan.magicserver.MagicServerMod;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * MagicServer Mod自定义进度触发器注册类
 */
public class MMSAdvancementTriggers {
    /**
     * Entries added here, such as the firework launcher trigger, are created only after register
     * attaches this register to the mod bus and the registry event fires.
     */
    public static final DeferredRegister<CriterionTrigger<?>> TRIGGERS =
            DeferredRegister.create(Registries.TRIGGER_TYPE, MagicServerMod.MODID);

    // 烟花发射器触发器
    public static final DeferredHolder<CriterionTrigger<?>, FireworkLauncherTrigger> FIREWORK_LAUNCHER =
            TRIGGERS.register("firework_launcher", FireworkLauncherTrigger::new);

    /**
     * 注册所有触发器
     */
    public static void register(IEventBus modEventBus) {
        TRIGGERS.register(modEventBus);
        // The count covers every entry queued on TRIGGERS before this call.
        MagicServerMod.LOGGER.info("注册成就触发器: {} 个触发器", TRIGGERS.getEntries().size());
    }
}
