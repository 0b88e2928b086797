/*
 * Callback that receives a changed mark list as a raw ArrayList.
 */
package com.cyvorio.teacher.modules.homework.correct;

import java.util.ArrayList;

public interface MarkListCallback {
    void onListChanged(ArrayList list);
}
