// Stand-in for the game's resource location under its later name (Identifier): a namespace and a path, written
// "namespace:path"; equal to the ResourceLocation of the same text.
package net.minecraft.resources;

public class Identifier extends ResourceLocation {
    private Identifier(String namespace, String path) {
        super(namespace, path);
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public static Identifier parse(String location) {
        int colon = location.indexOf(':');
        return colon < 0 ? withDefaultNamespace(location) : new Identifier(location.substring(0, colon), location.substring(colon + 1));
    }

    public static Identifier tryParse(String location) {
        try {
            return parse(location);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public Identifier withPath(String path) {
        return new Identifier(getNamespace(), path);
    }
}
