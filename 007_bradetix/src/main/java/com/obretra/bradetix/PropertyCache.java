package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class PropertyCache implements PropertyProvider, Refreshable {

    /**
     * Keyed by the id from BoneIdMapper.getId, so names that map to the same id share one
     * IndexedProperty.
     */
    private final Int2ReferenceOpenHashMap<IndexedProperty> properties = new Int2ReferenceOpenHashMap<>();

    /**
     * 获取指定名称的属性引用
     * [en] Resolve the getter for the named variable `name`.
     *
     * @param name 属性名称 [en] Property name
     * @return 属性引用 [en] Property reference
     */
    @Override
    public Object getProperty(String name) {
        // At most one IndexedProperty is built per id until refresh clears the map. The id itself
        // serves as the variable index.
        return this.properties.computeIfAbsent(BoneIdMapper.getId(name), IndexedProperty::new);
    }

    /**
     * 刷新属性缓存，清空所有缓存的属性
     * [en] Refresh property cache, clear all cached properties
     */
    @Override
    public void refresh() {
        // After clearing, getProperty builds new objects. Ones handed out earlier still work,
        // since they hold only an index.
        this.properties.clear();
    }

    /**
     * 索引属性类，通过索引访问实体变量
     * [en] Indexed property class, accesses entity variables via index
     * <p>
     * 该类实现了 VariableSetter 接口，提供通过索引读写实体变量的功能
     * [en] This class implements the VariableSetter interface, providing functionality to read/write entity variables via index
     */
    private static class IndexedProperty implements VariableSetter {

        /**
         * Fixed at construction. It is the slot read and written in the entity's variables.
         */
        private final int index;

        /**
         * 构造函数，创建索引属性
         * [en] Constructor - Create indexed property
         * <p>
         * @param index 属性索引 | Property index
         */
        private IndexedProperty(int index) {
            this.index = index;
        }

        /**
         * 读取实体上下文的属性值
         * [en] Read property value from entity context
         * <p>
         * @param context 实体上下文 | Entity context
         * @return 属性值 | Property value
         */
        @Override
        public Object getValue(@NotNull EntityContext<?> context) {
            // The context's entity must be an EntityHolder, or this cast throws
            // ClassCastException.
            return ((EntityHolder<?>) context.getEntity()).getVariables().get(this.index);
        }

        /**
         * 写入实体上下文的属性值
         * [en] Write property value to entity context
         * <p>
         * @param context 实体上下文 | Entity context
         * @param value 属性值，可为null | Property value, nullable
         */
        @Override
        public void assign(@NotNull EntityContext<?> context, Object value) {
            ((EntityHolder<?>) context.getEntity()).getVariables().set(this.index, value);
        }
    }
}
