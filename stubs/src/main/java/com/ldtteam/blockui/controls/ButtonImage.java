// Stand-in for BlockUI's ButtonImage control: the text on the button.
package com.ldtteam.blockui.controls;

import net.minecraft.network.chat.Component;

public class ButtonImage {
    private Component text;

    public void setText(Component text) {
        this.text = text;
    }

    public Component getText() {
        return text;
    }
}
