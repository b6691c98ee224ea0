/*
 * Client-only helpers tied to the Touhou Little Maid mod. They register a screen-open callback and
 * a renderer factory, and they answer type checks on entities and items. The factory stores each
 * renderer it builds in a static field. As a result, getMaidRenderer returns null until the mod
 * has invoked that factory at least once.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.client.renderer.entity.EntityMaidRenderer;
import com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.OpenYsmMaidScreenEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.item.EntityChair;
import com.github.tartaricacid.touhoulittlemaid.entity.item.EntitySit;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.item.ItemHakureiGohei;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;

@Environment(value = EnvType.CLIENT)
public class MaidClientHelper {
    private static MaidGeoRenderer maidRenderer;

    static void registerEvents() {
        OpenYsmMaidScreenEvent.CALLBACK.register(new YsmMaidScreenOpener());
    }

    static void registerRenderers() {
        // The lambda both builds and caches the renderer, so each later factory call replaces the
        // cached instance.
        EntityMaidRenderer.YSM_ENTITY_MAID_RENDERER = (context) -> maidRenderer = new MaidGeoRenderer(context);
    }

    static boolean isMaid(class_1297 entity) {
        return entity instanceof EntityMaid;
    }

    static boolean isYsmMaid(class_1297 entity) {
        if (entity instanceof EntityMaid maid) {
            // Returns true only when the maid holds render data of the shared animatable type and
            // also reports a YSM model. When that data is absent, isYsmModel is never consulted.
            return maid.OoOo0OooO0OOO0Oo00000o00(MaidAnimatableProvider.animatableType).isPresent() && maid.isYsmModel();
        }
        return false;
    }

    static boolean isChair(class_1297 entity) {
        return entity instanceof EntityChair;
    }

    static boolean isSit(class_1297 entity) {
        return entity instanceof EntitySit;
    }

    static String getChairModelId(class_1297 entity) {
        // Entities that are not chairs yield an empty string rather than null.
        return entity instanceof EntityChair ? ((EntityChair) entity).getModelId() : "";
    }

    static boolean isFishingMaid(class_1309 entity) {
        // A maid counts as fishing while its fishing field is non-null.
        return entity instanceof EntityMaid maid && maid.fishing != null;
    }

    static void enableYsmModel(class_1309 entity) {
        if (entity instanceof EntityMaid maid) {
            // Enabling happens only when the returned optional holds a value; otherwise the call
            // changes nothing.
            maid.o0OO00OoOo0oOoOOo0OOOO00().ifPresent(maidEntity -> maidEntity.setEnabled(true));
        }
    }

    static boolean isGohei(class_1792 item) {
        return item instanceof ItemHakureiGohei;
    }

    static MaidGeoRenderer getMaidRenderer() {
        return maidRenderer;
    }
}
