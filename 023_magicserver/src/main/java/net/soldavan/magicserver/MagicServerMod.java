/*
 * Mod entry point that NeoForge builds with the mod event bus, its container and the running side.
 * The constructor hands the mod bus to each registry class so that their deferred entries are
 * created when registry events fire. It then subscribes this instance to the game-wide NeoForge
 * bus, where onRegisterCommands adds the structure dump command. On the client side only, it also
 * registers a factory for the config screen.
 */
package net.soldavan.magicserver;

import net.soldavan.magicserver.advancement.MMSAdvancementTriggers;
import net.soldavan.magicserver.command.DumpStructureCommand;
import net.soldavan.magicserver.item.MMSItemRegistry;
import net.soldavan.magicserver.loot.LootRegistry;
import net.soldavan.magicserver.recipe.AetherRecipeRegistry;
import net.soldavan.magicserver.soulbound.Soulbound;
import net.soldavan.magicserver.spell.MMSSpellRegistry;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(MagicServerMod.MODID)
public class MagicServerMod {

    /**
     * Namespace for every id this mod registers, and the mod id that the datagen classes pass on
     * as well.
     */
    public static final String MODID = "magic_server";


    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public MagicServerMod(IEventBus eventBus, ModContainer modContainer, Dist dist) {
        // 注册法术
        MMSSpellRegistry.register(eventBus);

        // 注册配方
        AetherRecipeRegistry.register(eventBus);

        // 注册战利品
        LootRegistry.register(eventBus);

        // 注册物品
        MMSItemRegistry.register(eventBus);

        // 注册成就触发器
        MMSAdvancementTriggers.register(eventBus);

        // 注册绑定物品事件
        Soulbound.register(eventBus, modContainer);

        // Command registration is posted on the game bus, not the mod bus, so without this the
        // @SubscribeEvent method below would never run.
        NeoForge.EVENT_BUS.register(this);


        if (dist == Dist.CLIENT){
            // 注册配置界面
            modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                    (IConfigScreenFactory) ConfigurationScreen::new);
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        DumpStructureCommand.register(event.getDispatcher());
    }
}
