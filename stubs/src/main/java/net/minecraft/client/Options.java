// Stand-in for Minecraft's options: the game's usual key mappings plus those mods register, saved
// to and loaded from options.txt in the game directory.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.lwjgl.glfw.GLFW;

public class Options {
    private static final String MOVEMENT = "key.categories.movement";
    private static final String GAMEPLAY = "key.categories.gameplay";
    private static final String INVENTORY = "key.categories.inventory";
    private static final String MULTIPLAYER = "key.categories.multiplayer";
    private static final String MISC = "key.categories.misc";
    private static final String CREATIVE = "key.categories.creative";

    public String languageCode = "en_us";
    public boolean hideGui;
    private net.minecraft.client.CameraType cameraType = net.minecraft.client.CameraType.FIRST_PERSON;
    public final KeyMapping keyUp = new KeyMapping("key.forward", GLFW.GLFW_KEY_W, MOVEMENT);
    public final KeyMapping keyLeft = new KeyMapping("key.left", GLFW.GLFW_KEY_A, MOVEMENT);
    public final KeyMapping keyDown = new KeyMapping("key.back", GLFW.GLFW_KEY_S, MOVEMENT);
    public final KeyMapping keyRight = new KeyMapping("key.right", GLFW.GLFW_KEY_D, MOVEMENT);
    public final KeyMapping keyJump = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, MOVEMENT);
    public final KeyMapping keyShift = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, MOVEMENT);
    public final KeyMapping keySprint = new KeyMapping("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, MOVEMENT);
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, INVENTORY);
    public final KeyMapping keySwapOffhand = new KeyMapping("key.swapOffhand", GLFW.GLFW_KEY_F, INVENTORY);
    public final KeyMapping keyDrop = new KeyMapping("key.drop", GLFW.GLFW_KEY_Q, INVENTORY);
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, GAMEPLAY);
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, GAMEPLAY);
    public final KeyMapping keyPickItem = new KeyMapping("key.pickItem", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_MIDDLE, GAMEPLAY);
    public final KeyMapping keyChat = new KeyMapping("key.chat", GLFW.GLFW_KEY_T, MULTIPLAYER);
    public final KeyMapping keyPlayerList = new KeyMapping("key.playerlist", GLFW.GLFW_KEY_TAB, MULTIPLAYER);
    public final KeyMapping keyCommand = new KeyMapping("key.command", GLFW.GLFW_KEY_SLASH, MULTIPLAYER);
    public final KeyMapping keyScreenshot = new KeyMapping("key.screenshot", GLFW.GLFW_KEY_F2, MISC);
    public final KeyMapping keyTogglePerspective = new KeyMapping("key.togglePerspective", GLFW.GLFW_KEY_F5, MISC);
    public final KeyMapping keyFullscreen = new KeyMapping("key.fullscreen", GLFW.GLFW_KEY_F11, MISC);
    public final KeyMapping keyAdvancements = new KeyMapping("key.advancements", GLFW.GLFW_KEY_L, MISC);
    public final KeyMapping keySaveHotbarActivator = new KeyMapping("key.saveToolbarActivator", GLFW.GLFW_KEY_C, CREATIVE);
    public final KeyMapping keyLoadHotbarActivator = new KeyMapping("key.loadToolbarActivator", GLFW.GLFW_KEY_X, CREATIVE);
    public final KeyMapping[] keyHotbarSlots = new KeyMapping[9];
    public KeyMapping[] keyMappings;
    private final Path optionsFile;

    /**
     * The constructor does not read options.txt, unlike the game's, which loads it at its end;
     * call load to apply saved keys.
     */
    public Options(Minecraft minecraft, Path gameDirectory) {
        for (int i = 0; i < 9; i++) {
            keyHotbarSlots[i] = new KeyMapping("key.hotbar." + (i + 1), GLFW.GLFW_KEY_1 + i, INVENTORY);
        }
        List<KeyMapping> all = new ArrayList<>(List.of(keyAttack, keyUse, keyUp, keyLeft, keyDown, keyRight, keyJump,
                keyShift, keySprint, keyDrop, keyInventory, keyChat, keyPlayerList, keyPickItem, keyCommand,
                keyScreenshot, keyTogglePerspective, keyFullscreen, keySwapOffhand, keySaveHotbarActivator,
                keyLoadHotbarActivator, keyAdvancements));
        all.addAll(Arrays.asList(keyHotbarSlots));
        keyMappings = all.toArray(new KeyMapping[0]);
        optionsFile = gameDirectory.resolve("options.txt");
    }

    /** Reads the saved key of each mapping, mod mappings included; call after they are registered. */
    public net.minecraft.client.CameraType getCameraType() {
        // The camera type stays first person, since nothing here sets it, while the game changes
        // it with the perspective key.
        return cameraType;
    }

    /** SRG name (Forge 1.20) of getCameraType. */
    public net.minecraft.client.CameraType m_92176_() {
        return getCameraType();
    }

    public void load() {
        if (!Files.exists(optionsFile)) return;
        try {
            for (String line : Files.readAllLines(optionsFile)) {
                int colon = line.indexOf(':');
                if (!line.startsWith("key_") || colon < 0) continue;
                KeyMapping mapping = KeyMapping.get(line.substring(4, colon));
                if (mapping != null) mapping.setKey(InputConstants.getKey(line.substring(colon + 1)));
            }
        } catch (IOException e) {
            // A read failure throws here; the game's load logs it and keeps its defaults instead.
            throw new UncheckedIOException(e);
        }
        KeyMapping.resetMapping();
    }

    /**
     * Only key lines are written, so any other setting in options.txt is lost; the game writes
     * every option and logs a failed save instead of throwing.
     */
    public void save() {
        List<String> lines = new ArrayList<>();
        for (KeyMapping mapping : keyMappings) lines.add("key_" + mapping.getName() + ":" + mapping.getKey().getName());
        try {
            Files.createDirectories(optionsFile.getParent());
            Files.write(optionsFile, lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // SRG names (Forge): keyUp, keyLeft, keyDown, keyRight, keyJump, keyShift
    public final KeyMapping f_92085_ = keyUp;
    public final KeyMapping f_92086_ = keyLeft;
    public final KeyMapping f_92087_ = keyDown;
    public final KeyMapping f_92088_ = keyRight;
    public final KeyMapping f_92089_ = keyJump;
    public final KeyMapping f_92090_ = keyShift;

    /** Whether the view bobs while walking (on, as the game's default). */
    private final OptionInstance<Boolean> bobView = new OptionInstance<>(true);

    /**
     * The setting is always on here, as nothing reads it from options.txt; the game loads and
     * saves it with the other options.
     */
    public OptionInstance<Boolean> bobView() {
        return bobView;
    }

    // SRG name (Forge): bobView
    public OptionInstance<Boolean> m_231830_() {
        return bobView();
    }
}
