package com.obretra.bradetix;

import java.io.IOException;

import javax.sound.sampled.UnsupportedAudioFileException;

import org.jetbrains.annotations.NotNull;

/**
 * 音频流供应商接口
 * 用于提供音频流资源
 */
@FunctionalInterface
public interface AudioStreamSupplier {

  /**
   * 打开音频流
   * @return 音频源实例
   * @throws IOException 当打开流失败时抛出
   */
  @NotNull
  AudioSource openStream() throws IOException, UnsupportedAudioFileException;
}
