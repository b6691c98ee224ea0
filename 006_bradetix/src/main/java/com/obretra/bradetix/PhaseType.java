/*
 * Three fixed phase kinds, usable wherever a PhaseKind is expected.
 */
package com.obretra.bradetix;

/**
 * 阶段类型的枚举。它包含三个选项：INITIAL（初始阶段）、REPEATED（重复阶段）和SPECIAL（特殊阶段）
 */
public enum PhaseType implements PhaseKind {
    INITIAL, REPEATED, SPECIAL;
}
