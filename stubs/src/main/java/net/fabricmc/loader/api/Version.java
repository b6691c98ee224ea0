// Stand-in for a Fabric mod's version, as written in its fabric.mod.json.
package net.fabricmc.loader.api;

public record Version(String getFriendlyString) {
}
