// Stand-in for Minecraft's block state (BlockState), in intermediary names (the Fabric parts): a block; its tags are
// the block's.
package net.minecraft;

import java.util.stream.Stream;

public class class_2680 {
    /** The state of an empty place (air). */
    public static final class_2680 AIR = new class_2680(class_2248.AIR);
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return block.tags().contains(tag);
    }

    public Stream<class_6862<class_2248>> method_40144() {
        return block.tags().stream();
    }
}
