/*
 * Client-only OpenYsmMaidScreenEvent callback: it builds a MaidPreviewWidget for the event's maid
 * and passes it to class_310.method_1551().method_1507, only when the maid's
 * o0OO00OoOo0oOoOOo0OOOO00 result is present.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.OpenYsmMaidScreenEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class YsmMaidScreenOpener implements OpenYsmMaidScreenEvent.Callback {
    @Override
    public void post(OpenYsmMaidScreenEvent maidScreenEvent) {
        if (maidScreenEvent.getMaid().o0OO00OoOo0oOoOOo0OOOO00().isPresent()) {
            MaidPreviewWidget maidPreviewWidget = new MaidPreviewWidget(maidScreenEvent.getMaid());
            class_310.method_1551().method_1507(maidPreviewWidget);
        }
    }
}
