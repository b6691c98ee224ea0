/*
 * Deferred register of this mod's spells in the spell library's registry, holding the random
 * teleport spell; register attaches it to the mod event bus and logs how many entries it holds.
 */
package net.soldavan.magicserver.spell;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.soldavan.magicserver.MagicServerMod;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * MMS 法术注册表
 */
public class MMSSpellRegistry {
    public static final DeferredRegister<AbstractSpell> SPELLS = DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, MagicServerMod.MODID);

    // 随机传送
    public static final DeferredHolder<AbstractSpell, RandomTeleportSpell> RANDOM_TELEPORT = SPELLS.register("random_teleport", RandomTeleportSpell::new);

    public static void register(IEventBus eventBus) {
        SPELLS.register(eventBus);
        // getEntries counts the holders declared above, one here.
        MagicServerMod.LOGGER.info("注册法术: {} 个法术", SPELLS.getEntries().size());
    }
}
