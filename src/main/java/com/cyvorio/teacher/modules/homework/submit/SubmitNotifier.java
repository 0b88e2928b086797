/*
 * Keeps two listener lists and forwards submit events and question-count changes to them in
 * registration order. The submit list is created lazily on the first add, so each submit notify or
 * remove method checks it for null. The count list exists from construction. Adding the same
 * listener twice has no effect, because each add checks contains first.
 */
package com.cyvorio.teacher.modules.homework.submit;

import java.util.ArrayList;
import java.util.List;

import com.cyvorio.teacher.base.bean.HomeworkTaskResult;

public class SubmitNotifier {

    private List submitListeners;

    private List countListeners = new ArrayList<>();

    public void notifySubmitStart() {
        if (submitListeners != null) {
            for (SubmitListener submitListener : (List<SubmitListener>) submitListeners) {
                submitListener.onSubmitStart();
            }
        }
    }

    public void notifySubmitSuccess(HomeworkTaskResult result) {
        if (submitListeners != null) {
            for (SubmitListener submitListener : (List<SubmitListener>) submitListeners) {
                submitListener.onSubmitSuccess(result);
            }
        }
    }

    public void addSubmitListener(SubmitListener listener) {
        if (submitListeners == null)
            submitListeners = new ArrayList<>();
        if (!submitListeners.contains(listener))
            submitListeners.add(listener);
    }

    public void addCountListener(OnItemsUpdatedListener listener) {
        if (!countListeners.contains(listener))
            countListeners.add(listener);
    }

    /**
     * Listeners receive the caller's list itself, not a copy; SubmitCartImpl passes its live
     * groups list. A listener must not add or remove count listeners during this loop.
     */
    public void notifyCountChanged(List list, int count) {
        for (OnItemsUpdatedListener listener : (List<OnItemsUpdatedListener>) countListeners) {
            listener.onItemsUpdated(list, count);
        }
    }

    public void notifySubmitFailure() {
        if (submitListeners != null) {
            for (SubmitListener submitListener : (List<SubmitListener>) submitListeners)
                submitListener.onSubmitFailure();
        }
    }

    public void removeSubmitListener(SubmitListener listener) {
        if (submitListeners != null) {
            submitListeners.remove(listener);
        }
    }

    public void removeCountListener(OnItemsUpdatedListener listener) {
        countListeners.remove(listener);
    }

}
