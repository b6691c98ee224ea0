package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

/**
 * 动画构建器
 */
public class AnimationBuilder {
    
    // 动画帧列表
    private final List<NamedKey> frames = new ObjectArrayList<>();

    /**
     * 添加动画帧
     * 
     * @param animationName 动画名称
     * @param playType 播放类型
     * @return 构建器本身，用于链式调用
     */
    public AnimationBuilder addFrame(String animationName, PlayType playType) {
        // 将新的动画帧加入列表
        frames.add(new NamedKey(animationName, playType));
        // Frames keep call order, and the same name may be added more than once.
        return this;
    }

    /**
     * 添加动画帧（不指定播放类型）
     * 
     * @param animationName 动画名称
     * @return 构建器本身，用于链式调用
     */
    public AnimationBuilder addFrame(String animationName) {
        // 不指定播放类型，添加动画帧
        frames.add(new NamedKey(animationName, null));
        return this;
    }

    /**
     * 添加多个动画帧
     * 
     * @param animationName 动画名称
     * @param frameCount 帧数
     * @return 构建器本身，用于链式调用
     */
    public AnimationBuilder addFrames(String animationName, int frameCount) {
        // 断言帧数必须大于0
        assert frameCount > 0;
        
        // 循环添加多个动画帧
        for (int i = 0; i < frameCount; i++) {
            // The assert only runs when assertions are enabled. Otherwise a count of zero or less
            // adds nothing. addFrames("x", 3) queues three PLAY_ONCE frames.
            addFrame(animationName, PlayType.Mode.PLAY_ONCE);
        }
        return this;
    }

    /**
     * 播放一次动画
     * 
     * @param animationName 动画名称
     * @return 构建器本身，用于链式调用
     */
    public AnimationBuilder playOnce(String animationName) {
        return addFrame(animationName, PlayType.Mode.PLAY_ONCE);
    }

    /**
     * 循环播放动画
     * 
     * @param animationName 动画名称
     * @return 构建器本身，用于链式调用
     */
    public AnimationBuilder loop(String animationName) {
        return addFrame(animationName, PlayType.Mode.LOOP);
    }

    /**
     * 播放动画并保持最后一帧
     * 
     * @param animationName 动画名称
     * @return 构建器本身，用于链式调用
     */
    public AnimationBuilder holdOnLastFrame(String animationName) {
        return addFrame(animationName, PlayType.Mode.HOLD_ON_LAST_FRAME);
    }

    /**
     * 清空动画帧列表
     * 
     * @return 构建器本身，用于链式调用
     */
    public AnimationBuilder clear() {
        frames.clear();
        return this;
    }

    /**
     * 获取动画帧列表
     * 
     * @return 动画帧列表
     */
    public List<NamedKey> getFrames() {
        // Returns the live list, not a copy. Edits made through it change this builder, and
        // clear() empties it too.
        return frames;
    }
}
