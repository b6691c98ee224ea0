// Stand-in for Forge 1.16's loader part in a run (forge-1.16): Forge's loader as for the later versions (ForgeLoader),
// with what 1.16 does otherwise: the mods' @CapabilityInject fields are handed to the capability manager, the block
// atlas is stitched after client setup (TextureStitchEvent.Post), the game objects of 1.16's names (the server's and
// the client's player, the client world, the options) are built when the player joins, key input sets the 1.16 key
// bindings and posts KeyInputEvent, typed commands run on the server's 1.16 command manager, and each frame posts the
// 1.16 render events.
package launcher;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.client.CameraType;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.HandSide;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

final class Forge116Loader extends ForgeLoader {
    /** A game tick's time. */
    private static final long TICK_MILLIS = 50;
    /** The packed light of a fully lit spot. */
    private static final int FULL_BRIGHT = 0xF000F0;
    /** Where drawn vertices go: nowhere. */
    private static final IVertexBuilder NO_VERTICES = new IVertexBuilder() { };

    private final Launcher launcher;
    private final ServerWorld serverWorld = new ServerWorld();
    private ServerPlayerEntity serverPlayer;

    Forge116Loader(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
    }

    @Override
    public Collection<String> startMods(Launcher.RunClasses classes) throws IOException {
        List<Class<?>> modClasses = new ArrayList<>(classes.own());
        modClasses.addAll(classes.unowned());
        CapabilityManager.INSTANCE.injectCapabilities(modClasses);
        Minecraft minecraft = launcher.minecraft();
        minecraft.field_71474_y = new GameSettings();
        Collection<String> modIds = super.startMods(classes);
        if (launcher.dist().isClient()) postToMods(new TextureStitchEvent.Post(new AtlasTexture(AtlasTexture.field_110575_b)));
        return modIds;
    }

    @Override
    public void startServer(MinecraftServer server) {
        ServerLifecycleHooks.setCurrentServer(server);
        super.startServer(server);
    }

    /** The player joins: its 1.16 server-side player, then (on a client) the 1.16 client world and local player. */
    @Override
    public void loggedIn(ServerPlayer player) {
        MinecraftServer server = launcher.server();
        serverPlayer = new ServerPlayerEntity(server, serverWorld, player.getGameProfile());
        serverPlayer.setPermissionLevel(player.getPermissionLevel());
        server.func_184103_al().func_181057_v().add(serverPlayer);
        if (launcher.dist().isClient()) {
            Minecraft minecraft = launcher.minecraft();
            minecraft.field_71441_e = new ClientWorld();
            minecraft.field_71439_g = new ClientPlayerEntity(minecraft.field_71441_e, player.getGameProfile());
            minecraft.field_71439_g.func_145769_d(serverPlayer.func_145782_y());
            minecraft.connection116 = new ClientPlayNetHandler();
        }
        super.loggedIn(player);
    }

    /** The game has set the key bindings' state (they are the game's key mappings); Forge 1.16 posts KeyInputEvent. */
    @Override
    public void keyInput(int key, int action, int modifiers) {
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, action, modifiers));
    }

    /**
     * A client tick takes its time here, as in the game (50 ms), so what the mod hands to its worker threads meanwhile
     * (the server's model reaching the client's player: ModelSyncPacket) is done by the next tick.
     */
    @Override
    public void clientTick(boolean start) {
        super.clientTick(start);
        if (start) return;
        try {
            Thread.sleep(TICK_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Forge 1.16's frame (drawing itself does nothing here): the world, then (in first person) the hands, one hand
     * event each, and the arm of the empty main hand (the right arm, the game's default main arm), unless the hand
     * event was canceled.
     */
    @Override
    protected void renderFrame() {
        Minecraft minecraft = launcher.minecraft();
        MatrixStack matrixStack = new MatrixStack();
        IRenderTypeBuffer buffers = type -> NO_VERTICES;
        float partialTicks = minecraft.getTimer().getGameTimeDeltaPartialTick(true);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(matrixStack, partialTicks));
        if (minecraft.options.getCameraType() != CameraType.FIRST_PERSON) return;
        for (InteractionHand hand : InteractionHand.values()) {
            boolean drawn = !MinecraftForge.EVENT_BUS.post(new RenderHandEvent(matrixStack, buffers, FULL_BRIGHT));
            if (drawn && hand == InteractionHand.MAIN_HAND && minecraft.player.getItemInHand(hand).isEmpty()) {
                MinecraftForge.EVENT_BUS.post(new RenderArmEvent(matrixStack, buffers, FULL_BRIGHT, minecraft.field_71439_g, HandSide.RIGHT));
            }
        }
    }

    @Override
    public void command(MinecraftServer server, ServerPlayer player, String line) {
        server.func_195571_aL().func_197059_a(serverPlayer.func_195051_bN(), line);
    }
}
