// Stand-in for the Fabric loader: the mods it loaded (from their fabric.mod.json), the side it runs on and the game's
// config folder.
// The launcher's Fabric run fills it.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private EnvType environmentType = EnvType.CLIENT;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public Collection<ModContainer> getAllMods() {
        return mods.values();
    }

    public EnvType getEnvironmentType() {
        return environmentType;
    }

    /** The config folder of the game (under the working directory, as the Forge runs' FMLPaths.CONFIGDIR). */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /** The loader's side (set by the launcher). */
    public void setEnvironmentType(EnvType environmentType) {
        this.environmentType = environmentType;
    }

    /** Adds a loaded mod (the launcher, from a fabric.mod.json). */
    public void addMod(ModContainer mod) {
        mods.put(mod.getMetadata().getId(), mod);
    }
}
