/*
 * Gathers a model's root, its bones and its byte-source leaves into one descriptor. Items go
 * through load, which turns each one into a node via NodeFactory and files it by kind. Bones are
 * kept both in order and by sid, so findBone can look them up. The int-array constructor instead
 * starts from a new root and creates empty bones directly, which leaves sid at -1 and complete
 * false.
 */
package com.bradetix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelDescriptor2 {
    private int sid = -1;
    /**
     * Set once any loaded item reports complete; later items never reset it.
     */
    private boolean complete;
    private ModelRoot root;
    private List<Bone> bones;
    private Map<Integer, Bone> bonesById;
    private List<ByteSource> leaves;

    public ModelDescriptor2(ItemSettings settings) {
        this.sid = settings.getSid();
        this.complete = false;
        this.bones = new ArrayList<>();
        this.bonesById = new HashMap<>();
        this.leaves = new ArrayList<>();

        // The collections must exist before this call, because load adds into them.
        load(settings);
    }

    /**
     * Creates a descriptor with a fresh root and one bone per given sid.
     */
    public ModelDescriptor2(int[] boneIds) {
        this.root = new ModelRoot();
        this.bones = new ArrayList<>();
        this.bonesById = new HashMap<>();
        this.leaves = new ArrayList<>();
        for (int boneId : boneIds) {
            addBone(boneId);
        }
    }

    public void load(ItemSettings item) {
        OggSkeleton skeleton = NodeFactory.create(item);
        if (item.isRoot()) {
            root = (ModelRoot) skeleton;
        } else if (skeleton instanceof Bone bone) {
            bones.add(bone);
            bonesById.put(bone.getSid(), bone);
        } else if (skeleton instanceof ByteSource bs) {
            leaves.add(bs);
        } else {
            throw new IllegalStateException("Unexpected Skeleton " + skeleton);
        }
        if (item.isComplete()) {
            complete = true;
        }
    }

    public int getSid() {
        return sid;
    }

    public boolean isComplete() {
        return complete;
    }

    public ModelRoot getRoot() {
        return root;
    }

    public List<Bone> getBones() {
        return bones;
    }

    public Bone findBone(int id) {
        return bonesById.get(id);
    }

    /**
     * Throws IllegalArgumentException when id is -1 or is already mapped to a bone.
     */
    public Bone addBone(int id) {
        Bone bone = new Bone();
        bone.setSid(id);
        bones.add(bone);
        if (id == -1 || bonesById.containsKey(id)) {
            throw new IllegalArgumentException("Invalid / duplicate sid " + id);
        }
        bonesById.put(id, bone);
        return bone;
    }

    public List<ByteSource> getLeaves() {
        return leaves;
    }
}
