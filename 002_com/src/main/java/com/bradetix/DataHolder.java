/*
 * Interface giving access to non-null held data and a boolean flag setter.
 */
package com.bradetix;

import org.jetbrains.annotations.NotNull;

public interface DataHolder {
    @NotNull
    HeldData getData();

    void setFlag(boolean value);
}
