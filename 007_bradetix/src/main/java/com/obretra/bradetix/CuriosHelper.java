package com.obretra.bradetix;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;

public class CuriosHelper {

    /**
     * The first stack of the slot type that the predicate accepts, or null.
     */
    @Nullable
    public static ItemStack findStack(CuriosApi.StacksHandler handler, Predicate<ItemStack> predicate) {
        for (ItemStack stack : handler.getStacks()) {
            if (!stack.isEmpty() && predicate.test(stack)) {
                return stack;
            }
        }
        return null;
    }
}
