/*
 * Keeps five listener lists for the homework flow and passes events out to them. Each add checks
 * for duplicates by equals before appending, and notify calls reach listeners in the order they
 * were added. The submit, data, state and ad lists are created on the first add, and notify calls
 * on a list that is still null do nothing. The item list exists from the start. Notifications run
 * on the caller's thread, for example HomeworkSubmitTask's worker thread.
 */
package com.cyvorio.teacher.modules.homework.submit;

import com.cyvorio.teacher.base.bean.HomeworkTaskResult;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListenerDispatcher {
    private List adListeners;
    private List dataListeners;
    /**
     * Created eagerly, unlike the other lists, so the item methods need no null check.
     */
    private List itemListeners = new ArrayList();
    private List stateListeners;
    private List submitListeners;

    /**
     * Sent to every submit listener before a submission.
     */
    public void notifySubmitStart() {
        if (this.submitListeners != null) {
            for (SubmitListener listener : (List<SubmitListener>) this.submitListeners) {
                listener.onSubmitStart();
            }
        }
    }

    public void notifySubmitSuccess(HomeworkTaskResult taskResult) {
        if (this.submitListeners != null) {
            for (SubmitListener listener : (List<SubmitListener>) this.submitListeners) {
                listener.onSubmitSuccess(taskResult);
            }
        }
    }

    /**
     * Registering the same listener again has no effect. The same pattern holds for every add
     * method.
     */
    public void addDataListener(QuestionListListener listener) {
        if (this.dataListeners == null) {
            this.dataListeners = new ArrayList();
        }
        if (!this.dataListeners.contains(listener)) {
            this.dataListeners.add(listener);
        }
    }

    public void addStateListener(ActionListener handler) {
        if (this.stateListeners == null) {
            this.stateListeners = new ArrayList();
        }
        if (!this.stateListeners.contains(handler)) {
            this.stateListeners.add(handler);
        }
    }

    public void addAdListener(ResultMarker item) {
        if (this.adListeners == null) {
            this.adListeners = new ArrayList();
        }
        if (!this.adListeners.contains(item)) {
            this.adListeners.add(item);
        }
    }

    public void addSubmitListener(SubmitListener listener) {
        if (this.submitListeners == null) {
            this.submitListeners = new ArrayList();
        }
        if (!this.submitListeners.contains(listener)) {
            this.submitListeners.add(listener);
        }
    }

    public void addItemListener(OnItemsUpdatedListener listener) {
        if (!this.itemListeners.contains(listener)) {
            this.itemListeners.add(listener);
        }
    }

    /**
     * Listeners receive the added list as it was passed in.
     */
    public void notifyDataChanged(List result) {
        if (this.dataListeners != null) {
            for (QuestionListListener listener : (List<QuestionListListener>) this.dataListeners) {
                listener.onQuestionsAdded(result);
            }
        }
    }

    /**
     * The list and the int are passed unchanged to each item listener.
     */
    public void notifyItemChanged(List value, int result) {
        for (OnItemsUpdatedListener listener : (List<OnItemsUpdatedListener>) this.itemListeners) {
            listener.onItemsUpdated(value, result);
        }
    }

    public void notifyStateChanged() {
        if (this.stateListeners != null) {
            for (ActionListener listener : (List<ActionListener>) this.stateListeners) {
                listener.onTriggered();
            }
        }
    }

    /**
     * Reuses the data listeners, but calls onQuestionsRemoved.
     */
    public void notifyDataRemoved(List result) {
        if (this.dataListeners != null) {
            for (QuestionListListener listener : (List<QuestionListListener>) this.dataListeners) {
                listener.onQuestionsRemoved(result);
            }
        }
    }

    /**
     * Removing a listener that was never added, or removing before any add, does nothing.
     */
    public void removeDataListener(QuestionListListener listener) {
        if (this.dataListeners != null) {
            this.dataListeners.remove(listener);
        }
    }

    public void removeStateListener(ActionListener listener) {
        if (this.stateListeners != null) {
            this.stateListeners.remove(listener);
        }
    }

    public void removeAdListener(ResultMarker listener) {
        if (this.adListeners != null) {
            this.adListeners.remove(listener);
        }
    }

    public void removeSubmitListener(SubmitListener listener) {
        if (this.submitListeners != null) {
            this.submitListeners.remove(listener);
        }
    }

    public void removeItemListener(OnItemsUpdatedListener listener) {
        this.itemListeners.remove(listener);
    }

    /**
     * Called by HomeworkSubmitTask after a failed post.
     */
    public void notifySubmitFailure() {
        if (this.submitListeners != null) {
            for (SubmitListener listener : (List<SubmitListener>) this.submitListeners) {
                listener.onSubmitFailure();
            }
        }
    }
}
