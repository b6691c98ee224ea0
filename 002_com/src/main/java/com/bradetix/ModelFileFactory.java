package com.bradetix;

/**
 * Creates the matching {@link ExpressionValue} for {@link ItemSettings} data.
 */
public class ModelFileFactory extends AbstractByteDataHolder {
    public static boolean isValid(ItemSettings itemSettings) {
        if(!itemSettings.hasData()) return false;
        return hasMagic(itemSettings);
    }

    protected static boolean hasMagic(ItemSettings itemSettings) {
        byte[] settingsBytes = itemSettings.getBytes();
        // Data under 72 bytes never counts as magic, even if its prefix matches.
        if(settingsBytes.length < 72) return false;
        if(AsciiBytes.matches(ExpressionValue.MAGIC, settingsBytes, 0)) {
            return true;
        }
        return false;
    }

    public static ExpressionValue create(ItemSettings itemSettings) {
        // Order matters: magic data wins, then version 1 at offset 0, and anything else falls back
        // to ByteBackedMolang.
        if(hasMagic(itemSettings)) {
            return new MagicValue(itemSettings);
        } else if(itemSettings.getVersion() == 1 && itemSettings.getOffset() == 0) {
            return new SpeexCommentPacket(itemSettings);
        }
        return new ByteBackedMolang(itemSettings);
    }
}
