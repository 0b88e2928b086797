/*
 * Callback that receives a list of items once they are available.
 */
package com.cyvorio.teacher.modules.homework.assign;

import java.util.List;

public interface ItemsCallback {
    void onItemsReceived(List items);
}
