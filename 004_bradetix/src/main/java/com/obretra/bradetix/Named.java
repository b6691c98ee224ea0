package com.obretra.bradetix;

/**
 * 命名接口，定义具有名称的对象
 * 实现该接口的类可以提供一个名称
 */
public interface Named {
    /**
     * 获取对象的名称
     * 
     * @return 对象的名称字符串
     */
    @SerializedKey
    String name();
}
