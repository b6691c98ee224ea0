package com.obretra.bradetix;

/**
 * Checked exception that carries only a message; callers must catch or declare it.
 */
public class ModelException extends Exception {

    // 序列版本号，用于类的序列化和反序列化
    private static final long serialVersionUID = 1470247726869768015L;

    /**
     * 构造函数，创建具有指定详细消息的异常
     *
     * @param message 异常的详细消息
     */
    public ModelException(String message) {
        super(message);
    }
}
