package com.obretra.bradetix;

import net.minecraft.class_2960;

/**
 * 表示资源加载过程中发生的错误的异常
 */
public class ResourceLoadException extends RuntimeException {

    /** 序列化版本号 */
    private static final long serialVersionUID = 1L;

    /**
     * 使用资源位置和消息构造异常
     *
     * @param location 加载失败的资源位置
     * @param message 错误描述
     */
    public ResourceLoadException(class_2960 location, String message) {
        // The message reads "location: message". A null location prints as "null".
        super(location + ": " + message);
    }

    /**
     * 使用资源位置、消息和原始异常构造异常
     *
     * @param location 加载失败的资源位置
     * @param message 错误描述
     * @param cause 原始异常
     */
    public ResourceLoadException(class_2960 location, String message, Throwable cause) {
        // The cause is kept so its stack trace is reported with this exception.
        super(location + ": " + message, cause);
    }
}
