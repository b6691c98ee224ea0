// Stand-in for Mojang's Brigadier command library: marker for a kind of command error, written for this project.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
