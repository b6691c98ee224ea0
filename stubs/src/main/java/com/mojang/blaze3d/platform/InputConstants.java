// Stand-in for Minecraft's input constants: keyboard and mouse keys by GLFW code and by name
// ("key.keyboard.j", "key.mouse.left"), with the name a player reads.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class InputConstants {
    private static final Map<String, Key> BY_NAME = new HashMap<>();
    public static final int KEY_0 = GLFW.GLFW_KEY_0;
    public static final int KEY_A = GLFW.GLFW_KEY_A;
    public static final int KEY_ESCAPE = GLFW.GLFW_KEY_ESCAPE;
    public static final int KEY_P = GLFW.GLFW_KEY_P;
    public static final int PRESS = GLFW.GLFW_PRESS;
    public static final int KEY_LSHIFT = GLFW.GLFW_KEY_LEFT_SHIFT;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    static {
        for (int code = GLFW.GLFW_KEY_SPACE; code <= GLFW.GLFW_KEY_LAST; code++) Type.KEYSYM.getOrCreate(code);
        for (int button = 0; button < 8; button++) Type.MOUSE.getOrCreate(button);
    }

    public static Key getKey(int keyCode, int scanCode) {
        return keyCode == -1 ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    /**
     * Only names already created are found: the keyboard codes and mouse buttons the static block
     * makes, or keys made since. Any other name throws, whereas the game parses a trailing number
     * (a scan code, say) and creates that key.
     */
    public static Key getKey(String name) {
        Key key = BY_NAME.get(name);
        if (key == null) throw new IllegalArgumentException("Unknown key name: " + name);
        return key;
    }

    public enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) {
            this.prefix = prefix;
        }

        public Key getOrCreate(int value) {
            Key key = keys.get(value);
            if (key == null) {
                key = new Key(nameOf(value), this, value);
                keys.put(value, key);
                BY_NAME.put(key.getName(), key);
            }
            return key;
        }

        private String nameOf(int value) {
            if (value == -1) return "key.keyboard.unknown";
            if (this == SCANCODE) return prefix + "." + value;
            if (this == MOUSE) {
                return prefix + "." + switch (value) {
                    case 0 -> "left";
                    case 1 -> "right";
                    case 2 -> "middle";
                    default -> String.valueOf(value + 1);
                };
            }
            if (value >= GLFW.GLFW_KEY_A && value <= GLFW.GLFW_KEY_Z || value >= GLFW.GLFW_KEY_0 && value <= GLFW.GLFW_KEY_9) {
                return prefix + "." + Character.toLowerCase((char) value);
            }
            if (value >= GLFW.GLFW_KEY_F1 && value <= GLFW.GLFW_KEY_F25) return prefix + ".f" + (value - GLFW.GLFW_KEY_F1 + 1);
            String name = switch (value) {
                case GLFW.GLFW_KEY_SPACE -> "space";
                case GLFW.GLFW_KEY_ESCAPE -> "escape";
                case GLFW.GLFW_KEY_ENTER -> "enter";
                case GLFW.GLFW_KEY_TAB -> "tab";
                case GLFW.GLFW_KEY_BACKSPACE -> "backspace";
                case GLFW.GLFW_KEY_INSERT -> "insert";
                case GLFW.GLFW_KEY_DELETE -> "delete";
                case GLFW.GLFW_KEY_HOME -> "home";
                case GLFW.GLFW_KEY_END -> "end";
                case GLFW.GLFW_KEY_PAGE_UP -> "page.up";
                case GLFW.GLFW_KEY_PAGE_DOWN -> "page.down";
                case GLFW.GLFW_KEY_UP -> "up";
                case GLFW.GLFW_KEY_DOWN -> "down";
                case GLFW.GLFW_KEY_LEFT -> "left";
                case GLFW.GLFW_KEY_RIGHT -> "right";
                case GLFW.GLFW_KEY_LEFT_SHIFT -> "left.shift";
                case GLFW.GLFW_KEY_RIGHT_SHIFT -> "right.shift";
                case GLFW.GLFW_KEY_LEFT_CONTROL -> "left.control";
                case GLFW.GLFW_KEY_RIGHT_CONTROL -> "right.control";
                case GLFW.GLFW_KEY_LEFT_ALT -> "left.alt";
                case GLFW.GLFW_KEY_RIGHT_ALT -> "right.alt";
                case GLFW.GLFW_KEY_SLASH -> "slash";
                case GLFW.GLFW_KEY_GRAVE_ACCENT -> "grave.accent";
                case GLFW.GLFW_KEY_MINUS -> "minus";
                case GLFW.GLFW_KEY_EQUAL -> "equal";
                case GLFW.GLFW_KEY_PERIOD -> "period";
                case GLFW.GLFW_KEY_COMMA -> "comma";
                case GLFW.GLFW_KEY_SEMICOLON -> "semicolon";
                case GLFW.GLFW_KEY_LEFT_BRACKET -> "left.bracket";
                case GLFW.GLFW_KEY_RIGHT_BRACKET -> "right.bracket";
                case GLFW.GLFW_KEY_CAPS_LOCK -> "caps.lock";
                // Keys missing from this table, such as keypad keys or the apostrophe, are named
                // by their code number, whereas the game gives each GLFW key a word name.
                default -> String.valueOf(value);
            };
            return prefix + "." + name;
        }
    }

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        /**
         * The game asks GLFW for the key's label on the current keyboard layout; here a
         * single-character name's last part is upper-cased, and any other key gets its translation
         * key.
         */
        public Component getDisplayName() {
            String last = name.substring(name.lastIndexOf('.') + 1);
            if (type == Type.KEYSYM && last.length() == 1 && value != -1) return Component.literal(last.toUpperCase(Locale.ROOT));
            return Component.translatable(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    // SRG name (Forge): UNKNOWN
    public static final Key f_84822_ = UNKNOWN;
}
