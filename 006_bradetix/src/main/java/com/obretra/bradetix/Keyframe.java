/*
 * Holds one animation keyframe: a time, pre and post values of any type T, an interpolation type
 * that defaults to LINEAR, and a list of extra doubles that defaults to an empty DoubleArrayList.
 * Each constructor sets more of these, and setters let time, pre and post change later.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;

import java.util.List;
import java.util.Objects;

public class Keyframe<T> {
    private Double time;
    private T pre;
    private T post;
    public InterpolationType interpolation;
    public List<Double> dataPoints;

    public Keyframe(Double time, T pre, T post) {
        this.interpolation = InterpolationType.LINEAR;
        this.dataPoints = new DoubleArrayList();
        this.time = time;
        this.pre = pre;
        this.post = post;
    }

    public Keyframe(Double time, T pre, T post, InterpolationType interpolationType) {
        this.interpolation = InterpolationType.LINEAR;
        this.dataPoints = new DoubleArrayList();
        this.time = time;
        this.pre = pre;
        this.post = post;
        this.interpolation = interpolationType;
    }

    public Keyframe(Double time, T pre, T post, InterpolationType interpolationType, List<Double> list) {
        this.interpolation = InterpolationType.LINEAR;
        this.dataPoints = new DoubleArrayList();
        this.time = time;
        this.pre = pre;
        this.post = post;
        this.interpolation = interpolationType;
        // The caller's list is stored as given and replaces the empty default, so later changes to
        // it show in this keyframe.
        this.dataPoints = list;
    }

    public Double getTime() {
        return this.time;
    }

    public void setTime(Double d) {
        this.time = d;
    }

    public T getPre() {
        return this.pre;
    }

    public void setPre(T t) {
        this.pre = t;
    }

    public T getPost() {
        return this.post;
    }

    public void setPost(T t) {
        this.post = t;
    }

    @Override
    @SyncedMember
    public int hashCode() {
        // Hashes the same three fields that equals compares, so keyframes that differ only in
        // interpolation or dataPoints still hash alike. Changing time, pre or post through a
        // setter changes the hash.
        return Objects.hash(this.time, this.pre, this.post);
    }

    // Equality is decided by comparing time, pre and post
    @Override
    @SyncedMember
    public boolean equals(Object obj) {
        if (!(obj instanceof Keyframe)) {
            return false;
        }
        Keyframe<?> other = (Keyframe<?>) obj;
        return Objects.equals(this.time, other.time) && Objects.equals(this.pre, other.pre) && Objects.equals(this.post, other.post);
    }
}
