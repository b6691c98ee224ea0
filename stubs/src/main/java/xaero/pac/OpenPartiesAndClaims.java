// Stand-in for the Open Parties and Claims mod's entry class: with it in the mods metadata, the mod counts as loaded.
package xaero.pac;

import net.neoforged.fml.common.Mod;

@Mod("openpartiesandclaims")
public class OpenPartiesAndClaims {
}
