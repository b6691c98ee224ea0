// Stand-in for Minecraft's identifier (Identifier), in intermediary names (the Fabric parts): a namespace and a path.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    /** The older form of making an identifier (set B's code calls the constructor). */
    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** The older form of reading "namespace:path" (set B's code calls it); a malformed id throws. */
    public class_2960(String id) {
        this(method_60654(id).namespace, method_60654(id).path);
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** An identifier in the game's own namespace. */
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    /** Reads "namespace:path" (no namespace: the game's own); null if the text is no identifier. */
    public static class_2960 method_12829(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new class_2960(namespace, path) : null;
    }

    /** Whether the text is a valid "namespace:path" identifier (set B's code checks before making one). */
    public static boolean method_20207(String text) {
        return method_12829(text) != null;
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(class_2960 other) {
        return toString().compareTo(other.toString());
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    /** Parses "namespace:path" (the namespace defaults to minecraft); a malformed id throws. */
    public static class_2960 method_60654(String text) {
        class_2960 id = method_12829(text);
        if (id == null) throw new IllegalArgumentException("Invalid identifier: " + text);
        return id;
    }
}
