/*
 * Observer that is handed the cached item list when that list is loaded, updated or cleared.
 */
package com.cyvorio.teacher.modules.homework.submit;

import java.util.List;

public interface QuestionListObserver {

    void onListLoaded(List cacheItems);

    void onListUpdated(List cacheItems);

    void onListCleared(List cacheItems);

}
