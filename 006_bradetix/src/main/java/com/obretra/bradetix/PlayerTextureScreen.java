/*
 * Screen for previewing a player model with three panels: the left column pages through model
 * names eleven at a time, the centre draws the player playing the chosen name, and the right pages
 * through skin textures four at a time as ModelSelectButton2 entries. Dragging over the centre
 * rotates or pans it, and scrolling there zooms. Button callbacks and scroll handlers only change
 * the page or view fields. After a page change they call m_7856_ again, which rebuilds every
 * button from guiLeft, guiTop and the page indexes. Rendering reads the same view fields each
 * frame, and its panel rectangles match the hit tests used for dragging and scrolling.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

public class PlayerTextureScreen extends Screen {
    /**
     * These are the same bounds that adjustScale and adjustRotationX clamp to.
     */
    private static final float MAX_SCALE = 360.0F;
    private static final float MIN_SCALE = 18.0F;
    private static final float MAX_ROTATION = 90.0F;
    private static final float MIN_ROTATION = -90.0F;
    /**
     * Button numbers compared in the drag handler: 0 rotates and 1 pans.
     */
    private static final int LEFT_MOUSE_BUTTON = 0;
    private static final int RIGHT_MOUSE_BUTTON = 1;
    private final PlayerModelScreen previousScreen;
    private final ResourceLocation skinTexture;
    /**
     * The constructor sorts this in place, so the caller's list changes order too.
     */
    private final List<ResourceLocation> skinTextures;
    private final List<String> modelNames;
    private String selectedModel;
    /**
     * Pages are zero-based, and each max is the last page that holds any entry.
     */
    private int maxTexturePage;
    private int texturePage;
    private int maxModelPage;
    private int modelPage;
    private int guiLeft;
    private int guiTop;
    /**
     * View state for the centre preview, read every frame. The reset button sets the same defaults
     * as the constructor, so change both together.
     */
    private float panX;
    private float panY;
    private float modelScale;
    private float rotationY;
    private float rotationX;
    private boolean showGround;

    public PlayerTextureScreen(PlayerModelScreen previousScreen, ResourceLocation skinTexture, List<ResourceLocation> skinTextures) {
        super(Component.m_237113_("Player Texture GUI"));
        this.selectedModel = "";
        this.panX = 0.0F;
        this.panY = -60.0F;
        this.modelScale = 80.0F;
        this.rotationY = 165.0F;
        this.rotationX = -5.0F;
        this.showGround = true;
        this.previousScreen = previousScreen;
        this.skinTexture = skinTexture;
        this.skinTextures = skinTextures;
        // List.sort reorders the caller's list itself, so the list passed in must allow
        // modification.
        this.skinTextures.sort(ResourceLocation::compareTo);
        // stream().toList() gives an unmodifiable list, so it is copied into an ArrayList before
        // being sorted.
        this.modelNames = new ArrayList<>(ModelLoader.modelBundle.getEntries().keySet().stream().toList());
        this.modelNames.sort(String::compareTo);
    }

    @SyncedMember
    protected void m_7856_() {
        m_169413_();
        // Centres a 420 by 235 layout in the screen's f_96543_ by f_96544_ size; for example, a
        // width of 854 gives guiLeft (854 - 420) / 2 = 217.
        this.guiLeft = (this.f_96543_ - 420) / 2;
        this.guiTop = (this.f_96544_ - 235) / 2;
        // Four textures per page: 9 textures give (9 - 1) / 4 = 2, so pages 0 to 2, shown as 1/3.
        // An empty list gives -1 / 4, which Java truncates to 0, so there is one empty page.
        this.maxTexturePage = (this.skinTextures.size() - 1) / 4;
        this.maxModelPage = (this.modelNames.size() - 1) / 11;
        // Puts a stored page back to the first one if the lists now hold fewer entries than that
        // page needs.
        if (this.texturePage > this.maxTexturePage) {
            this.texturePage = 0;
        }
        if (this.modelPage > this.maxModelPage) {
            this.modelPage = 0;
        }
        m_142416_(new OutlinedButton(this.guiLeft + 5, this.guiTop, 80, 18, Component.m_237115_("gui.yes_steve_model.model.return"), button -> {
            getMinecraft().m_91152_(this.previousScreen);
        }));
        m_142416_(new IconButton(this.guiLeft + 281, this.guiTop + 2, 16, 16, 64, 16, button2 -> {
            this.selectedModel = "";
        }).setTooltip("gui.yes_steve_model.model.stop"));
        // Restores the constructor's view defaults and leaves selectedModel as it is.
        m_142416_(new IconButton(this.guiLeft + 263, this.guiTop + 2, 16, 16, 48, 16, button3 -> {
            this.panX = 0.0F;
            this.panY = -60.0F;
            this.modelScale = 80.0F;
            this.rotationY = 165.0F;
            this.rotationX = -5.0F;
        }).setTooltip("gui.yes_steve_model.model.reset"));
        m_142416_(new IconButton(this.guiLeft + 245, this.guiTop + 2, 16, 16, 64, 0, button4 -> {
            this.showGround = !this.showGround;
        }).setTooltip("gui.yes_steve_model.model.ground"));
        // Page arrows rebuild only when the page actually moves, so a click at the first or last
        // page does nothing.
        m_142416_(new OutlinedButton(this.guiLeft + 321, this.guiTop + 213, 18, 18, Component.m_237113_("<"), button5 -> {
            if (this.texturePage > 0) {
                this.texturePage--;
                m_7856_();
            }
        }));
        m_142416_(new OutlinedButton(this.guiLeft + 383, this.guiTop + 213, 18, 18, Component.m_237113_(">"), button6 -> {
            if (this.texturePage < this.maxTexturePage) {
                this.texturePage++;
                m_7856_();
            }
        }));
        m_142416_(new OutlinedButton(this.guiLeft + 11, this.guiTop + 214, 16, 16, Component.m_237113_("<"), button7 -> {
            if (this.modelPage > 0) {
                this.modelPage--;
                m_7856_();
            }
        }));
        m_142416_(new OutlinedButton(this.guiLeft + 63, this.guiTop + 214, 16, 16, Component.m_237113_(">"), button8 -> {
            if (this.modelPage < this.maxModelPage) {
                this.modelPage++;
                m_7856_();
            }
        }));
        // Eleven names per page, 17 pixels apart starting 27 below guiTop: the last row (i = 10)
        // sits at guiTop + 197, above the page arrows at guiTop + 214.
        for (int i = 0; i < 11; i++) {
            int modelIndex = i + (this.modelPage * 11);
            if (modelIndex >= this.modelNames.size()) {
                break;
            }
            String modelName = this.modelNames.get(modelIndex);
            int buttonY = this.guiTop + 27 + (17 * i);
            // modelName is a fresh local on each pass, so each button's lambda selects its own
            // name.
            m_142416_(new OutlinedButton(this.guiLeft + 5, buttonY, 80, 16, Component.m_237113_(modelName), button9 -> {
                this.selectedModel = modelName;
            }));
        }
        // Textures fill a two-by-two grid: i2 % 2 picks a column 56 apart and i2 / 2 a row 104
        // apart, so i2 = 3 lands at guiLeft + 362, guiTop + 109. The return acts like break
        // because nothing follows the loop.
        for (int i2 = 0; i2 < 4; i2++) {
            int textureIndex = i2 + (this.texturePage * 4);
            if (textureIndex >= this.skinTextures.size()) {
                return;
            }
            m_142416_(new ModelSelectButton2(this.guiLeft + 306 + (56 * (i2 % 2)), this.guiTop + 5 + (104 * (i2 / 2)), this.skinTexture, this.skinTextures.get(textureIndex)));
        }
    }

    @Override
    @SyncedMember
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        LocalPlayer localPlayer = getMinecraft().f_91074_;
        // Without a local player nothing at all is drawn this frame, not even the background or
        // the buttons.
        if (localPlayer == null) {
            return;
        }
        m_7333_(poseStack);
        // Equal start and end colours make each gradient a solid fill. The three rectangles are
        // the left, centre and right panels tested by the isOver methods, and the left one starts
        // 22 down, below the return button.
        m_93179_(poseStack, this.guiLeft, this.guiTop + 22, this.guiLeft + 90, this.guiTop + 235, -14540254, -14540254);
        m_93179_(poseStack, this.guiLeft + 93, this.guiTop, this.guiLeft + 299, this.guiTop + 235, -14540254, -14540254);
        m_93179_(poseStack, this.guiLeft + 302, this.guiTop, this.guiLeft + 420, this.guiTop + 235, -14540254, -14540254);
        localPlayer.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(playerModelCapability -> {
            Window window = Minecraft.m_91087_().m_91268_();
            double windowScale = window.m_85449_();
            // The rectangle is the centre panel in window pixels: x, width and height are
            // multiplied by the window scale, and y is m_85442_ minus the scaled bottom edge. With
            // scale 2, guiTop 100 and m_85442_ 720, that gives 720 - 335 * 2 = 50.
            RenderSystem.m_69488_((int) ((this.guiLeft + 93) * windowScale), (int) (window.m_85442_() - ((this.guiTop + 235) * windowScale)), (int) (206.0d * windowScale), (int) (235.0d * windowScale));
            // The model is anchored at fixed offsets inside the centre panel plus the pan, so with
            // the default panY of -60 its y is guiTop + 137.5. The callback plays selectedModel
            // whenever the preview is not already playing it, so a newly clicked name is picked
            // up.
            ModelPreviewRenderer.render(this.guiLeft + 149.5f + 40.0f + this.panX, this.guiTop + 117.5f + 80.0f + this.panY, this.modelScale, this.rotationX, this.rotationY, getMinecraft().f_91074_, this.skinTexture, ((ModelCapability) playerModelCapability).getModelMap(), this.showGround, preview -> {
                if (!preview.isPlaying(this.selectedModel)) {
                    preview.play(this.selectedModel);
                }
            });
            RenderSystem.m_69471_();
        });
        // Pages are shown one-based: texture page 0 of max 2 reads 1/3.
        String texturePageText = String.format("%d/%d", Integer.valueOf(this.texturePage + 1), Integer.valueOf(this.maxTexturePage + 1));
        Font font = this.f_96547_;
        float guiLeft = this.guiLeft + 302;
        // Centred in the 118-wide right panel, so a 20-pixel string starts at guiLeft + 302 + 49.
        // The y is raised by half of 9 from guiTop + 223.
        font.m_92883_(poseStack, texturePageText, guiLeft + ((118 - this.f_96547_.m_92895_(texturePageText)) / 2.0f), (this.guiTop + 223) - (9.0f / 2), 15986656);
        String modelPageText = String.format("%d/%d", Integer.valueOf(this.modelPage + 1), Integer.valueOf(this.maxModelPage + 1));
        // Centred the same way in the 80-wide model column that starts at guiLeft + 5.
        this.f_96547_.m_92883_(poseStack, modelPageText, this.guiLeft + 5 + ((80 - this.f_96547_.m_92895_(modelPageText)) / 2.0f), this.guiTop + 218, 15986656);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        // Tooltips come after super.m_6305_ in draw order, so they are issued after the widgets.
        this.f_169369_.stream().filter(widget -> {
            return widget instanceof IconButton;
        }).forEach(widget2 -> {
            ((IconButton) widget2).renderTooltip(this, poseStack, mouseX, mouseY);
        });
    }

    @SyncedMember
    public boolean m_7979_(double mouseX, double mouseY, int releaseButton, double releaseX, double releaseY) {
        if (this.f_96541_ != null && isOverCenterPanel(mouseX, mouseY)) {
            if (releaseButton == 0) {
                // A horizontal drag turns 1.5 degrees per unit with no limit. A vertical drag goes
                // through adjustRotationX, which clamps the tilt.
                this.rotationY = (float) (this.rotationY + (1.5d * releaseX));
                adjustRotationX((float) releaseY);
            }
            if (releaseButton == 1) {
                this.panX = (float) (this.panX + releaseX);
                this.panY = (float) (this.panY + releaseY);
            }
            return true;
        }
        return false;
    }

    @Override
    @SyncedMember
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        if (this.f_96541_ == null) {
            return false;
        }
        if (scrollY != 0.0d) {
            if (isOverCenterPanel(mouseX, mouseY)) {
                // Each notch changes the scale by 7% of its current value: 80 becomes 85.6 on one
                // notch up and 74.4 on one notch down.
                adjustScale(((float) scrollY) * 0.07f);
                return true;
            }
            // Over the left or right panel, a scroll always counts as handled, even at the first
            // or last page.
            if (isOverLeftPanel(mouseX, mouseY)) {
                return scrollModelPage(scrollY);
            }
            if (isOverRightPanel(mouseX, mouseY)) {
                return scrollTexturePage(scrollY);
            }
        }
        // Reached for zero scroll or when the mouse is outside all three panels.
        return super.m_6050_(mouseX, mouseY, scrollY);
    }

    private boolean scrollTexturePage(double scrollY) {
        // Positive scroll moves back a page and negative scroll moves forward, each with a click
        // sound and a rebuild. Only one branch can match, since scrollY has one sign.
        if (scrollY > 0.0d && this.texturePage > 0) {
            this.texturePage--;
            getMinecraft().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12490_, 1.0f));
            m_7856_();
        }
        if (scrollY < 0.0d && this.texturePage < this.maxTexturePage) {
            this.texturePage++;
            getMinecraft().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12490_, 1.0f));
            m_7856_();
            return true;
        }
        return true;
    }

    private boolean scrollModelPage(double scrollY) {
        // Same rules as scrollTexturePage, applied to the model column.
        if (scrollY > 0.0d && this.modelPage > 0) {
            this.modelPage--;
            getMinecraft().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12490_, 1.0f));
            m_7856_();
        }
        if (scrollY < 0.0d && this.modelPage < this.maxModelPage) {
            this.modelPage++;
            getMinecraft().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12490_, 1.0f));
            m_7856_();
            return true;
        }
        return true;
    }

    private boolean isOverCenterPanel(double mouseX, double mouseY) {
        // Bounds are strict, so the edge pixels at guiLeft + 93 and guiLeft + 299 count as
        // outside. The int-and-compare form is the same test as joining the conditions with &&.
        return ((this.guiLeft + 93 < mouseX ? 1 : 0) & (mouseX < ((double) (this.guiLeft + 299)) ? 1 : 0)) != 0 && ((this.guiTop < mouseY ? 1 : 0) & (mouseY < ((double) (this.guiTop + 235)) ? 1 : 0)) != 0;
    }

    private boolean isOverLeftPanel(double mouseX, double mouseY) {
        // Starts 22 below guiTop, so scrolling over the return button's row does not change the
        // model page.
        return ((this.guiLeft < mouseX ? 1 : 0) & (mouseX < ((double) (this.guiLeft + 90)) ? 1 : 0)) != 0 && ((this.guiTop + 22 < mouseY ? 1 : 0) & (mouseY < ((double) (this.guiTop + 235)) ? 1 : 0)) != 0;
    }

    private boolean isOverRightPanel(double mouseX, double mouseY) {
        return ((this.guiLeft + 302 < mouseX ? 1 : 0) & (mouseX < ((double) (this.guiLeft + 420)) ? 1 : 0)) != 0 && ((this.guiTop < mouseY ? 1 : 0) & (mouseY < ((double) (this.guiTop + 235)) ? 1 : 0)) != 0;
    }

    private void adjustRotationX(float mouseY) {
        // Dragging down lowers rotationX, and the result is held within ±90: from -5, a drag of
        // -100 would give 95 and is set to 90.
        if (this.rotationX - mouseY > 90.0f) {
            this.rotationX = 90.0f;
        } else if (this.rotationX - mouseY < -90.0f) {
            this.rotationX = -90.0f;
        } else {
            this.rotationX -= mouseY;
        }
    }

    private void adjustScale(float scrollAmount) {
        // The scale changes in proportion to itself and is bounded by 18 and 360, so repeated
        // notches never shrink it to zero.
        this.modelScale = Mth.m_14036_(this.modelScale + (this.modelScale * scrollAmount), 18.0f, 360.0f);
    }

    @SyncedMember
    public boolean m_7043_() {
        return false;
    }
}
