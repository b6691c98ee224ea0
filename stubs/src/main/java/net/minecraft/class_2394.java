// Stand-in for Minecraft's particle effect (ParticleEffect), in intermediary names (the Fabric parts): the particle's
// type id.
package net.minecraft;

public record class_2394(class_2960 type) {
}
