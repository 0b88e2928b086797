/*
 * Binds one numbered cell of a flat answer-sheet section to the question at that index: its
 * number, the sheet's shared click listener, a tag of the question id plus "|0", and the sheet's
 * status styling.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.widget.TextView;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.grammar.R;

import java.util.List;

class ChoiceItemBinder implements NumberCellCallback {

    final ResultSheetView owner;
    final List items;

    ChoiceItemBinder(ResultSheetView owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onBindCell(TextView item, int index) {

        QuestionItem info = (QuestionItem) items.get(index);

        item.setText("" + info.number);
        item.setOnClickListener(owner.clickListener);
        // The trailing 0 only fills the tag's second slot; AnswerItemClickListener reads that slot
        // only for types 5 to 7.
        item.setTag(info.id + "|" + 0);

        owner.styleAnswerItem(info.isDone(), info.status, item);

        // For type 8 with colored status this replaces the sheet's styling: any status except -1
        // gets the blue circle, and -1 gets gray text and the gray circle.
        if (info.type == 8) {
            if (owner.coloredStatus) {
                if (info.status != -1) {
                    item.setBackgroundResource(R.drawable.shape_circle_icon_question_blue);
                } else {
                    item.setTextColor(owner.getResources().getColor(R.color.color_gray_uncorrect));
                    item.setBackgroundResource(R.drawable.shape_circle_icon_question_gray);
                }
            }
        }

    }

}
