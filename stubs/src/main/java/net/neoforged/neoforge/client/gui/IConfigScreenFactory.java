// Stand-in for NeoForge's IConfigScreenFactory: the extension point by which a mod gives the mods list its
// configuration screen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public interface IConfigScreenFactory {
    Screen createScreen(ModContainer container, Screen modListScreen);
}
