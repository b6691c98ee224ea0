// Stand-in for Minecraft's key mapping (with NeoForge's key modifier): a named action bound to a
// key, counting presses until the game consumes them.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private final String name;
    private final String category;
    private final InputConstants.Key defaultKey;
    private final KeyModifier defaultModifier;
    private InputConstants.Key key;
    private KeyModifier modifier;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this(name, KeyModifier.NONE, type.getOrCreate(keyCode), category);
    }

    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Type type, int keyCode, String category) {
        this(name, modifier, type.getOrCreate(keyCode), category);
    }

    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Type type, int keyCode, Category category) {
        this(name, modifier, type.getOrCreate(keyCode), category.label());
    }

    public KeyMapping(String name, KeyModifier modifier, InputConstants.Key key, String category) {
        this.name = name;
        this.category = category;
        this.defaultKey = key;
        this.key = key;
        this.defaultModifier = modifier;
        this.modifier = modifier;
        ALL.put(name, this);
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public InputConstants.Key getDefaultKey() {
        return defaultKey;
    }

    public KeyModifier getKeyModifier() {
        return modifier;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    /** Whether the key event (key code, or scan code for a scan-code mapping) is this mapping's key. */
    public boolean matches(int keyCode, int scanCode) {
        return keyCode == InputConstants.UNKNOWN.getValue()
                ? key.getType() == InputConstants.Type.SCANCODE && key.getValue() == scanCode
                : key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keyCode;
    }

    /** Whether the key event is this mapping's key (the later form of matches(int, int)). */
    public boolean matches(net.minecraft.client.input.KeyEvent event) {
        return matches(event.key(), event.scancode());
    }

    public boolean isUnbound() {
        return key.equals(InputConstants.UNKNOWN);
    }

    public boolean isDown() {
        return isDown;
    }

    /** Whether the mapping was pressed since the last call (one press taken each call). */
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public void setDown(boolean down) {
        this.isDown = down;
    }

    public Component getTranslatedKeyMessage() {
        Component keyName = key.getDisplayName();
        if (modifier == KeyModifier.NONE || isUnbound()) return keyName;
        return Component.translatable(modifier.getName()).append(" + ").append(keyName);
    }

    /** Presses every mapping bound to the key with the given modifier, as the game's input handler does. */
    public static List<KeyMapping> click(InputConstants.Key key, KeyModifier active) {
        List<KeyMapping> pressed = new ArrayList<>();
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key.equals(key) && mapping.modifier == active) {
                mapping.clickCount++;
                pressed.add(mapping);
            }
        }
        return pressed;
    }

    public static void click(InputConstants.Key key) {
        click(key, KeyModifier.NONE);
    }

    public static void set(InputConstants.Key key, boolean down) {
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key.equals(key)) mapping.isDown = down;
        }
    }

    public static void resetMapping() {
        // Mappings are looked up by key on each press, so there is no table to rebuild.
    }

    public static KeyMapping get(String name) {
        return ALL.get(name);
    }

    /** The later form of a mapping's category: an id, shown under "key.category.NAMESPACE.PATH". */
    public record Category(net.minecraft.resources.ResourceLocation id) {
        public String label() {
            return "key.category." + id.getNamespace() + "." + id.getPath();
        }
    }

    @Override
    public int compareTo(KeyMapping other) {
        return category.equals(other.category) ? name.compareTo(other.name) : category.compareTo(other.category);
    }

    /** Forge's form: its conflict context and key modifier (the mapping keeps NeoForge's modifier of the same name). */
    public KeyMapping(String name, net.minecraftforge.client.settings.KeyConflictContext context,
            net.minecraftforge.client.settings.KeyModifier modifier, InputConstants.Type type, int keyCode, String category) {
        this(name, KeyModifier.valueOf(modifier.name()), type.getOrCreate(keyCode), category);
    }

    // SRG names (Forge): matches, isDown, getTranslatedKeyMessage
    public boolean m_90832_(int keyCode, int scanCode) {
        return matches(keyCode, scanCode);
    }

    public boolean m_90857_() {
        return isDown();
    }

    public Component m_90863_() {
        return getTranslatedKeyMessage();
    }

    // SRG name (Forge 1.19): consumeClick
    public boolean m_90859_() {
        return consumeClick();
    }
}
