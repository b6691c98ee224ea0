/*
 * Client-only bridge to Touhou Little Maid types. It wraps instanceof checks for maids, chairs,
 * sit entities and the gohei item, reads YSM data from a maid, and wires event handlers and a
 * renderer factory into that mod. Non-matching arguments give false, an empty Optional or an empty
 * string. The YsmMaidRenderer built by the factory is kept in a static field that getMaidRenderer
 * returns; it stays null until the maid mod calls the factory.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.client.renderer.entity.EntityMaidRenderer;
import com.github.tartaricacid.touhoulittlemaid.entity.item.EntityChair;
import com.github.tartaricacid.touhoulittlemaid.entity.item.EntitySit;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.item.ItemHakureiGohei;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.common.NeoForge;

@OnlyIn(Dist.CLIENT)
public class YsmMaidHooks {

    private static YsmMaidRenderer maidRenderer;

    static void registerEventHandlers() {
        NeoForge.EVENT_BUS.register(new MaidScreenEventHandler());
        NeoForge.EVENT_BUS.register(new MaidClientEventHandler());
    }


    static void registerMaidRenderer() {
        // The lambda runs only when the maid renderer invokes the factory. Each call replaces the
        // stored renderer with a new one and returns that same instance.
        EntityMaidRenderer.YSM_ENTITY_MAID_RENDERER = i -> maidRenderer = new YsmMaidRenderer(i);
    }

    static boolean isMaid(Entity entity) {
        return entity instanceof EntityMaid;
    }

    static boolean isYsmMaid(Entity entity) {
        if (entity instanceof EntityMaid maid) {
            // Both conditions must hold: the maid needs YSM data and must also report a YSM model.
            return YsmMaidData.fromMaid(maid).isPresent() && maid.isYsmModel();
        }
        return false;
    }


    static Optional<YsmMaidData> findYsmModel(Entity entity) {
        if (entity instanceof EntityMaid maid) {
            return YsmMaidData.fromMaid(maid);
        }
        return Optional.empty();
    }

    static boolean isChair(Entity entity) {
        return entity instanceof EntityChair;
    }

    static boolean isSit(Entity entity) {
        return entity instanceof EntitySit;
    }

    static String getChairModelId(Entity entity) {
        if (entity instanceof EntityChair chair) {
            return chair.getModelId();
        }
        // Non-chair entities get an empty string rather than null.
        return "";
    }

    static boolean isFishingMaid(LivingEntity entity) {
        // Tests the maid's own fishing field, not the YSM fishing flag that setMaidFishing sets.
        return entity instanceof EntityMaid maid && maid.fishing != null;
    }

    static void setMaidFishing(LivingEntity entity) {
        if (entity instanceof EntityMaid maid) {
            // Only ever sets the flag to true, and does nothing when the maid has no YSM data.
            YsmMaidData.fromMaid(maid).ifPresent(data -> data.setFishing(true));
        }
    }

    static boolean isHakureiGohei(Item item) {
        return item instanceof ItemHakureiGohei;
    }

    static YsmMaidRenderer getMaidRenderer() {
        return maidRenderer;
    }
}
