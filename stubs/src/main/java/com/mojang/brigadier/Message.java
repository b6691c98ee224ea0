// Stand-in for Mojang's Brigadier command library: text of a command message, written for this project.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
