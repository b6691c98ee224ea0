/*
 * Holds one model together with its per-axis scale, a mirror flag and a mixed list of child
 * objects, plus a mutable offset and a parent node that is set after construction through
 * setParentNode. getChildrenOfType lets callers pull out the children of one kind without casting
 * each one themselves.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

public class ModelAttachment<T extends Animatable<?>> {
    private final T model;
    private final float scaleX;
    private final float scaleY;
    private final float scaleZ;
    private final boolean mirrored;
    /**
     * The list passed to the constructor is kept as given, so later changes the caller makes to it
     * show through getChildren.
     */
    private final List<Object> children;
    public double offset;
    protected ModelParentNode<T> parentNode;

    public ModelAttachment(T model, float scaleX, float scaleY, float scaleZ, boolean mirrored, List<Object> children) {
        this.model = model;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
        this.mirrored = mirrored;
        this.children = children;
    }

    public double getOffset() {
        return this.offset;
    }

    public T getModel() {
        return this.model;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public float getScaleZ() {
        return this.scaleZ;
    }

    public boolean isMirrored() {
        return this.mirrored;
    }

    public ModelParentNode<T> getParentNode() {
        return this.parentNode;
    }

    public void setParentNode(ModelParentNode<T> parentNode) {
        this.parentNode = parentNode;
    }

    public List<Object> getChildren() {
        return this.children;
    }

    /**
     * Builds a new list on each call and keeps the original order; isAssignableFrom also keeps
     * subclasses and implementations of type, so asking for Object returns every child.
     */
    public <D> List<D> getChildrenOfType(Class<D> type) {
        ObjectArrayList<D> filteredChildren = new ObjectArrayList<>();
        for (Object child : this.children) {
            if (type.isAssignableFrom(child.getClass())) {
                filteredChildren.add((D) child);
            }
        }
        return filteredChildren;
    }
}
