/*
 * Callback that receives one chosen text value.
 */
package com.cyvorio.teacher.modules.profile;

public interface TextResultListener {
    void onTextSelected(String value);
}
