// Stand-in for Minecraft's mutable chat text (MutableText), in intermediary names (the Fabric parts): it holds the
// text as the Mojang-named stand-in builds it.
package net.minecraft;

import net.minecraft.network.chat.MutableComponent;

public class class_5250 implements class_2561 {
    private final MutableComponent text;

    class_5250(MutableComponent text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text.getString();
    }

    @Override
    public String toString() {
        return getString();
    }

    public class_5250 method_10852(class_2561 sibling) {
        text.append(sibling.getString());
        return this;
    }

    public class_5250 method_27693(String literal) {
        text.append(literal);
        return this;
    }
}
