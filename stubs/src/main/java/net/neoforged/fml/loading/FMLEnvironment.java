// Stand-in for NeoForge's loading environment: the side this game runs on.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;

    /** The later form of dist. */
    public static Dist getDist() {
        return dist;
    }
    public static boolean production = false;
}
