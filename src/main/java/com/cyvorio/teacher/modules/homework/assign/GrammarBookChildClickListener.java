/*
 * Handles a tap on a child row of the grammar book list. It saves a display title and a value for
 * the tapped node to preferences and notifies the fragment's callback. It then schedules a delayed
 * refresh.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.TeachingNode;
import com.cyvorio.teacher.base.util.PrefsUtil;

class GrammarBookChildClickListener implements ExpandableListView.OnChildClickListener {

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        TeachingNode parentBean = (TeachingNode) fragment.adapter.getGroup(groupPosition);
        // The group's children are indexed directly, so the group must have a child at
        // childPosition.
        TeachingNode bean = (TeachingNode) parentBean.children.get(childPosition);
        String title = bean.getName();
        if (bean.parent != null && !TextUtils.isEmpty(bean.parent.getName())) {
            // Example: a node "Unit 1" whose parent is "Book A" is saved as "Unit 1(Book A)"; with
            // no parent or an empty parent name, only "Unit 1" is saved.
            title = bean.getName() + "(" + bean.parent.getName() + ")";
        }
        PrefsUtil.putString("grammar_bookName", title);
        String value = bean.getValue();
        // A node with exactly one child stores that child's value instead
        if (bean.children != null) {
            if (bean.children.size() == 1) {
                value = ((TeachingNode) bean.children.get(0)).getValue();
            }
        }
        PrefsUtil.putString("grammar_bookValue", value);
        // The callback is optional; without it only the two preferences are written.
        if (fragment.callback != null) {
            fragment.callback.onFinished();
        }
        // The refresh runs 200 ms later through the scheduler instead of inside this click.
        TaskScheduler.postDelayed(new DelayedRefreshRunnable(this), 200L);
        // Returning false tells the ExpandableListView the click was not consumed here.
        return false;
    }

    GrammarBookChildClickListener(AssignGrammarBookFragment fragment) {
        this.fragment = fragment;
    }

    final AssignGrammarBookFragment fragment;
}
