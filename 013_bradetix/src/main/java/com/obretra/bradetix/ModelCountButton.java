/*
 * A 20-by-20 button whose label is the number of model files ModelLoader holds for the client
 * player's model location. It falls back to the superclass label when there is no player, no model
 * capability, or no entry for that location.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class ModelCountButton extends HighlightedButton
{

    public ModelCountButton(int x, int y)
    {
        // The click handler does nothing, so the button only displays a value.
        super(x, y, 20, 20, StringTextComponent.field_240750_d_, button -> {});
    }


    @ClientOnly
    @Override
    public ITextComponent func_230458_i_()
    {
        ClientPlayerEntity playerEntity = Minecraft.func_71410_x().field_71439_g;
        if (playerEntity != null)
        {
            return playerEntity.getCapability(PlayerCapabilities.modelCapability).map(playerModel -> {
                ResourceLocation location = playerModel.getLocation();
                if (ModelLoader.modelFiles.containsKey(location))
                {
                    // Example: if modelFiles maps the player's location to a collection of three
                    // entries, the label becomes "3".
                    String count = String.valueOf(ModelLoader.modelFiles.get(location).size());
                    return new StringTextComponent(count);
                }
                return super.func_230458_i_();
            }).orElse(super.func_230458_i_());
        }
        return super.func_230458_i_();
    }

}
