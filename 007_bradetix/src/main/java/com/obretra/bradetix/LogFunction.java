package com.obretra.bradetix;

public class LogFunction extends AbstractEntityCondition<Object> {
    /**
     * 计算日志函数的结果.
     * <p>
     * 该函数用于计算日志函数的结果，检查实体是否有日志记录功能，如果有则拼接参数并记录日志.
     *
     * @param resource  执行变量上下文
     * @param arguments 参数列表
     * @return 日志函数的结果（始终为null）
     */

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Object>> resource, Expression.Arguments arguments) {
        // 检查实体是否有日志记录功能，如果没有则直接返回null
        if (!resource.getHolder().hasLogger()) {
            // Returning early means the argument expressions are not evaluated at all when there
            // is no logger.
            return null;
        }
        // 用于拼接日志消息
        StringBuilder sb = new StringBuilder();
        // 遍历参数列表，拼接参数到日志消息中
        for (int i = 0; i < arguments.size(); i++) {
            // 获取当前参数的值
            Object arg = arguments.getObject(resource, i);
            // 如果当前参数为null，则日志中记录"null"，否则记录参数值
            sb.append(arg == null ? "null" : arg);
        }
        // 记录日志
        resource.getHolder().log(sb.toString());
        // 该函数总是返回null
        return null;
    }

    /**
     * 检查索引i的参数是否可接受.
     * <p>
     * 该函数用于检查索引i的参数是否可接受，如果i大于0则返回true，否则返回false.
     *
     * @param index 参数索引
     * @return 如果参数可接受则返回true，否则返回false
     */

    @Override
    public boolean acceptsArgument(int index) {
        return index > 0;
    }
}
