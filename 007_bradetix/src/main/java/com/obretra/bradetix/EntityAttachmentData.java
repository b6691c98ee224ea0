package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.attachment.AttachmentType;

/**
 * Client attachment of an entity drawn with a pack's model (a ridden entity): its animation
 * state, while it has one.
 */
public class EntityAttachmentData {
    public static final AttachmentType<EntityAttachmentData> ATTACHMENT_TYPE = AttachmentType.builder(
            holder -> new EntityAttachmentData()).build();

    public EntityFloatVariables variableMap;
}
