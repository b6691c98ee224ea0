package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_5348;
import net.minecraft.class_5481;

import org.apache.commons.lang3.StringUtils;

/**
 * Preview widget tied to one EntityMaid: its buttons sync to that maid, its renderers prefer model
 * data from the maid's animatable capability, and the preview draws the maid clipped to a box with
 * the model name wrapped and centred below.
 */
public class MaidPreviewWidget extends AbstractPreviewWidget {
    private final EntityMaid maid;

    public MaidPreviewWidget(EntityMaid maid) {
        this.maid = maid;
    }

    @Override
    protected PlayerModelButton createButton(int i, int j, boolean lastToken, ModelSource name, ModelData productID) {
        return new MaidModelSyncButton(i, j, lastToken, name, productID, this.maid);
    }

    @Override
    protected ModelRenderer createNamedRenderer(AbstractPreviewWidget owner, String i, ModelData t) {
        // Capability data wins; t is used when the capability is absent or fromData gives null,
        // and requireNonNullElse throws if both are null. The info renderer makes the same choice.
        ModelData finalData = Objects.requireNonNullElse(
                maid.getCapability(MaidAnimatableProvider.animatableType)
                        .map(ModelDataType::fromData).orElse(null),
                t
        );
        return new NamedModelRenderer(owner, i, finalData, maid);
    }

    @Override
    protected ModelInfoRenderer createInfoRenderer(AbstractPreviewWidget owner, ModelData t) {
        ModelData finalData = Objects.requireNonNullElse(
                maid.getCapability(MaidAnimatableProvider.animatableType)
                        .map(ModelDataType::fromData).orElse(null),
                t
        );
        return new ModelInfoRenderer(owner, finalData);
    }

    @Override
    protected void renderPreview(class_332 guiGraphics, int guiX, int guiY, float partialTick) {
        class_1041 window = class_310.method_1551().method_22683();
        double guiScale = window.method_4495();

        // The scissor box is in window pixels counted from the bottom, so GUI values are
        // multiplied by the scale and the box's bottom edge, top + 200, is subtracted from the
        // window height; at scale 2 the box is 250 by 342 pixels.
        RenderSystem.enableScissor((int) ((this.left + 5) * guiScale),
                (int) (window.method_4506() - (this.top + 200) * guiScale),
                (int) (125 * guiScale), (int) (171 * guiScale));

        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(0.0F, 0.0F, 100.0F);
        // The last two arguments are the offset between the point (left + 67, top + 85) and the
        // cursor, taken as that point minus the cursor.
        class_490.method_2486(guiGraphics, this.left + 67, this.top + 190, 70,
                left + 67 - guiX, top + 180 - 95 - guiY, maid);
        guiGraphics.method_51448().method_22909();
        RenderSystem.disableScissor();

        maid.getCapability(MaidAnimatableProvider.animatableType).ifPresent(animatable -> {
            // Uses the translated metadata name when metadata exists; a missing model, null
            // metadata or blank name falls back to the default name built from the model id.
            String name = ClientModelManager.getModel(animatable.getModelId())
                    .map(modelKey -> {
                        ModelMetadata metadata = modelKey.getMetadataHolder().getMetadata();
                        return metadata != null ? Translations.get(modelKey, "metadata.name", metadata.getName()) : "";
                    })
                    .filter(StringUtils::isNoneBlank)
                    .orElse(ResourceParser.defaultName(animatable.getModelId()));

            List<class_5481> list = this.field_22793.method_1728(class_5348.method_29430(name), 125);
            int offsetY = this.top + 205;
            for (class_5481 orderedText : list) {
                int lineWidth = this.field_22793.method_30880(orderedText);
                // Each wrapped line, at most 125 wide, is centred in a 135-wide span, 10 units
                // below the last; a 55-wide line starts at left + 40.
                guiGraphics.method_35720(this.field_22793, orderedText, this.left + (135 - lineWidth) / 2, offsetY, 0xF3EFE0);
                offsetY += 10;
            }
        });
    }
}
