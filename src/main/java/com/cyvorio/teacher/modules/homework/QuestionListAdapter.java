/*
 * Adapts QuestionItem entries for a list view. Each item's text is the HTML the fragment builds
 * for it, and each item's value is its question id.
 */
package com.cyvorio.teacher.modules.homework;

import android.content.Context;

import com.solsabex.framework.app.widget.ListDataAdapter;
import com.cyvorio.teacher.base.db.entity.QuestionItem;

class QuestionListAdapter extends ListDataAdapter {


    final BaseWebViewQuestionListFragment fragment;
    public QuestionListAdapter(BaseWebViewQuestionListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public String getItemText(int position) {
        String url = "";
        // Any failure while building the HTML is printed and yields an empty string, so one bad
        // item does not stop the list from rendering.
        try {
            QuestionItem item = (QuestionItem) getItem(position);
            url = fragment.buildQuestionHtml(position, item);
        }catch (Exception e){
            e.printStackTrace();
        }

        return url;
    }

    @Override
    public String getItemValue(int position) {
        return ((QuestionItem)getItem(position)).questionId;
    }

}
