// Stand-in for the Fabric loader's client entrypoint type: called on the client after the main entrypoints.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
