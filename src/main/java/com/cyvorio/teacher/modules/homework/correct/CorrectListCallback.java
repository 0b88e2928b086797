/*
 * Callback that receives a list of loaded items as a raw ArrayList.
 */
package com.cyvorio.teacher.modules.homework.correct;

import java.util.ArrayList;

public interface CorrectListCallback {
    void onItemsLoaded(ArrayList items);
}
