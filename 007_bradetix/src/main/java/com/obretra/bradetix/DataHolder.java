/*
 * Names a ByteSource type without adding any methods of its own.
 */
package com.obretra.bradetix;

public interface DataHolder extends ByteSource {
    // 无额外方法
}
