package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Functional interface, so a lambda supplies evaluate. acceptsArgument defaults to accepting any
 * argument count.
 */
@FunctionalInterface
public interface Expression {

    /**
     * 评估表达式
     * [en] Evaluate expression
     * 评估给定上下文中的表达式并返回结果值
     * [en] Evaluate the expression in the given entity context and return the result value
     *
     * @param ec 实体上下文，提供执行环境 [en] Entity context providing execution environment
     * @param arguments 表达式参数 [en] Expression parameters
     * @return 评估结果 [en] Evaluation result
     */
    @Nullable
    Object evaluate(@NotNull EntityContext<?> ec, @NotNull Arguments arguments);

    /**
     * 检查是否接受指定数量的参数
     * [en] Check if accepts specified number of parameters
     * 默认实现总是返回 true，子类可以重写此方法来限制参数数量
     * [en] Default implementation always returns true, subclasses can override to limit parameter count
     *
     * @param arguments 参数数量 [en] Number of parameters
     * @return 是否接受该数量的参数 [en] Whether accepts this number of parameters
     */
    default boolean acceptsArgument(int arguments) {
        // Any count is accepted unless an implementation overrides this. Vector3Expression narrows
        // it to exactly three.
        return true;
    }

    /**
     * 空表达式常量
     * [en] Empty expression constant
     * 总是返回 null，用作默认或占位符表达式
     * [en] Always returns null, used as default or placeholder expression
     */
    Expression NONE = (ec, arguments) -> null;

    /**
     * 无参数常量
     * [en] No parameters constant
     * 空的参数列表，用于不需要参数的表达式
     * [en] Empty parameter list for expressions that don't need parameters
     */
    Arguments NO_ARGUMENTS = new Arguments(new ArrayList<>());

    /**
     * 表达式参数容器
     * [en] Expression parameters container
     * 管理表达式的参数列表，提供按类型访问参数的方法
     * [en] Manages expression parameter list, provides typed parameter access methods
     */
    class Arguments {
        /**
         * Entries are unresolved Visitables. Each getter resolves its entry through the context on
         * every call, and nothing is cached here.
         */
        private final List<Visitable> values;

        /**
         * 创建参数容器
         * [en] Create parameters container
         *
         * @param values 参数值列表 [en] Parameter values list
         */
        public Arguments(List<Visitable> values) {
            // The list is kept as passed in, without a copy.
            this.values = values;
        }

        /**
         * 获取参数数量
         * [en] Get parameter count
         *
         * @return 参数数量 [en] Parameter count
         */
        public int size() {
            return this.values.size();
        }

        /**
         * 获取字符串参数
         * [en] Get string parameter
         *
         * @param index 参数索引 [en] Parameter index
         * @return 字符串值，可能为 null [en] String value, may be null
         */
        @Nullable
        public String getString(@NotNull EntityContext<?> ec, int index) {
            // The index is not range-checked here, so an out-of-range index throws from List.get.
            // ValueConverter decides how the resolved value becomes a String.
            return ValueConverter.asString(ec.resolve(this.values.get(index)));
        }

        /**
         * 获取整数参数
         * [en] Get int parameter
         *
         * @param index 参数索引 [en] Parameter index
         * @return 整数值 [en] Int value
         */
        public int getInt(@NotNull EntityContext<?> ec, int index) {
            return ValueConverter.asInt(ec.resolve(this.values.get(index)));
        }

        /**
         * 获取双精度浮点参数
         * [en] Get double parameter
         *
         * @param index 参数索引 [en] Parameter index
         * @return 双精度值 [en] Double value
         */
        public double getDouble(@NotNull EntityContext<?> ec, int index) {
            return ValueConverter.asDouble(ec.resolve(this.values.get(index)));
        }

