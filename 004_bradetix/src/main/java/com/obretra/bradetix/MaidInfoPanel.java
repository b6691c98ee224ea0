/*
 * Screen panel for one maid. It supplies maid-specific entry, label and renderer widgets to
 * ScreenBase, then draws the maid and its model's display name. The label and renderer prefer the
 * maid's current model from its animatable capability and fall back to the model context that
 * ScreenBase passes in.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_5348;
import net.minecraft.class_5481;

import org.apache.commons.lang3.StringUtils;

public class MaidInfoPanel extends ScreenBase {

    private final EntityMaid maid;

    public MaidInfoPanel(EntityMaid entityMaid) {
        this.maid = entityMaid;
    }

    @Override
    protected EntryWidget createEntry(int x, int y, boolean flag, PreviewPlayerEntity previewPlayerEntity, ModelContext2 modelContext) {
        return new MaidEntryWidget(x, y, flag, previewPlayerEntity, modelContext, this.maid);
    }

    @Override
    protected LabelWidget createLabel(ScreenBase screenBase, String str, ModelContext2 modelContext) {
        // requireNonNullElse takes the capability's current model when it is present and non-null,
        // and otherwise the given modelContext.
        return new MaidInventoryPanel(screenBase, str,
                Objects.requireNonNullElse(this.maid.getCapability(MaidAnimatableProvider.maidAnimatableType).map(AbstractModelEntityRenderer::getCurrentModel).orElse(null),
                        modelContext), this.maid);
    }

    @Override
    protected EntryRenderer createRenderer(ScreenBase screenBase, ModelContext2 modelContext) {
        return new EntryRenderer(screenBase, Objects.requireNonNullElse(this.maid.getCapability(MaidAnimatableProvider.maidAnimatableType).map(AbstractModelEntityRenderer::getCurrentModel).orElse(null), modelContext));
    }

    @Override
    protected void render(class_332 graphics, int mouseX, int mouseY) {
        class_1041 mainWindow = class_310.method_1551().method_22683();
        double scale = mainWindow.method_4495();
        int left = this.leftPos + 5;
        // Converts the window value into scaled units. With scale 2, a value of 1080 and topPos
        // 100, top = (1080 - 280 * 2) / 2 = 260.
        int top = (int) ((mainWindow.method_4506() - ((this.topPos + 180) * scale)) / scale);
        graphics.method_51448().method_22903();
        // The pose stack is pushed and moved 75 along z before the maid is drawn, then popped, so
        // later drawing keeps its normal offset.
        graphics.method_51448().method_46416(0.0f, 0.0f, 75.0f);
        // Draws the maid inside a box 125 wide and 171 high whose corner is at left, top.
        class_490.method_2486(graphics, left, top, left + 125, top + 171, 70, 0.0f, mouseX, mouseY, this.maid);
        graphics.method_51448().method_22909();
        this.maid.getModelRenderer().ifPresent(entityModelRenderer -> {
            // The name is the model's metadata.name property, which defaults to the model name. If
            // there is no model the result is an empty string, and any blank result falls through
            // to NameFallback.
            String fallback = ModelCache.get(entityModelRenderer.getModelName()).map(modelHolder -> {
                ModelDefinition3 model = modelHolder.getModelInfo().getModel();
                if (model != null) {
                    return (String) PropertyReader.read(modelHolder, "metadata.name", model.getName());
                }
                return "";
            }).filter(StringUtils::isNoneBlank).orElse(NameFallback.fallback(entityModelRenderer.getModelName()));
            // Wraps the name to 125 pixels. Each line is centred in a 135-wide strip, so a 75-wide
            // line starts at leftPos + 30. Lines step down by 10 from topPos + 205.
            List<class_5481> lines = field_22793.method_1728(class_5348.method_29430(fallback), 125);
            int lineY = this.topPos + 205;
            for (class_5481 line : lines) {
                graphics.method_35720(field_22793, line, this.leftPos + ((135 - field_22793.method_30880(line)) / 2), lineY, 15986656);
                lineY += 10;
            }
        });
    }
}
