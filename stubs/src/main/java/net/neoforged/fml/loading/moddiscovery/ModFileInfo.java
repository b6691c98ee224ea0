// Stand-in for NeoForge's description of a mod file: its version text.
package net.neoforged.fml.loading.moddiscovery;

public class ModFileInfo {
    private final String version;

    public ModFileInfo(String version) {
        this.version = version;
    }

    public String versionString() {
        return version;
    }
}
