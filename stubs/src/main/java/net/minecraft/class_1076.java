// Stand-in for Minecraft's language manager (LanguageManager), in intermediary names (the Fabric parts): the game's
// language is English (US).
package net.minecraft;

public class class_1076 {
    /** The language code. */
    public String method_4669() {
        return "en_us";
    }
}
