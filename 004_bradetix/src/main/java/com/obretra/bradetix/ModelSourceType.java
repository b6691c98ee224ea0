package com.obretra.bradetix;

/**
 * 模型源类型枚举，用于标识模型文件的来源类型
 * 定义了模型文件可能的四种来源格式
 */
public enum ModelSourceType {
    /**
     * 文件夹形式的模型源
     */
    FOLDER, 
    /**
     * YSM格式的模型源
     */
    YSM, 
    /**
     * ZIP压缩文件形式的模型源
     */
    ZIP, 
    /**
     * 未知类型的模型源
     */
    UNKNOWN
}
