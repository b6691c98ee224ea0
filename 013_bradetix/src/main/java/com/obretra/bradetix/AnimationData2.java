/*
 * Plain data holder for one animation: name, duration, loop mode, and lists of events,
 * expressions, variables and scripts.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

public class AnimationData2 {

    public String name;

    public double duration = -1.0D;

    public LoopType loopMode = LoopType.LoopTypeValues.LOOP;

    /**
     * Unlike the other lists, events has no initializer and stays null until assigned.
     */
    public List<AnimationEvent> events;

    public List<Expression> expressions = new ObjectArrayList<>();

    public List<AnimationVariable> variables = new ObjectArrayList<>();

    public List<Expression> scripts = new ObjectArrayList<>();
}
