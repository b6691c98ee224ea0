/*
 * Turns a name into display text, preferring whatever the model context resolves for that name and
 * falling back to the name itself when the resolved value is blank.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.apache.commons.lang3.StringUtils;

/**
 * 显示名称助手类
 *
 * 该类提供了获取显示名称的方法，主要用于在模型数据中获取自定义名称
 * 如果模型数据中没有自定义名称，则返回默认名称
 */
public final class DisplayNameHelper {
    /**
     * 获取显示名称的方法
     * 该方法首先尝试从模型数据中获取自定义名称，如果该名称为空白，则返回方法参数中指定的默认名称
     *
     * @param modelData 模型数据对象，可能包含自定义名称信息
     * @param name 默认名称，如果模型数据中没有自定义名称，则使用该名称
     * @return 显示名称，可能是模型数据中的自定义名称或默认名称
     */
    public static class_2561 resolveDisplayName(ModelContext2 modelData, String name) {
        // A null result from the lookup is handled by the blank check below.
        String customName = modelData.resolveName(name);
        class_5250 mutable;
        // isBlank is true for null, empty and whitespace-only strings, so a resolved value of "  "
        // falls back to the given name.
        if (StringUtils.isBlank(customName)) {
            mutable = class_2561.method_43470(name);
        } else {
            mutable = class_2561.method_43470(customName);
        }
        return mutable;
    }
}
