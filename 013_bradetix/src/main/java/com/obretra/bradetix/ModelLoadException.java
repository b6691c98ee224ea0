package com.obretra.bradetix;

import net.minecraft.util.ResourceLocation;

/**
 * 模型加载异常
 */
public class ModelLoadException extends RuntimeException {
  /**
   * 序列版本
   */
  private static final long serialVersionUID = 1L;

  /**
   * 构造函数
   *
   * @param location 资源位置
   * @param message  错误信息
   */
  public ModelLoadException(ResourceLocation location, String message) {
    // The message reads "location: message", e.g. "ns:path: bad file"; a null location prints as
    // "null".
    super(location + ": " + message);
  }

  /**
   * 构造函数
   *
   * @param location 资源位置
   * @param message  错误信息
   * @param cause    原因
   */
  public ModelLoadException(ResourceLocation location, String message, Throwable cause) {
    super(location + ": " + message, cause);
  }
}
