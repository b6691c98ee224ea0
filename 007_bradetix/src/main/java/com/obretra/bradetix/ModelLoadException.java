/*
 * An IOException for model loading failures that keeps an ErrorContext and, when a message is
 * given, appends the context's text to it.
 */
package com.obretra.bradetix;

import java.io.IOException;

/**
 * 模型加载异常
 */
public class ModelLoadException extends IOException {

    private final ErrorContext context;

    /**
     * With no message, getMessage stays null and the context is reachable only through getContext.
     */
    public ModelLoadException(ErrorContext context) {
        this.context = context;
    }

    public ModelLoadException(String message, ErrorContext context) {
        super(formatMessage(message, context));
        this.context = context;
    }

    public ModelLoadException(Throwable cause, ErrorContext context) {
        super(cause);
        this.context = context;
    }

    public ModelLoadException(String message, Throwable cause, ErrorContext context) {
        super(formatMessage(message, context), cause);
        this.context = context;
    }

    /**
     * 获取错误上下文信息
     */
    public ErrorContext getContext() {
        return context;
    }

    private static String formatMessage(String message, ErrorContext context) {
        // A null context leaves the message as is; otherwise "load failed" and a context printing
        // "a.json" give "load failed", a newline and "  at a.json".
        if (context == null) {
            return message;
        }
        return message + "\n  at " + context.toString();
    }
}
