// Stand-in for the Fabric loader's side: the client or a dedicated server.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
