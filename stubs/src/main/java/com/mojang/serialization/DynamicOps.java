// Stand-in for DataFixerUpper's DynamicOps: makes and reads the values of one saved form (such as NBT).
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
    T createString(String value);

    DataResult<String> getStringValue(T input);

    T createFloat(float value);

    T createInt(int value);

    DataResult<Number> getNumberValue(T input);

    T createMap(Map<T, T> map);

    DataResult<Map<T, T>> getMapValues(T input);
}
