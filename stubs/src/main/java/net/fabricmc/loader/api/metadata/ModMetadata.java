// Stand-in for a Fabric mod's metadata, as its fabric.mod.json gives it: id, version and name.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public record ModMetadata(String getId, Version getVersion, String getName) {
}
