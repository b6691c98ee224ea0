// Stand-in for Minecraft's sound loader (SoundLoader), in intermediary names (the Fabric parts): the game's own sounds
// are not shipped here, so a stream of one can't be opened.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public class class_4237 {
    public CompletableFuture<class_4234> method_19744(class_2960 id, boolean repeatInstantly) {
        return CompletableFuture.failedFuture(new java.io.FileNotFoundException(id.toString()));
    }
}
