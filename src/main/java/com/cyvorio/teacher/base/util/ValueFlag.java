/*
 * Mutable pair of an int value and a boolean flag.
 */
package com.cyvorio.teacher.base.util;

class ValueFlag {
    public int value;

    public boolean enabled;

    public ValueFlag(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
