package com.bradetix;

import java.util.List;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * What ModelPreviewRenderer draws into a GUI picture-in-picture texture: block models and block
 * entities at their offsets, and entities at their own render state's position, all under one
 * transform.
 */
public class ModelRenderState implements PictureInPictureRenderState {
    private final Matrix4f transform;
    private final List<BlockPart> blockParts;
    private final List<EntityPart> entityParts;
    private final List<EntityEntry> entityEntries;

    public ModelRenderState(Matrix4f transform, List<BlockPart> blockParts, List<EntityPart> entityParts, List<EntityEntry> entityEntries) {
        this.transform = transform;
        this.blockParts = blockParts;
        this.entityParts = entityParts;
        this.entityEntries = entityEntries;
    }

    public Matrix4f getTransform() {
        return transform;
    }

    public List<BlockPart> getBlockParts() {
        return blockParts;
    }

    public List<EntityPart> getEntityParts() {
        return entityParts;
    }

    public List<EntityEntry> getEntityEntries() {
        return entityEntries;
    }

    /** A block model at an offset from the shared transform. */
    public static class BlockPart {
        private final Vector3f offset;
        private final BlockState state;

        public BlockPart(Vector3f offset, BlockState state) {
            this.offset = offset;
            this.state = state;
        }

        public Vector3f getOffset() {
            return offset;
        }

        public BlockState getState() {
            return state;
        }
    }

    /** A block entity at an offset from the shared transform. */
    public static class EntityPart {
        private final Vector3f offset;
        private final BlockEntityRenderState renderState;

        public EntityPart(Vector3f offset, BlockEntityRenderState renderState) {
            this.offset = offset;
            this.renderState = renderState;
        }

        public Vector3f getOffset() {
            return offset;
        }

        public BlockEntityRenderState getRenderState() {
            return renderState;
        }
    }

    /** An entity, drawn at the position its render state holds. */
    public static class EntityEntry {
        private final EntityRenderState renderState;

        public EntityEntry(EntityRenderState renderState) {
            this.renderState = renderState;
        }

        public EntityRenderState getRenderState() {
            return renderState;
        }
    }
}
