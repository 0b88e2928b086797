/*
 * Captures a question list and passes it to the fragment's setQuestionsList when run, so the
 * update can be scheduled like any Runnable.
 */
package com.cyvorio.teacher.modules.homework;

import java.util.List;

class QuestionListLoadTask implements Runnable{

    final BaseWebViewQuestionListFragment fragment;
    final List items;
    
    QuestionListLoadTask(BaseWebViewQuestionListFragment fragment, List items){
        this.fragment = fragment;
        this.items = items;
    }
    
    @Override
    public void run() {
        
        fragment.setQuestionsList(items);
    }
}
