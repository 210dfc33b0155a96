// Stand-in for DataFixerUpper's DynamicOps (com.mojang.serialization): how codecs read and build one data
// format (JSON, NBT). The stand-in's own small set of operations.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public interface DynamicOps<T> {
    T empty();
    T createString(String value);
    T createBoolean(boolean value);
    T createInt(int value);
    T createLong(long value);
    T createFloat(float value);
    T createDouble(double value);
    /** Elements in order. */
    T createList(List<T> elements);
    /** Entries in order. */
    T createMap(Map<String, T> entries);

    DataResult<String> getStringValue(T input);
    DataResult<Number> getNumberValue(T input);
    DataResult<Boolean> getBooleanValue(T input);
    DataResult<List<T>> getList(T input);
    /** Entries in order; absent-value markers (JSON null) are left out. */
    DataResult<Map<String, T>> getMap(T input);
}
