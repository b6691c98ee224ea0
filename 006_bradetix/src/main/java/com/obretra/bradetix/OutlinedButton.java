/*
 * A Button whose m_6303_ draws with fixed colours. It calls m_93179_ over the full area from
 * (f_93620_, f_93621_) out by f_93618_ and f_93619_. While m_198029_ holds, it adds four one-unit
 * bands on that area's edges, then draws m_6035_ through m_93215_.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class OutlinedButton extends Button {
    public OutlinedButton(int i, int i2, int i3, int i4, Component component, Button.OnPress onPress) {
        super(i, i2, i3, i4, component, onPress);
    }

    @Override
    @SyncedMember
    public void m_6303_(PoseStack poseStack, int i, int i2, float f) {
        Font font = Minecraft.m_91087_().f_91062_;
        m_93179_(poseStack, this.f_93620_, this.f_93621_, this.f_93620_ + this.f_93618_, this.f_93621_ + this.f_93619_, -12369342, -12369342);
        if (m_198029_()) {
            // The two side bands are shortened by one at each end, so they do not overlap the top
            // and bottom bands.
            m_93179_(poseStack, this.f_93620_, this.f_93621_ + 1, this.f_93620_ + 1, (this.f_93621_ + this.f_93619_) - 1, -790560, -790560);
            m_93179_(poseStack, this.f_93620_, this.f_93621_, this.f_93620_ + this.f_93618_, this.f_93621_ + 1, -790560, -790560);
            m_93179_(poseStack, (this.f_93620_ + this.f_93618_) - 1, this.f_93621_ + 1, this.f_93620_ + this.f_93618_, (this.f_93621_ + this.f_93619_) - 1, -790560, -790560);
            m_93179_(poseStack, this.f_93620_, (this.f_93621_ + this.f_93619_) - 1, this.f_93620_ + this.f_93618_, this.f_93621_ + this.f_93619_, -790560, -790560);
        }
        // Integer division: f_93619_ = 20 gives an offset of (20 - 8) / 2 = 6, and an odd
        // difference is rounded down.
        m_93215_(poseStack, font, m_6035_(), this.f_93620_ + (this.f_93618_ / 2), this.f_93621_ + ((this.f_93619_ - 8) / 2), 15986656);
    }
}
