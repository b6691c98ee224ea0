// Stand-in for Minecraft's block state (BlockState), in intermediary names (the Fabric parts): a block and its
// property values; its tags are the block's.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class class_2680 {
    /** The state of an empty place (air). */
    public static final class_2680 AIR = new class_2680(class_2248.AIR);
    private final class_2248 block;
    private final Map<class_2769<?>, Object> properties = new HashMap<>();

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

    @SuppressWarnings("unchecked")
    public <T> Optional<T> method_28500(class_2769<T> property) {
        return Optional.ofNullable((T) properties.get(property));
    }

    /** Sets a property's value (whoever places the block). */
    public <T> class_2680 with(class_2769<T> property, T value) {
        properties.put(property, value);
        return this;
    }
}
