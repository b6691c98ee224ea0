// Stand-in for Minecraft's argument type info: how an argument type of a command tree is described to clients
// (a registry entry per argument type).
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;

public interface ArgumentTypeInfo<A extends ArgumentType<?>, T> {
}
