/*
 * Runs a per-entity animation state machine and turns its current state into per-bone transform
 * layers. Each call to applyPose advances through part transitions whose conditions hold, running
 * exit and entry expressions as it goes. A part with no part name drives a set of channel trackers
 * whose bone states are grouped into BoneLayers by bone id. A part with a part name hands control
 * to a child ModelNode2 one level deeper, bound to a sub-group looked up by a dotted path.
 * forEachLayer then exposes the layers of whichever node in that chain is the deepest active one,
 * and their find methods blend position, rotation and scale.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntReferenceImmutablePair;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * The pose group, current part, channel list and child node are shared between applyPose,
 * tryAdvance and enterPart, so bindChildren or bindChildrenTo must run before applyPose does
 * anything.
 */
public class ModelNode2<T extends EntityAnimator<?>> implements AnimationLayer<T> {

    /**
     * Depth at which no further child node is created; a node at this depth applies its own
     * channels whatever its part's part name.
     */
    private static final int ROOT_DEPTH = 5;
    private final T root;
    private final String name;
    private final float scale;
    /**
     * Toggle set handed to the entity state on every applyPose; tryAdvance rewrites its flags, and
     * enterPart fills its extra store with the new part's clip strings.
     */
    private final LazyToggles stack;
    @Nullable
    private List<ModelPartNode> children;
    @Nullable
    private IndexedEntryGroup pose;
    @Nullable
    private IndexedEntry currentPart;
    @Nullable
    private String displayName;

    /**
     * Grows to the largest channel count seen and never shrinks, except in reset; only the first
     * activeCount entries belong to the current part.
     */
    private final ReferenceArrayList<ChannelState> channelStates = new ReferenceArrayList<>(8);
    private int activeCount = 0;
    /**
     * Keyed by bone id, with one layer per bound ModelPartNode; a later node with the same id
     * replaces the earlier one.
     */
    private final Int2ReferenceOpenHashMap<BoneLayer> layers = new Int2ReferenceOpenHashMap<>(64);
    /**
     * Layers holding entries for the current part, each listed once; their dirty flag records that
     * membership.
     */
    private final ReferenceArrayList<BoneLayer> dirtyLayers = new ReferenceArrayList<>(16);
    /**
     * Set on entering a part so that the next frame with applied channels rebuilds the layer
     * entries from the trackers' bone states.
     */
    private boolean dirty = false;

    @Nullable
    private String prefix;
    /**
     * 1 for a top-level node, and one more for each level of child nodes.
     */
    private int depth;

    @Nullable
    private ModelNode2<T> childNode;
    /**
     * Parts entered during the current applyPose, so a cycle of true transitions stops instead of
     * looping forever.
     */
    private final IntOpenHashSet visitedBones = new IntOpenHashSet(4);


    public ModelNode2(T root, String name, float scale) {
        this.root = root;
        this.name = name;
        this.scale = scale;
        this.prefix = null;
        this.depth = 1;
        this.stack = new LazyToggles(true);
    }

