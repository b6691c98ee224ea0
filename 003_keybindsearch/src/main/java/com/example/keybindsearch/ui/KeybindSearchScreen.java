/*
 * Shows a filterable list of every key mapping in the client options, grouped under per-mod
 * headers, with a Rebind button on each row. Typing in the search box, cycling the mode button and
 * pressing Clear all call refresh. refresh passes the normalized query and the mode to the list,
 * which then rebuilds all of its entries. A row's Rebind button stores its mapping in the
 * rebinding field; keyPressed then takes the next key instead of the widgets, assigns it, saves
 * the options and rebuilds the rows. Closing returns to the screen that opened it.
 */
package com.example.keybindsearch.ui;

import com.example.keybindsearch.ModFromKeyName;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class KeybindSearchScreen extends Screen {

    /**
     * Outer margin in pixels: it is the search box origin and the left edge of each row, and
     * doubled it is the horizontal inset of the row width.
     */
    private static final int PAD_X = 8;
    private static final int PAD_Y = 8;

    private static final int ROW_HEIGHT = 22;
    /**
     * Offset from a row's top to where its name and category text are drawn.
     */
    private static final int ROW_VPAD = 5;

    /**
     * Gap between the Rebind button and the key area, between the text block and the button, and
     * between the name and category columns.
     */
    private static final int COL_GAP = 10;
    /**
     * The bound key's text is centred in this area; 4px of padding on each side caps the key text
     * at 100px.
     */
    private static final int KEY_BOX_W = 108;
    private static final int KEY_BOX_H = 18;

    private static final int REBIND_W = 78;
    private static final int REBIND_H = 20;

    /**
     * Screen restored by onClose; ClientHooks passes the key binds screen that hosted the button.
     */
    private final Screen parent;

    private EditBox searchBox;
    private CycleButton<SearchMode> searchModeBtn;
    private ResultsList list;

    /**
     * Set by startRebind and cleared by keyPressed after one key, so only one mapping is captured
     * at a time.
     */
    private KeyMapping rebinding; // if non-null, we are capturing a new key for this mapping

    /**
     * Chooses which text matchesFilter compares the query against; the label is what the cycle
     * button shows.
     */
    private enum SearchMode {
        NAME("Name"),
        KEY("Key"),
        MOD("Mod");

        final String label;
        SearchMode(String l) { this.label = l; }

        public Component asComponent() { return Component.literal(label); }
    }

    public KeybindSearchScreen(Screen parent) {
        super(Component.literal("Search Keybinds"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Controls area
        int boxW = Math.min(360, this.width - PAD_X * 2 - (120 + COL_GAP + 80));
        // With the width above, a 480px-wide screen gives 480 - 16 - 210 = 254, so the mode button
        // starts at 8 + 254 + 6 = 268 and Clear at 268 + 110 + 6 = 384.
        int boxX = PAD_X, boxY = PAD_Y;

        // Search box
        searchBox = new EditBox(this.font, boxX, boxY, boxW, 20, Component.literal("search"));
        searchBox.setMaxLength(200);
        // The value is set before the responder is attached, so this does not call refresh while
        // list is still null.
        searchBox.setValue("");
        // Each text change re-filters; refresh reads both the mode button and the list, which init
        // creates before its own first refresh call.
        searchBox.setResponder(s -> refresh());
        addRenderableWidget(searchBox);

        // Search mode button
        searchModeBtn = CycleButton.builder(SearchMode::asComponent)
                .withValues(SearchMode.values())
                .withInitialValue(SearchMode.NAME)
                .create(boxX + boxW + 6, boxY, 110, 20, Component.literal("Search by"),
                        (btn, mode) -> refresh());
        addRenderableWidget(searchModeBtn);

        // Clear empties the query, which makes matchesFilter accept every mapping.
        addRenderableWidget(Button.builder(Component.literal("Clear"), b -> {
                    searchBox.setValue("");
                    refresh();
                }).bounds(searchModeBtn.getX() + searchModeBtn.getWidth() + 6, boxY, 68, 20)
                .build());

        // Done button
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> this.onClose())
                .bounds(this.width - 80 - PAD_X, this.height - 28, 80, 20).build());

        // List
        int listTop = boxY + 24;
        // The list gets the height left after 36px and the bottom margin are reserved: for a
        // 240px-tall screen it is 240 - 32 - 36 - 8 = 164, so rows span y 32 to 196 and the banner
        // and Done button fit below.
        int listH = this.height - listTop - 36 - PAD_Y;
        // The list spans the full screen width; getRowLeft and getRowWidth narrow the rows
        // themselves.
        list = new ResultsList(this.minecraft, this.width, listH, listTop, ROW_HEIGHT);
        addRenderableWidget(list);

        // Initial data
        refresh();

        // Focus
        this.setInitialFocus(searchBox);
    }

    @Override
    public void onClose() {
        // Setting the parent screen runs its init again, which is where ClientHooks adds its
        // button again.
        this.minecraft.setScreen(parent);
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // Background & divider under the controls
        this.renderBackground(gg, mouseX, mouseY, partialTick);
        // A one-pixel translucent line at y 30, between the controls (y 8 to 28) and the list top
        // at 32.
        gg.fill(0, 30, this.width, 31, 0x33000000);

        // Render list (this renders the visible entries)
        list.render(gg, mouseX, mouseY, partialTick);

        // Rebinding banner, in the free band between the list (ending at height - 44) and the Done row
        if (rebinding != null) {
            // The mapping name goes through I18n, so the banner shows the translated action rather
            // than its key string.
            Component banner = Component.literal("Press a key for: " + I18n.get(rebinding.getName()) + " (Esc=Clear, Backspace=Unbind)");
            gg.drawCenteredString(this.font, banner, this.width / 2, this.height - 40, 0xFFFF55);
        }

        super.render(gg, mouseX, mouseY, partialTick); // draws EditBox and widgets
    }

    /* ============================== Data & Filtering ============================== */

    private void refresh() {
        // The query is trimmed and lower-cased once here, so matchesFilter only has to normalize
        // the text it compares against.
        String q = normalize(searchBox.getValue());
        list.setQuery(q, searchModeBtn.getValue());
    }

    /* ============================== Key Capture for Rebind ============================== */

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // While a capture is pending, every key press is handled here and never reaches the search
        // box or the screen's own Escape handling, so Escape clears the binding instead of closing
        // the screen.
        if (rebinding != null) {
            // Escape and Backspace both store InputConstants.UNKNOWN, leaving the action unbound.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_BACKSPACE) {
                // Clear or unbind
                rebindTo(rebinding, InputConstants.UNKNOWN);
            } else {
                InputConstants.Key key = InputConstants.getKey(keyCode, scanCode);
                rebindTo(rebinding, key);
            }
            // Capture ends after one key whichever branch ran, so the next press is handled
            // normally.
            rebinding = null;
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * This only arms the capture; keyPressed assigns the key later. Pressing another row's Rebind
     * first replaces the target.
     */
    private void startRebind(KeyMapping km) {
        rebinding = km;
    }

    private void rebindTo(KeyMapping km, InputConstants.Key key) {
        km.setKey(key);
        KeyMapping.resetMapping(); // rebuild the key-to-mapping lookup
        // options.save writes the options out, including the changed key.
        if (this.minecraft != null && this.minecraft.options != null) {
            this.minecraft.options.save();
        }
        // In KEY mode the rebuild applies the filter again, so a mapping whose new key no longer
        // matches the query drops out of the list.
        list.refreshRows(); // update visible key names
    }

    /* ============================== List & Rows ============================== */

    private final class ResultsList extends ObjectSelectionList<ResultsList.BaseEntry> {

        /**
         * These hold the last values passed to setQuery; refreshRows reads them on every rebuild,
         * including the one after a rebind.
         */
        private String query = "";
        private SearchMode mode = SearchMode.NAME;

        ResultsList(Minecraft mc, int width, int height, int top, int itemHeight) {
            super(mc, width, height, top, itemHeight);
        }

        public void setQuery(String q, SearchMode m) {
            // Null becomes an empty query and NAME mode, so matchesFilter never sees null.
            this.query = q == null ? "" : q;
            this.mode = m == null ? SearchMode.NAME : m;
            refreshRows();
        }

        void refreshRows() {
            // Entries are thrown away and rebuilt from the current option list, so each RowEntry
            // and its Rebind button is created anew on every refresh.
            this.clearEntries();

            // Gather matches
            KeyMapping[] all = minecraft.options.keyMappings;
            List<KeyMapping> matches = new ArrayList<>(all.length);

            for (KeyMapping km : all) {
                if (matchesFilter(km)) matches.add(km);
            }

            // Sort by mod, then by translated name; groups will be formed from this
            matches.sort((a, b) -> {
                // Rows are ordered by the lower-cased mod bucket, then case-insensitively by
                // translated name; key.chefsdelight.cook_item sorts before key.jump because
                // "chefsdelight" comes before "minecraft".
                String ma = modOf(a), mb = modOf(b);
                int c = ma.compareToIgnoreCase(mb);
                if (c != 0) return c;
                String da = I18n.get(a.getName());
                String db = I18n.get(b.getName());
                return da.compareToIgnoreCase(db);
            });

            // Insert header entries per mod
            String lastMod = null;
            // Sorting makes each bucket contiguous, so each bucket gets one header. lastMod starts
            // null, so the first match always opens a group; two chefsdelight mappings and one
            // vanilla mapping give header, row, row, header, row. With no matches, nothing is
            // added.
            for (KeyMapping km : matches) {
                String mod = modOf(km);
                if (!Objects.equals(mod, lastMod)) {
                    this.addEntry(new HeaderEntry(mod));
                    lastMod = mod;
                }
                this.addEntry(new RowEntry(km));
            }
        }

        private boolean matchesFilter(KeyMapping km) {
            // An empty query accepts every mapping, and so does a query of only spaces, because
            // normalize trims it.
            if (query.isEmpty()) return true;
            switch (mode) {
                // A row matches if either the translated action name or the translated category
                // contains the query.
                case NAME -> {
                    String name = normalize(I18n.get(km.getName()));
                    String cat = normalize(I18n.get(km.getCategory()));
                    return name.contains(query) || cat.contains(query);
                }
                // The query is compared against the key text as displayed, lower-cased; for
                // example, "shift" matches a binding shown as "Left Shift".
                case KEY -> {
                    String keyText = normalize(km.getTranslatedKeyMessage().getString());
                    return keyText.contains(query);
                }
                // modOf is already lower-case; because contains is used, a partial query such as
                // "mine" matches the whole minecraft bucket.
                case MOD -> {
                    String mod = modOf(km);
                    return mod.contains(query);
                }
            }
            return true;
        }

        private String modOf(KeyMapping km) {
            // extract takes the segment between the first two dots: key.chefsdelight.cook_item
            // gives chefsdelight, while key.jump (one dot) and key.categories.movement give an
            // empty string.
            String id = ModFromKeyName.extract(km.getName());
            // Empty results go into the minecraft bucket, so grouping, sorting and MOD search
            // never see an empty name.
            if (id == null || id.isEmpty()) id = "minecraft"; // vanilla/unknown bucket
            return id.toLowerCase(Locale.ROOT);
        }

        /* ======= Sizing to accommodate blocks/buttons ======= */

        @Override
        public int getRowLeft() {
            // Rows start at the outer margin instead of being centred by the list.
            return PAD_X;
        }

        /**
         * For a 480px-wide list this gives 480 - 16 - 6 = 458, the width RowEntry lays its columns
         * out in.
         */
        @Override
        public int getRowWidth() {
            // Reserve ~6px for the scrollbar.
            return this.width - (PAD_X * 2) - 6;
        }

        /* =================== Entries =================== */

        /** Base entry type so header & row can share type in the list. */
        abstract class BaseEntry extends ObjectSelectionList.Entry<BaseEntry> {}

        /** Header entry showing a mod group. */
        final class HeaderEntry extends BaseEntry {
            final String modLabel;
            HeaderEntry(String mod) { this.modLabel = mod; }

            @Override
            public void render(GuiGraphics gg, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovered, float partialTicks) {
                // Background strip
                gg.fill(left, top, left + width, top + height, 0x22000000);
                // Label
                Font f = Minecraft.getInstance().font;
                // The label is centred vertically: top plus half of the height left over after one
                // text line.
                gg.drawString(f, Component.literal(modLabel), left + 2, top + (height - f.lineHeight) / 2, 0xFFB0B0B0, false);
                // Divider line at bottom
                gg.fill(left, top + height - 1, left + width, top + height, 0x33000000);
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                // Clicks on a header are reported as unhandled.
                return false; // headers don't respond
            }

            @Override
            public net.minecraft.network.chat.Component getNarration() {
                return Component.literal("Group " + modLabel);
            }
        }

        /** Row entry showing a single key mapping. */
        final class RowEntry extends BaseEntry {
            final KeyMapping km;

            // Row widgets
            final Button rebindBtn;

            /**
             * The button is kept inside this entry and never added to the screen, so it is drawn
             * only by render and gets clicks only through mouseClicked below. Its bounds start at
             * 0,0 and are moved on every frame.
             */
            RowEntry(KeyMapping km) {
                this.km = km;

                // per row; positioned during render
                this.rebindBtn = Button.builder(Component.literal("Rebind"),
                                b -> startRebind(km))
                        .bounds(0, 0, REBIND_W, REBIND_H).build();
            }

            @Override
            public void render(GuiGraphics gg, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovered, float partialTicks) {
                Font font = Minecraft.getInstance().font;

                // Extract values
                String namespace = modOf(km); // used in category only
                // All text is read from the mapping again on every frame, so a new binding shows
                // as soon as it is set.
                String actionName = I18n.get(km.getName());
                String category = I18n.get(km.getCategory());
                String boundKeyTxt = km.getTranslatedKeyMessage().getString();

                // Row background
                if (hovered) {
                    gg.fill(left, top, left + width, top + height, 0x1FFFFFFF);
                }
                // The selection tint is painted after the hover tint, so a hovered, selected row
                // gets both layers.
                if (this == ResultsList.this.getSelected()) {
                    gg.fill(left, top, left + width, top + height, 0x33FFFFFF);
                }

                // Geometry
                int pad = 8;
                int rowY = top + ROW_VPAD;

                // Right aligned: key text area, with the Rebind button to its left
                int keyBoxX = left + width - pad - KEY_BOX_W;
                // Columns are laid out right to left: with left 8 and width 458, the key area
                // starts at 8 + 458 - 8 - 108 = 350 and the button at 350 - 10 - 78 = 262.
                int rebindX = keyBoxX - COL_GAP - REBIND_W;

                // Place & render widgets
                rebindBtn.setX(rebindX);
                // The button is centred vertically in the row; mouseClicked hit-tests against this
                // position from the latest frame.
                rebindBtn.setY(top + (height - REBIND_H) / 2);
                rebindBtn.render(gg, mouseX, mouseY, partialTicks);

                // Key text, centered in its area
                int keyBoxY = top + (height - KEY_BOX_H) / 2;
                int inner = 4;
                int maxKeyTextW = KEY_BOX_W - inner * 2;
                String keyTrim = trimWithEllipsis(font, boundKeyTxt, maxKeyTextW);
                // The trimmed text is centred in the 100px inner width: a 40px label lands at 350
                // + 4 + (100 - 40) / 2 = 384, and max(0, …) stops wider text from shifting left.
                int keyTextX = keyBoxX + inner + Math.max(0, (maxKeyTextW - font.width(keyTrim)) / 2);
                int keyTextY = keyBoxY + (KEY_BOX_H - font.lineHeight) / 2;
                gg.drawString(font, keyTrim, keyTextX, keyTextY, 0xFF5BF15B, true);

                // Left text block: name and category side by side
                int leftAreaX = left + pad;
                int rightAreaX = rebindX - COL_GAP;
                // The text block runs from left + 8 to 10px before the button; with the numbers
                // above that is 16 to 252, so 236px wide, clamped at 0 for very narrow rows.
                int leftAreaW = Math.max(0, rightAreaX - leftAreaX);

                // Column split: category gets half the space (at most 200px), name the rest
                int catColW = Math.min(200, leftAreaW / 2);
                // The category takes min(200, 236 / 2) = 118px and the name gets 236 - 118 - 10 =
                // 108px, so the category starts at 16 + 108 + 10 = 134.
                int nameColW = Math.max(0, leftAreaW - catColW - COL_GAP);

                // Name (trim)
                String nameTrim = trimWithEllipsis(font, actionName, nameColW);
                gg.drawString(font, nameTrim, leftAreaX, rowY, 0xFFE0E0E0, true);

                // Category with [namespace] prefix (same line, trim)
                String catTxt = "[" + namespace + "] " + category;
                // The [namespace] prefix counts toward the category width, so a long category
                // loses its end first.
                String catTrim = trimWithEllipsis(font, catTxt, catColW);
                int catX = leftAreaX + nameColW + COL_GAP;
                gg.drawString(font, catTrim, catX, rowY, 0xFF9AA0A6, true);

                // Divider line
                gg.fill(left, top + height - 1, left + width, top + height, 0x22000000);
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                // Clicks go to the button first because it is not a screen child; any other click
                // falls through to the entry's default handling.
                if (rebindBtn.mouseClicked(mouseX, mouseY, button)) return true;
                // Clicking key text does nothing
                return super.mouseClicked(mouseX, mouseY, button);
            }

            @Override
            public net.minecraft.network.chat.Component getNarration() {
                return Component.literal("Keybind " + I18n.get(km.getName()));
            }
        }
    }

    /* ============================== Utilities ============================== */

    private static String normalize(String s) {
        // Null becomes empty. Locale.ROOT makes lower-casing the same under every system locale;
        // for example, no dotless i under a Turkish locale.
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    // Right-trim with ellipsis when the text is wider than maxWidth
    private static String trimWithEllipsis(Font font, String s, int maxWidth) {
        // Text that already fits is returned as is, without an ellipsis.
        if (font.width(s) <= maxWidth) return s;
        String dots = "...";
        int dotsW = font.width(dots);

        // Compute a base part that fits; clamp so it never goes negative
        String base = font.plainSubstrByWidth(s, Math.max(0, maxWidth - dotsW));
        // The kept prefix fits maxWidth minus the width of the dots; if "..." measured 9px, a 50px
        // limit keeps a prefix of at most 41px. When maxWidth is below the dots' width, the prefix
        // is empty and the result is just "...".
        return base + dots;
    }

}
