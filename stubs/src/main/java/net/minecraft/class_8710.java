// Stand-in for Minecraft's custom payload (CustomPayload), in intermediary names (the Fabric parts): a payload
// sent on a custom channel, known by its id.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** A custom payload's id (CustomPayload.Id). */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