    /**
     * Does nothing until a pose is bound. Transitions are followed before anything is applied, so
     * a part entered this frame is already in effect for the same frame.
     */
    @Override
    public void applyPose(EntityRenderContext<T> ctx, EntityHolder<EntityBinding<?>> h, boolean alpha) {
        if (pose == null) return;
        h.getState().setRenderCallback(null);
        h.getState().setToggles(stack);
        float t = ctx.getTime();
        visitedBones.clear();
        // Follow transitions until a state with channels is reached
        boolean hit = false;
        // Stops at the first part that has channels, or when no transition fires; hit records
        // whether any part was entered during this call.
        while (tryAdvance(h)) {
            hit = true;
            if (activeCount != 0) break;
        }
        // Leaf case: the part has no part name, or nesting has reached its limit. Each blend slot
        // evaluates its condition before its tracker applies, and alpha is passed on only for
        // slots whose condition holds.
        if (currentPart == null || currentPart.getPartName() == null || depth == ROOT_DEPTH) {
            for (int i = 0; i < activeCount; ++i) {
                ChannelState channel = channelStates.get(i);
                channel.weight.applyTo(h);
                channel.tracker.apply(t, h, alpha && channel.weight.isApplied());
            }
            // Runs once per part entry, after the trackers have applied, so every bone state of
            // every active channel is attached to the layer of its bone.
            if (dirty) {
                for (int i = 0; i < activeCount; ++i) {
                    ChannelState channel = channelStates.get(i);
                    for (BoneAnimationState bone : channel.tracker.getBoneStates()) {
                        BoneLayer layer = layers.get(bone.definition.boneId);
                        if (!layer.isDirty()) {
                            layer.markDirty();
                            dirtyLayers.add(layer);
                        }
                        layer.addEntry(channel.weight, bone);
                    }
                }
                dirty = false;
            }
        } else {
            // Nested state: delegate to a child node one level deeper
            if (hit) {
                // At depth 1, part "walk" gives prefix "walk"; a child at depth 2 entering "run"
                // gives "walk.run". The group is then looked up as name plus "." plus that prefix.
                String prefix = depth > 1 ? String.format("%s.%s", this.prefix, currentPart.getPartName()) : currentPart.getPartName();
                // The child is rebound only on frames where a transition happened, so an existing
                // child keeps running its own state between transitions.
                IndexedEntryGroup child = root.getBoneTarget(String.format("%s.%s", name, prefix));
                if (child != null) {
                    // The first time, the child is built with the same children list and bone
                    // layers. Later it only swaps its pose and keeps its current part and
                    // channels.
                    if (childNode == null) {
                        childNode = new ModelNode2<>(root, name, scale);
                        childNode.bindChildrenTo(children, child);
                    } else {
                        childNode.setPose(child);
                    }
                    childNode.setPrefixAndDepth(prefix, depth + 1);
                } else {
                    // If no group exists at that path, the child is dropped and nothing is applied
                    // below this node.
                    childNode = null;
                }
            }
            if (childNode != null) {
                childNode.applyPose(ctx, h, alpha);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Reports the display name of the deepest active node: it delegates while the current part is
     * nested and a child exists, and returns "(null)" before any part is entered.
     */
    @Override
    public String getDisplayName() {
        if (currentPart != null) {
            return currentPart.getPartName() == null || childNode == null ? this.displayName : childNode.getDisplayName();
        } else {
            return "(null)";
        }
    }

    /**
     * Below the top level, the name is tagged with the path, e.g. "[walk.run] idle".
     */
    private void setDisplayName(String name) {
        if (depth > 1) {
            displayName = String.format("[%s] %s", prefix, name);
        } else {
            displayName = name;
        }
    }


    @Nullable
    public IndexedEntry getCurrentPart() {
        return currentPart;
    }

    public boolean hasActiveChild() {
        return currentPart != null && currentPart.isActive();
    }

    /**
     * Looks up this node's own group by name, and clears all state when no group exists.
     */
    @Override
    public void bindChildren(List<ModelPartNode> children, Object2ReferenceMap<String, List<Expression>> cullSettings) {
        IndexedEntryGroup group = root.getBoneTarget(name);
        if (group != null) {
            bindChildrenTo(children, group);
        } else {
            reset();
        }
    }

    /**
     * reset runs first, so the old layers, channels and current part are discarded before the new
     * pose is installed.
     */
    public void bindChildrenTo(List<ModelPartNode> children, @NotNull IndexedEntryGroup pose) {
        reset();
        this.pose = pose;
        for (ModelPartNode node : children) {
            layers.put(node.boneId, new BoneLayer(node));
        }
        this.children = children;
    }

    private void setPose(IndexedEntryGroup pose) {
        this.pose = pose;
    }

    private void setPrefixAndDepth(String prefix, int depth) {
        this.prefix = prefix;
        this.depth = depth;
    }

    /**
     * Returns true only when a new part is entered. With no current part, it enters the group's
     * entry selected by its key hash. Otherwise it updates the toggles and checks the current
     * part's transitions in order.
     */
    private boolean tryAdvance(EntityHolder<EntityBinding<?>> h) {
        if (currentPart == null) {
            int target = pose.getKeyHash();
            IndexedEntry part = (IndexedEntry) pose.getEntriesById().get(target);
            if (part != null) {
                visitedBones.add(part.getIndex());
                setDisplayName(part.getName());
                enterPart(part, h);
                return true;
            } else {
                return false;
            }
        } else {
            // enabled ends up true if any applied channel's tracker is still active, or if no
            // channel is applied. flagOne stays true only while every applied channel's tracker is
            // active.
            int active = 0;
            stack.setEnabled(false);
            stack.setFlagOne(true);
            for (int i = 0; i < activeCount; ++i) {
                ChannelState channelState = channelStates.get(i);
                if (channelState.weight.isApplied()) {
                    ++active;
                    if (channelState.tracker.isActive()) {
                        stack.setEnabled(true);
                    } else {
                        stack.setFlagOne(false);
                    }
                }
            }
            if (active == 0) {
                stack.setEnabled(true);
            }
            // Only the first transition whose condition is true counts. If its target is missing
            // or was already entered during this applyPose, no other transition is tried.
            for (IntReferenceImmutablePair<Expression> child : currentPart.getChildEntries()) {
                if (child.right().evaluateBoolean(h)) {
                    int i = child.leftInt();
                    IndexedEntry childBone = (IndexedEntry) pose.getEntriesById().get(i);
                    if (childBone != null && visitedBones.add(childBone.getIndex())) {
                        setDisplayName(childBone.getName());
                        enterPart(childBone, h);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }
    }

    /**
     * A null part means leaving the current part without entering another; a parent calls it this
     * way on its child node.
     */
    private void enterPart(@Nullable IndexedEntry part, EntityHolder<EntityBinding<?>> h) {
        if (part != null || currentPart != null) {
            stack.getExtra().clear();
            // The entity state is flagged active only while exit and entry expressions run.
            h.getState().setActive(true);
            if (this.currentPart != null) {
                // The nested child leaves its part first, so the deepest exit expressions run
                // before this node's own.
                if (this.currentPart.getPartName() != null && childNode != null) {
                    childNode.enterPart(null, h);
                }
                for (Expression expr : this.currentPart.getExitExpressions()) {
                    expr.evalSafe(h);
                }
            }
            if (part != null) {
                for (Expression expr : part.getExpressions()) {
                    expr.evalSafe(h);
                }
                // Each non-blank clip string is stored in the toggle set's extra store, which was
                // cleared above.
                for (String clip : part.getStrings()) {
                    if (StringUtils.isNoneBlank(clip)) {
                        stack.getExtra().putValue(h.getState().getEntity(), 0, clip, false, null);
                    }
                }
            }
            h.getState().setActive(false);
            this.currentPart = part;
            // Entries from the previous part are dropped here. They are rebuilt on the next
            // applyPose because dirty is set.
            for (BoneLayer state : dirtyLayers) {
                state.clearEntries();
            }
            dirtyLayers.clear();
            dirty = true;
            // Nested parts, active parts and null get no channels; any other part gets one channel
            // per entry in its channel list.
            int newCount = part == null || part.isActive() || part.getPartName() != null ? 0 : part.getChannels().size();
            for (int i = channelStates.size(); i < newCount; ++i) {
                channelStates.add(new ChannelState(root, scale));
            }
            // Stop trackers that are no longer used by the new state
            for (int i = newCount; i < activeCount; ++i) {
                ChannelTracker tracker = channelStates.get(i).tracker;
                tracker.bind(h);
                tracker.stop();
            }
            this.activeCount = newCount;
            for (int i = 0; i < newCount; ++i) {
                ChannelState state = channelStates.get(i);
                Pair<String, Expression> bind = part.getChannels().get(i);
                // A ChannelState starts active, so the tracker receives the bone list only on its
                // first use and is then marked inactive.
                if (state.isActive()) {
                    state.getTracker().setBones(children);
                    state.deactivate();
                }
                state.getWeight().setTarget(bind.getRight());
                state.getTracker().bind(h);
                state.getTracker().setSourceId(part.getNode().getSourceId());
                state.getTracker().refresh();
                state.getTracker().setName(bind.getLeft());
            }
        }
    }


    /**
     * Uses the child's layers while the current part is nested and a child exists. Otherwise it
     * passes only this node's dirty layers that hold at least one entry with an applied blend
     * slot.
     */
    @Override
    public void forEachLayer(Consumer<ModelLookup> consumer) {
        if (currentPart != null) {
            if (currentPart.getPartName() != null && childNode != null) {
                childNode.forEachLayer(consumer);
            } else {
                for (BoneLayer layer : dirtyLayers) {
                    if (layer.hasActiveEntry()) consumer.accept(layer);
                }
            }
        }
    }

    /**
     * Only a top-level node forgets its child here. Trackers are reset before the channel list is
     * cleared, so fresh ChannelStates are built on the next part entry.
     */
    @Override
    public void reset() {
        children = ReferenceLists.emptyList();
        pose = null;
        currentPart = null;
        activeCount = 0;
        dirtyLayers.clear();
        layers.clear();
        if (depth == 1) {
            childNode = null;
        }
        for (ChannelState channel : channelStates) {
            channel.tracker.reset();
        }
        channelStates.clear();
        stack.getExtra().clear();
    }

    /**
     * Pairs a blend condition with its tracker. active is true until the tracker has first
     * received its bone list in enterPart.
     */
    private static class ChannelState {
        private final BlendSlot weight;
        private final ChannelTracker tracker;
        private boolean active;

        private ChannelState(EntityAnimator<?> source, float scale) {
            this.weight = new BlendSlot();
            this.tracker = new ChannelTracker(source, scale);
            this.active = true;
        }

        public BlendSlot getWeight() {
            return weight;
        }

        public ChannelTracker getTracker() {
            return tracker;
        }

        public boolean isActive() {
            return active;
        }

        public void activate() {
            this.active = true;
        }

        public void deactivate() {
            this.active = false;
        }
    }


    /**
     * Holds the condition deciding whether a channel contributes. With no condition it stays
     * applied; otherwise the result is refreshed on each applyTo.
     */
    private static class BlendSlot {
        @Nullable
        private Expression target;
        private boolean applied;

        public BlendSlot() {
            this.applied = true;
        }

        public void setTarget(@Nullable Expression target) {
            this.target = target;
            if (target == null) applied = true;
        }

        public void applyTo(EntityHolder<?> h) {
            if (target != null) applied = target.evaluateBoolean(h);
        }

        public boolean isApplied() {
            return applied;
        }
    }


    /**
     * Gathers, for one bone, the animation states of every active channel, and blends them per
     * lookup: position in findByKey, rotation in findByName, scale in findByPath.
     */
    private static class BoneLayer implements ModelLookup {
        private final ModelPartNode bone;
        private final ReferenceArrayList<it.unimi.dsi.fastutil.Pair<BlendSlot, BoneAnimationState>> entries;
        /**
         * True while the layer is listed in the owner's dirtyLayers; cleared together with its
         * entries.
         */
        private boolean dirty;

        public BoneLayer(ModelPartNode bone) {
            this.bone = bone;
            this.entries = new ReferenceArrayList<>(4);
        }

        public int getBoneId() {
            return bone.boneId;
        }

        public void addEntry(BlendSlot slot, BoneAnimationState bone) {
            this.entries.add(it.unimi.dsi.fastutil.Pair.of(slot, bone));
        }

        public boolean hasActiveEntry() {
            if (entries.isEmpty()) return false;
            for (it.unimi.dsi.fastutil.Pair<BlendSlot, BoneAnimationState> entry : entries) {
                if (entry.left().isApplied()) return true;
            }
            return false;
        }

        public boolean isDirty() {
            return dirty;
        }

        public void markDirty() {
            dirty = true;
        }

        public void clearEntries() {
            this.dirty = false;
            this.entries.clear();
        }

        @Override
        public ModelPartNode getSource() {
            return bone;
        }

        /**
         * Skips entries whose slot is not applied, whose state is not initialized, or that have no
         * position sampler; it returns empty if none remain. The first remaining entry fixes the
         * mode.
         */
        @Override
        public Optional<Accumulator> findByKey(EntityHolder<EntityBinding<?>> h) {
            Accumulator result = new Accumulator();
            boolean found = false;
            boolean key = true;
            boolean pivoted = false;
            Vector3f pivot = null;
            Vector3f rest = null;
            float angle = 0;

            for (it.unimi.dsi.fastutil.Pair<BlendSlot, BoneAnimationState> entry : entries) {
                if (!entry.left().isApplied()) continue;
                BoneAnimationState animState = entry.right();
                if (!animState.isInitialized()) continue;
                PartTransform position = animState.positionSampler;
                if (position == null) continue;
                found = true;
                if (key) {
                    key = false;
                    if (position instanceof PivotTransform pTransform) {
                        pivoted = true;
                        pivot = pTransform.getPivot();
                        angle = pTransform.getAngle();
                        result.setWeight(0.0f);
                        rest = animState.definition.restPose.getPivot();
                    }
                }
                // Additive mode: each entry adds offset times speed times one minus its blend, and
                // the weight ends as the last entry's blend. Speed 1, blend 0.25 and offset
                // (4,0,0) add (3,0,0) with weight 0.25.
                if (!pivoted) {
                    Vector3f acc = position.resolveOffset(h);
                    float scale = entry.right().getSpeed();
                    if (position instanceof WeightedTransform weighted) {
                        float weight = weighted.getBlend();
                        scale *= (1 - weight);
                        result.setWeight(weight);
                    } else {
                        result.setWeight(0.0f);
                    }
                    result.fma(scale, acc);
                } else {
                    // The pivot mode uses the first entry's angle. If its magnitude is below 1e-5,
                    // the first entry's pivot is returned at once; otherwise the scaled rotations
                    // are summed.
                    if (angle <= -1e-5f || angle >= 1e-5f) {
                        Vector3f acc = ((PivotTransform) position).resolveRotation(h);
                        result.fma(entry.right().getSpeed(), acc);
                    } else {
                        result.set(pivot);
                        return Optional.of(result);
                    }
                }
            }
            if (found) {
                // In pivot mode the sum is blended with the pivot and the rest-pose pivot of the
                // first entry's bone definition.
                if (pivoted) RotationUtil.blend(angle, pivot, result, rest, result);
                return Optional.of(result);
            } else {
                return Optional.empty();
            }
        }

        /**
         * Same selection and modes as findByKey, but for the rotation sampler, and the final pivot
         * blend uses no rest pivot.
         */
        @Override
        public Optional<Accumulator> findByName(EntityHolder<EntityBinding<?>> h) {
            Accumulator result = new Accumulator();
            boolean found = false;
            boolean key = true;
            boolean pivoted = false;
            Vector3f pivot = null;
            float angle = 0;

            for (it.unimi.dsi.fastutil.Pair<BlendSlot, BoneAnimationState> entry : entries) {
                if (!entry.left().isApplied()) continue;
                BoneAnimationState animState = entry.right();
                if (!animState.isInitialized()) continue;
                PartTransform rotation = animState.rotationSampler;
                if (rotation == null) continue;
                found = true;
                if (key) {
                    key = false;
                    if (rotation instanceof PivotTransform pTransform) {
                        pivoted = true;
                        pivot = pTransform.getPivot();
                        angle = pTransform.getAngle();
                        result.setWeight(0.0f);
                    }
                }
                if (!pivoted) {
                    Vector3f acc = rotation.resolveOffset(h);
                    float scale = entry.right().getSpeed();
                    if (rotation instanceof WeightedTransform weighted) {
                        float weight = weighted.getBlend();
                        scale *= (1 - weight);
                        result.setWeight(weight);
                    } else {
                        result.setWeight(0.0f);
                    }
                    result.fma(scale, acc);
                } else {
                    if (angle <= -1e-5f || angle >= 1e-5f) {
                        Vector3f acc = ((PivotTransform) rotation).resolveRotation(h);
                        result.fma(entry.right().getSpeed(), acc);
                    } else {
                        result.set(pivot);
                        return Optional.of(result);
                    }
                }
            }
            if (found) {
                if (pivoted) RotationUtil.blend(angle, pivot, result, result);
                return Optional.of(result);
            } else {
                return Optional.empty();
            }
        }

        /**
         * Scale counterpart: entries combine by multiplication starting from (1,1,1), so a single
         * entry with offset (2,2,2) and factor 1 yields (2,2,2).
         */
        @Override
        public Optional<Accumulator> findByPath(EntityHolder<EntityBinding<?>> h) {
            Accumulator result = new Accumulator(1, 1, 1);
            boolean found = false;
            boolean key = true;
            boolean pivoted = false;
            Vector3f pivot = null;
            float angle = 0;

            for (it.unimi.dsi.fastutil.Pair<BlendSlot, BoneAnimationState> entry : entries) {
                if (!entry.left().isApplied()) continue;
                BoneAnimationState animState = entry.right();
                if (!animState.isInitialized()) continue;
                PartTransform scale = animState.scaleSampler;
                if (scale == null) continue;
                found = true;
                if (key) {
                    key = false;
                    if (scale instanceof PivotTransform pTransform) {
                        pivoted = true;
                        pivot = pTransform.getPivot();
                        angle = pTransform.getAngle();
                        result.setWeight(0.0f);
                    }
                }
                if (!pivoted) {
                    Vector3f acc = scale.resolveOffset(h);
                    float s = entry.right().getSpeed();
                    if (scale instanceof WeightedTransform weighted) {
                        float weight = weighted.getBlend();
                        s *= (1 - weight);
                        result.setWeight(weight);
                    } else {
                        result.setWeight(0.0f);
                    }
                    // A factor of exactly 1 multiplies the offset directly; any other factor first
                    // passes the offset through RotationUtil.scale.
                    if (s == 1.0f) {
                        result.mul(acc);
                    } else {
                        result.mul(RotationUtil.scale(acc, s));
                    }
                } else {
                    if (angle <= -1e-5f || angle >= 1e-5f) {
                        var acc = ((PivotTransform) scale).resolveRotation(h);
                        result.mul(RotationUtil.scale(acc, entry.right().getSpeed()));
                    } else {
                        result.set(pivot);
                        return Optional.of(result);
                    }
                }
            }
            if (found) {
                if (pivoted) RotationUtil.blend(angle, pivot, result, result);
                return Optional.of(result);
            } else {
                return Optional.empty();
            }
        }
    }
}
