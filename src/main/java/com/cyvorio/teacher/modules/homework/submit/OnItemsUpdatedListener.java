/*
 * Callback that notifyItemChanged calls with the updated list and an int.
 */
package com.cyvorio.teacher.modules.homework.submit;

import java.util.List;

public interface OnItemsUpdatedListener {
    void onItemsUpdated(List list, int i);
}
