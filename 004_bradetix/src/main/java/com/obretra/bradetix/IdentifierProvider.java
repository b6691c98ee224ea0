package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2960;

/**
 * 标识符提供者接口
 * 定义了获取标识符的标准方法
 */
public interface IdentifierProvider {
    
    /**
     * 获取标识符
     * @return 包含标识符的Optional对象
     */
    Optional<class_2960> getIdentifier();
}
