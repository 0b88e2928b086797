/*
 * Names three dialog presentation styles: scale, drop and bottom.
 */
package com.solsabex.framework.app.fragment;

public enum DialogStyle {
    STYLE_SCALE, STYLE_DROP, STYLE_BOTTOM
}
