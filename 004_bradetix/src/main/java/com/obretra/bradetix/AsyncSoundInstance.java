/*
 * Plays an entity-bound sound whose audio can come from a byte data source instead of the resource
 * manager. When a loader is present, getAudioStream opens the loader's stream on the given
 * executor and returns that future at once. Otherwise it hands the lookup by id to the resource
 * manager.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import net.minecraft.class_1297;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_4234;
import net.minecraft.class_4237;

/**
 * 异步声音实例类，继承自实体声音实例
 * 用于处理异步加载的音频流，支持从字节数据源异步读取音频内容
 */
public class AsyncSoundInstance extends FabricEntitySoundInstance {
    private final ByteDataSource loader;

    /**
     * 构造函数，创建异步声音实例
     *
     * @param event 声音事件
     * @param loader 字节数据源加载器
     * @param entity 相关实体
     */
    public AsyncSoundInstance(class_3414 event, ByteDataSource loader, class_1297 entity) {
        super(event, entity);
        this.loader = loader;
    }

    public CompletableFuture<class_4234> getAudioStream(class_4237 resourceManager, class_2960 id, boolean repeatInstantly) {
        // 如果加载器不为空，则使用异步方式获取音频流
        if (this.loader != null) {
            return CompletableFuture.supplyAsync(() -> {
                try {
                    return this.loader.openStream();
                } catch (IOException e) {
                    // IOException is checked and cannot leave the supplier lambda, so it is
                    // wrapped here and the returned future completes exceptionally with it as the
                    // cause.
                    throw new CompletionException(e);
                }
            }, class_156.method_55473());
        }
        // 否则由传入的声音加载器获取音频流
        return resourceManager.method_19744(id, repeatInstantly);
    }

}
