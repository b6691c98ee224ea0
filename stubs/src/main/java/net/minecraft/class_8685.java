// Stand-in for Minecraft's skin textures (SkinTextures), in intermediary names (the Fabric parts): the skin and cape
// textures.
package net.minecraft;

public record class_8685(class_2960 comp_1626, class_2960 comp_1628) {
}