        /**
         * 获取整数参数
         * [en] Get integer parameter
         *
         * @param index 参数索引 [en] Parameter index
         * @return 整数值 [en] Int value
         */
        public int getInteger(@NotNull EntityContext<?> ec, int index) {
            return ValueConverter.asInteger(ec.resolve(this.values.get(index)));
        }

        /**
         * 获取浮点参数
         * [en] Get float parameter
         *
         * @param index 参数索引 [en] Parameter index
         * @return 浮点值 [en] Float value
         */
        public float getFloat(@NotNull EntityContext<?> ec, int index) {
            return ValueConverter.asFloat(ec.resolve(this.values.get(index)));
        }

        /**
         * 获取布尔参数
         * [en] Get boolean parameter
         *
         * @param index 参数索引 [en] Parameter index
         * @return 布尔值 [en] Boolean value
         */
        public boolean getBoolean(@NotNull EntityContext<?> ec, int index) {
            return ValueConverter.asBoolean(ec.resolve(this.values.get(index)));
        }

        /**
         * 获取资源定位符参数
         * [en] Get resource location parameter
         * 支持解析 HashedString、字符串或已有的 ResourceLocation
         * [en] Supports parsing HashedString, strings or existing ResourceLocation
         *
         * @param ec 实体上下文 [en] Entity context
         * @param index 参数索引 [en] Parameter index
         * @return 资源定位符，解析失败返回 null [en] Resource location, null if parsing fails
         */
        @Nullable
        public ResourceLocation getResourceLocation(@NotNull EntityContext<? extends EntityHolder<?>> ec, int index) {
            ResourceLocation rl;
            // The value is resolved once, and the branches below test its runtime type.
            Object value = getObject(ec, index);

            if (value instanceof HashedString hs) {
                // A HashedString keeps its parsed location, so later calls skip tryParse.
                if (hs.getLocation() != null) {
                    return hs.getLocation();
                }
                // tryParse returns null instead of throwing on malformed text.
                rl = ResourceLocation.tryParse(hs.getText());
                if (rl != null) {
                    // A successful parse is stored back on the HashedString for later calls.
                    hs.setLocation(rl);
                    return rl;
                }
                // On failure, the error message gets the raw text rather than the wrapper.
                value = hs.getText();
            } else if (value instanceof String s) {
                rl = ResourceLocation.tryParse(s);
                if (rl != null) {
                    return rl;
                }
                value = s;
            }
            // Every value that is not a parseable HashedString or String ends here, including
            // null. The error is reported and null is returned.
            ec.getEntity().reportError("Illegal resource location: ", value);
            return null;
        }

        /**
         * The Fabric version's form of getResourceLocation (part 004 had it under that name): an identifier in
         * intermediary names, read on the Fabric model context; text that is no identifier is logged there and gives
         * null.
         */
        @Nullable
        public class_2960 getIdentifier(@NotNull EntityContext<? extends ModelContext<?>> ec, int index) {
            String text = getString(ec, index);
            class_2960 location = text != null ? class_2960.method_12829(text) : null;
            if (location == null) {
                ec.getEntity().log("Illegal resource location: %s", text);
            }
            return location;
        }

        /**
         * 获取原始对象参数
         * [en] Get raw object parameter
         *
         * @param ec 实体上下文 [en] Entity context
         * @param index 参数索引 [en] Parameter index
         * @return 解析后的对象 [en] Resolved object
         */
        @Nullable
        public Object getObject(@NotNull EntityContext<?> ec, int index) {
            // The value is resolved but not converted to any particular type.
            return ec.resolve(this.values.get(index));
        }

        /**
         * 获取原始参数对象
         * [en] Get raw argument object
         * 返回未解析的可访问参数对象
         * [en] Returns unresolved visitable parameter object
         *
         * @param index 参数索引 [en] Parameter index
         * @return 可访问参数对象 [en] Visitable parameter object
         */
        public Visitable getArgument(int index) {
            // No resolution happens here. The caller gets the Visitable exactly as stored.
            return this.values.get(index);
        }
    }
}
