/*
 * Holds an immutable check outcome: a success flag, an optional chat Component message, a key, a
 * detail text and an integer code.
 */
package com.bradetix;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class CheckResult {
    private final boolean success;
    @Nullable
    private final Component message;
    private final String key;
    private final String detail;
    private final int code;

    public CheckResult(boolean success, @Nullable Object message, String key, String detail, int code) {
        this.success = success;
        // A non-null message that is not a Component throws ClassCastException here.
        this.message = (Component) message;
        this.key = key;
        this.detail = detail;
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public @Nullable Component getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }

    public String getDetail() {
        return detail;
    }

    public int getCode() {
        return code;
    }
}
