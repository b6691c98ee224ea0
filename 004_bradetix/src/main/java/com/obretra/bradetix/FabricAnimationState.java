package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

/**
 * 动画状态
 *
 */
public class FabricAnimationState<T extends AbstractEntityModelRenderer<?>> {

	/**
	 * 实体
	 */
	private final T entity;

	/**
	 * 动画播放开始的时间
	 */
	private final float startTime;

	/**
	 * 播放动画持续的时间
	 */
	private final float duration;

	/**
	 * 动画图层
	 */
	private final int layer;

	/**
	 * 混合淡入的长度
	 */
	private final float blendIn;

	/**
	 * 混合淡出的长度
	 */
	private final float blendOut;

	/**
	 * 是否循环播放
	 */
	private final boolean looping;

	/**
	 * 动画结束时间
	 */
	public float endTime;

	/**
	 * 动画过渡函数
	 */
	@Nullable
	private final EasingFunction easing;

	/**
	 * 动画状态处理器
	 */
	protected AnimationHandler<T> handler;

	/**
	 * 动画状态构造方法
	 *
	 * @param entity           动画所属实体
	 * @param startTime        动画播放的开始时间
	 * @param duration         动画播放的持续时间
	 * @param layer            动画图层
	 * @param blendIn          动画淡入值
	 * @param blendOut         动画淡出值
	 * @param looping          动画是否循环播放
	 * @param easingFunction   动画过渡函数
	 */
	public FabricAnimationState(T entity, float startTime, float duration, int layer, float blendIn, float blendOut, boolean looping, @Nullable EasingFunction easingFunction) {
		// All fields except endTime and handler are fixed here. endTime is public and callers can
		// change it. handler stays null until setHandler is called.
		this.entity = entity;
		this.startTime = startTime;
		this.duration = duration;
		this.layer = layer;
		this.blendIn = blendIn;
		this.blendOut = blendOut;
		this.endTime = layer + blendOut;
		this.looping = looping;
		// easing is stored as given and may be null, so users of getEasing must check it.
		this.easing = easingFunction;
	}

    /**
     * 获取动画结束时间
     *
     * @return 结束时间
     */
    public float getEndTime() {
        // Returns the field as it is now, which may differ from its value at construction.
        return endTime;
    }

    /**
     * 获取动画所属实体
     *
     * @return 实体
     */
    public T getEntity() {
        return entity;
    }

    /**
     * 获取动画开始时间
     *
     * @return 开始时间
     */
    public float getStartTime() {
        return startTime;
    }

    /**
     * 获取动画持续时间
     *
     * @return 持续时间
     */
    public float getDuration() {
        return duration;
    }

    /**
     * 获取动画图层
     *
     * @return 图层
     */
    public int getLayer() {
        return layer;
    }

    /**
     * 获取动画淡入值
     *
     * @return 淡入值
     */
    public float getBlendIn() {
        return blendIn;
    }

    /**
     * 获取动画淡出值
     *
     * @return 淡出值
     */
    public float getBlendOut() {
        return blendOut;
    }

    /**
     * 获取动画是否循环播放
     *
     * @return 是否循环
     */
    public boolean isLooping() {
        return looping;
    }

    /**
     * 获取状态的动画处理器
     *
     * @return 动画处理器
     */
    public AnimationHandler<T> getHandler() {
        // Null until setHandler has been called.
        return handler;
    }

    /**
     * 设置状态的动画处理器
     *
     * @param handler 动画处理器
     */
    public void setHandler(AnimationHandler<T> handler) {
        this.handler = handler;
    }

    /**
     * 获取动画过渡函数
     *
     * @return 过渡函数
     */
    @Nullable
    public EasingFunction getEasing() {
        return easing;
    }
}
