/*
 * Holds a named set of three keyframe groups; name is fixed at construction and the groups stay
 * null until assigned.
 */
package com.obretra.bradetix;

public class ModelBundle {

    public final String name;

    public ElementGroups<Keyframe<FunctionArgument>> overrides;

    public ElementGroups<Keyframe<FunctionArgument>> animations;

    public ElementGroups<Keyframe<FunctionArgument>> renderers;

    public ModelBundle(String name) {
        this.name = name;
    }
}
