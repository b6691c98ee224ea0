/*
 * Server config holder built once in the static block: configure runs the private constructor on a
 * fresh builder, and the pair yields both the instance whose fields read values and the spec
 * LightmansCompat registers.
 */
package io.github.lorsavo.lightmanscompat;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class NodeConfig {

    public static final NodeConfig INSTANCE;
    public static final ModConfigSpec SPEC;

    static {
        Pair<NodeConfig, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(NodeConfig::new);
        INSTANCE = pair.getLeft();
        SPEC = pair.getRight();
    }

    /**
     * Money value charged each day for each claimed chunk.
     */
    public final ModConfigSpec.ConfigValue<String> claimUnitPrice;

    private NodeConfig(ModConfigSpec.Builder builder) {
        // Stored as a string defaulting to "1"; nothing here parses or checks it.
        claimUnitPrice = builder.comment("Money value charged each day for each claimed chunk").define("claimUnitPrice", "1");
    }
}
