/*
 * Plays a sound that follows an entity. The constructor places it at the entity's position. Each
 * method_16896 tick recomputes the volume and moves the sound to the entity, and once method_31481
 * reports true it stops the sound instead. Callers tune it through setVolumeScale, setPitch and
 * setGlobalSound.
 */
package com.obretra.bradetix;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public class FabricEntitySoundInstance extends class_1101 implements VolumeAware {
    // 发出声音的实体引用
    protected final class_1297 entity;
    // 音量缩放因子
    protected float volumeScale = 1.0F;

    public FabricEntitySoundInstance(class_3414 soundEvent, class_1297 entity) {
        super(soundEvent, class_3419.field_15248, class_1113.method_43221()); // 调用父类构造函数
        this.entity = entity;
        // 初始化声音位置为实体位置
        this.field_5439 = this.entity.method_23317();
        this.field_5450 = this.entity.method_23318();
        this.field_5449 = this.entity.method_23321();
    }

    // 每tick更新声音状态
    public void method_16896() {
        // Volume is volumeScale times the configured SOUND_VOLUME divided by 100, recomputed every
        // tick; a scale of 0.5 with a setting of 80 gives 0.4.
        this.field_5442 = this.volumeScale * ((Double) RenderConfig.SOUND_VOLUME.get()).floatValue()
                / 100.0F; // 直接设置音量
        // 处理实体移除情况
        if (this.entity.method_31481()) {
            // Once stopped, the position is no longer updated.
            this.method_24876(); // 停止声音播放
        } else {
            // 声音位置跟随实体
            this.field_5439 = this.entity.method_23317();
            this.field_5450 = this.entity.method_23318();
            this.field_5449 = this.entity.method_23321();
        }
    }

    // 设置音量缩放因子
    public void setVolumeScale(float volumeScale) {
        this.volumeScale = volumeScale;
    }

    // 改变声音的播放速度
    public void setPitch(float pitch) {
        this.field_5441 = pitch;
    }

    // 设置为全局声音：不随距离衰减，并使用相对于听者的位置
    public void setGlobalSound() {
        // 关闭距离衰减
        this.field_5440 = class_1113.class_1114.field_5478;
        // 位置相对于听者
        this.field_18936 = true;
    }

    @Override
    public void stopSafely() {
        method_24876();
    }

}
