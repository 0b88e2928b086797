/*
 * Binds one sub-question cell of a grouped section, tagging it with the parent's id and its own id
 * so a click can locate both levels.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.view.View;
import android.widget.TextView;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

import java.util.List;

class ClozeItemBinder implements NumberCellCallback {

    final List items;
    final QuestionItem parentItem;
    final ResultSheetView owner;

    ClozeItemBinder(ResultSheetView owner, List items, QuestionItem parent) {
        this.owner = owner;
        this.items = items;
        this.parentItem = parent;
    }

    @Override
    public void onBindCell(TextView item, int index) {

        QuestionItem info = (QuestionItem) items.get(index);

        item.setText("" + info.number);
        item.setOnClickListener(owner.clickListener);
        item.setTag(parentItem.id + "|" + info.id);

        owner.styleAnswerItem(info.isDone(), info.status, item);

        // With hideWrong set, cells with status 2 or -1 are taken out of the layout with GONE
        // after being styled.
        if (owner.hideWrong)
            if (info.status == 2 || info.status == -1)
                item.setVisibility(View.GONE);
    }

}
