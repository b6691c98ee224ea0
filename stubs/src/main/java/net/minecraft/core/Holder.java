// Stand-in for Minecraft's Holder: a registry entry with its key and the tags it is bound to.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    boolean is(TagKey<T> tag);

    /** SRG name (Forge): is. */
    default boolean m_203656_(TagKey<T> tag) {
        return is(tag);
    }

    class Reference<T> implements Holder<T> {
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();
        private net.minecraft.resources.ResourceKey<T> key;

        public Reference(T value) {
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
        }

        /**
         * Gives null until bindKey is called, where the game's Reference throws
         * IllegalStateException for an unbound key.
         */
        public net.minecraft.resources.ResourceKey<T> key() {
            return key;
        }

        public void bindKey(net.minecraft.resources.ResourceKey<T> key) {
            this.key = key;
        }

        public Stream<TagKey<T>> tags() {
            return tags.stream();
        }

        public void bindTags(Set<TagKey<T>> tags) {
            this.tags.clear();
            this.tags.addAll(tags);
        }
    }
}
