// Stand-in for Minecraft's client: the options, the font, the GUI size (480 x 240), the open screen,
// the HUD with its chat, the local player and level, the integrated server, the game renderer (camera),
// the particle engine, the sound manager, and tasks run at once on the calling (client) thread; beside them the
// members of its Forge 1.16 (SRG) names, with the 1.16 player, world and options. It implements the mod's
// MinecraftAccessor, as that mixin makes of it (its frame timer).
package net.minecraft.client;

import java.nio.file.Path;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft implements com.obretra.bradetix.mixin.client.MinecraftAccessor, java.util.concurrent.Executor {
    private static Minecraft instance;
    public final Options options;
    public final Font font = new Font();
    /** font (SRG name, Forge 1.19). */
    public final Font f_91062_ = font;
    public final Path gameDirectory;
    public final Gui gui = new net.minecraftforge.client.gui.overlay.ForgeGui();
    public final GameRenderer gameRenderer = new GameRenderer();
    private final net.minecraft.client.renderer.block.BlockModelResolver blockModelResolver = new net.minecraft.client.renderer.block.BlockModelResolver();
    private final net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher blockEntityRenderDispatcher = new net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    private final net.minecraft.client.renderer.RenderBuffers renderBuffers = new net.minecraft.client.renderer.RenderBuffers();
    private final net.minecraft.client.renderer.entity.EntityRenderDispatcher entityRenderDispatcher = new net.minecraft.client.renderer.entity.EntityRenderDispatcher();
    private final net.minecraft.client.renderer.entity.ItemRenderer itemRenderer = new net.minecraft.client.renderer.entity.ItemRenderer();
    private final net.minecraft.client.renderer.block.BlockRenderDispatcher blockRenderer = new net.minecraft.client.renderer.block.BlockRenderDispatcher();
    private final net.minecraft.client.model.geom.EntityModelSet entityModels = new net.minecraft.client.model.geom.EntityModelSet();
    private final DeltaTracker timer = new DeltaTracker();
    private final com.mojang.blaze3d.platform.Window window = new com.mojang.blaze3d.platform.Window();
    private final net.minecraft.client.resources.SkinManager skinManager = new net.minecraft.client.resources.SkinManager();
    private final net.minecraft.client.renderer.texture.TextureManager textureManager = new net.minecraft.client.renderer.texture.TextureManager();
    public final MouseHandler mouseHandler = new MouseHandler();
    private final net.minecraft.client.multiplayer.ClientPacketListener connection = new net.minecraft.client.multiplayer.ClientPacketListener();
    public Screen screen;
    private User user;
    /** What the crosshair points at (null: nothing). */
    public net.minecraft.world.phys.HitResult hitResult;
    public LocalPlayer player;
    public ClientLevel level;
    private MinecraftServer singleplayerServer;
    /** The local player under Forge 1.16's names (set by the forge-1.16 run). */
    public net.minecraft.client.entity.player.ClientPlayerEntity field_71439_g;
    /** The client world under Forge 1.16's names. */
    public net.minecraft.client.world.ClientWorld field_71441_e;
    /** The options under Forge 1.16's names. */
    public net.minecraft.client.GameSettings field_71474_y;
    /** The font under Forge 1.16's names. */
    public final net.minecraft.client.gui.FontRenderer field_71466_p = new net.minecraft.client.gui.FontRenderer(font);
    /** The connection to the server under Forge 1.16's names (there once the player joined). */
    public net.minecraft.client.network.play.ClientPlayNetHandler connection116;
    private final net.minecraft.client.renderer.entity.EntityRendererManager entityRendererManager = new net.minecraft.client.renderer.entity.EntityRendererManager();
    private final net.minecraft.client.audio.SoundHandler soundHandler = new net.minecraft.client.audio.SoundHandler();
    private final net.minecraft.client.MainWindow mainWindow = new net.minecraft.client.MainWindow();

    public Minecraft(Path gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        this.options = new Options(this, gameDirectory);
        this.f_91066_ = options;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        f_91080_ = next;
        // The game releases the mouse while a screen is open and grabs it again when it closes.
        mouseHandler.setGrabbed(next == null);
        if (next != null) {
            next.added();
            next.init(this, getWindowGuiWidth(), getWindowGuiHeight());
        }
    }

    public net.minecraft.client.gui.screens.Overlay getOverlay() {
        return null;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isWindowActive() {
        return true;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void setSingleplayerServer(MinecraftServer server) {
        this.singleplayerServer = server;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public void execute(Runnable task) {
        task.run();
    }

    private final java.util.Queue<Runnable> tasks = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /** Queues the task for the start of the next client tick (runAllTasks). */
    public void tell(Runnable task) {
        tasks.add(task);
    }

    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public java.util.concurrent.CompletableFuture<Void> submit(Runnable task) {
        task.run();
        return java.util.concurrent.CompletableFuture.completedFuture(null);
    }

    /** Whether this client runs its own server (the launcher's game does). */
    public boolean isLocalServer() {
        return singleplayerServer != null;
    }

    public int getWindowGuiWidth() {
        return 480;
    }

    public int getWindowGuiHeight() {
        return 240;
    }

    public net.minecraft.client.renderer.RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    public net.minecraft.client.renderer.entity.EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /** The later versions' block model resolver and block entity render dispatcher (drawing does nothing). */
    public net.minecraft.client.renderer.block.BlockModelResolver getBlockModelResolver() {
        return blockModelResolver;
    }

    public net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }

    public net.minecraft.client.renderer.entity.ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public net.minecraft.client.renderer.block.BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public net.minecraft.client.model.geom.EntityModelSet getEntityModels() {
        return entityModels;
    }

    public net.minecraft.server.packs.resources.ResourceManager getResourceManager() {
        return net.minecraft.server.packs.resources.ResourceManager.EMPTY;
    }

    /** The later name of getTimer. */
    public DeltaTracker getDeltaTracker() {
        return timer;
    }

    public DeltaTracker getTimer() {
        return timer;
    }

    public boolean shouldEntityAppearGlowing(net.minecraft.world.entity.Entity entity) {
        return false;
    }

    public static boolean renderNames() {
        return true;
    }

    public net.minecraft.world.entity.Entity getCameraEntity() {
        return player;
    }

    public net.minecraft.client.renderer.texture.TextureManager getTextureManager() {
        return textureManager;
    }

    public net.minecraft.client.resources.SkinManager getSkinManager() {
        return skinManager;
    }

    public com.mojang.blaze3d.platform.Window getWindow() {
        return window;
    }

    // Forge 1.16 (SRG) names

    /** The game (getInstance). */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /** The entity render dispatcher. */
    public net.minecraft.client.renderer.entity.EntityRendererManager func_175598_ae() {
        return entityRendererManager;
    }

    /** The texture manager. */
    public net.minecraft.client.renderer.texture.TextureManager func_110434_K() {
        return textureManager;
    }

    /** The skin manager. */
    public net.minecraft.client.resources.SkinManager func_152342_ad() {
        return skinManager;
    }

    /** The connection to the server, null while not connected. */
    public net.minecraft.client.network.play.ClientPlayNetHandler func_147114_u() {
        return connection116;
    }

    /** Opens a screen of the 1.16 names (null: closes the open one). */
    public void func_147108_a(net.minecraft.client.gui.screen.Screen next) {
        setScreen(next);
    }

    /** The sound handler. */
    public net.minecraft.client.audio.SoundHandler func_147118_V() {
        return soundHandler;
    }

    /** The window. */
    public net.minecraft.client.MainWindow func_228018_at_() {
        return mainWindow;
    }

    /** Runs a task on the client thread (here: now). */
    public void func_212871_a_(Runnable task) {
        execute(task);
    }

    /** Whether the GUI is shown. */
    public static boolean func_71382_s() {
        return renderNames();
    }

    /** The entity the client views from. */
    public net.minecraft.entity.Entity func_175606_aa() {
        return field_71439_g;
    }

    // SRG names (Forge): player, level, options, screen (the launcher and setScreen keep them with the Mojang-named
    // fields); getInstance, getSoundManager, setScreen, isLocalServer
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Options f_91066_;
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return getInstance();
    }

    /** SRG name (Forge 1.20) of isPaused: a single-player game pauses while a pausing screen is open. */
    public boolean m_91104_() {
        return screen != null && screen.m_7043_();
    }

    public SoundManager m_91106_() {
        return getSoundManager();
    }

    public void m_91152_(Screen next) {
        setScreen(next);
    }

    public boolean m_91090_() {
        return isLocalServer();
    }

    // SRG names (Forge 1.19): getWindow, getEntityRenderDispatcher, getItemRenderer, getBlockRenderer, getResourceManager,
    // getEntityModels, getTextureManager, getSkinManager, execute
    public com.mojang.blaze3d.platform.Window m_91268_() {
        return getWindow();
    }

    public net.minecraft.client.renderer.entity.EntityRenderDispatcher m_91290_() {
        return getEntityRenderDispatcher();
    }

    public net.minecraft.client.renderer.entity.ItemRenderer m_91291_() {
        return getItemRenderer();
    }

    public net.minecraft.client.renderer.block.BlockRenderDispatcher m_91289_() {
        return getBlockRenderer();
    }

    public net.minecraft.server.packs.resources.ResourceManager m_91098_() {
        return getResourceManager();
    }

    public net.minecraft.client.model.geom.EntityModelSet m_167973_() {
        return getEntityModels();
    }

    public net.minecraft.client.renderer.texture.TextureManager m_91097_() {
        return getTextureManager();
    }

    public net.minecraft.client.resources.SkinManager m_91109_() {
        return getSkinManager();
    }

    public void m_6937_(Runnable task) {
        execute(task);
    }

    /** The client's connection to the server: there is one while the player is in a world. */
    public net.minecraft.client.multiplayer.ClientPacketListener getConnection() {
        return level != null ? connection : null;
    }

    // SRG name (Forge 1.19): getConnection
    public net.minecraft.client.multiplayer.ClientPacketListener m_91403_() {
        return getConnection();
    }

    // SRG names (Forge 1.20): renderNames, getCameraEntity
    public static boolean m_91404_() {
        return renderNames();
    }

    public net.minecraft.world.entity.Entity m_91288_() {
        return getCameraEntity();
    }
}
