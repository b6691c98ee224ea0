package com.obretra.bradetix;

// 编解码模式枚举
public enum CodecMode {
    // 未知模式
    MODE_UNKNOWN,
    
    // 自动模式
    MODE_AUTO,
    
    // 仅 SILK 编码模式
    MODE_SILK_ONLY,
    
    // 混合编码模式
    MODE_HYBRID,
    
    // 仅 CELT 编码模式
    MODE_CELT_ONLY
}
