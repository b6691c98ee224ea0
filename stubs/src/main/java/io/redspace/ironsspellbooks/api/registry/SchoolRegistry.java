// Stand-in for Iron's Spells' SchoolRegistry: the schools of magic the code names, by id.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.resources.ResourceLocation;

public class SchoolRegistry {
    public static final ResourceLocation ENDER_RESOURCE = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "ender");
}
