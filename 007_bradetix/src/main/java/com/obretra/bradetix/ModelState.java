package com.obretra.bradetix;

/**
 * 3D模型的渲染状态类，用于存储模型的渲染参数和动画状态
 */
public class ModelState {
    /**
     * 控制模型是否可见
     * true表示模型可见，false表示模型不可见
     */
    public boolean visible;

    /**
     * 表示实体是否处于潜行状态
     * true表示正在潜行，false表示未潜行
     */
    public boolean sneaking;

    /**
     * 肢体摆动动画的角度值
     * 用于控制实体四肢的摆动动画效果，如行走时的腿部摆动
     */
    public float limbSwing;

    /**
     * 肢体摆动的幅度强度值
     * 控制四肢摆动动画的强度，值越大摆动幅度越大
     */
    public float limbSwingAmount;

    /**
     * 实体创建后经过的时间长度（以游戏刻为单位）
     * 用于计算基于时间的动画和效果
     */
    public float ageInTicks;

    /**
     * 实体头部相对于身体的偏航旋转角度（以度为单位）
     * 控制实体头部的水平旋转效果
     */
    public float netHeadYaw;

    /**
     * 实体头部的俯仰角度（以度为单位）
     * 控制实体头部的垂直上下运动效果
     */
    public float headPitch;

    /**
     * 实体的缩放比例因子
     * 1.0表示正常大小，大于1.0放大，小于1.0缩小
     */
    public float scale;
}
