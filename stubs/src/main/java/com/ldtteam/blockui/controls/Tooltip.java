// Stand-in for BlockUI's Tooltip control: the text it shows.
package com.ldtteam.blockui.controls;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Tooltip {
    private Component text;

    public void setText(MutableComponent text) {
        this.text = text;
    }

    public void setText(Component text) {
        this.text = text;
    }

    public Component getText() {
        return text;
    }
}
