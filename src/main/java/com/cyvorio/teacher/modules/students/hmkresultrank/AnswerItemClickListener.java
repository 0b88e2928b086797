/*
 * Opens the detail page for a tapped answer-sheet cell. Each cell's tag holds a question id and a
 * sub-question id joined by "|". onClick finds the question's position in the result's question
 * list and, for types 5 to 7, the sub-question's position. It then builds
 * StudentHomeworkDetailFragment with these indexes, the type and the student info, and shows it
 * through the sheet's owning fragment.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.students.hmkdetail.StudentHomeworkDetailFragment;

import java.util.List;

class AnswerItemClickListener implements View.OnClickListener {

    /**
     * The sheet whose result, student info and owning fragment are read; both binders set this one
     * instance on every cell.
     */
    final ResultSheetView owner;

    AnswerItemClickListener(ResultSheetView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // The bar is escaped because split takes a regex: "q7|0" gives ["q7", "0"].
        String[] indexes = tag.split("\\|");

        for (int i = 0; i < owner.result.getQuestions().size(); i++) {
            QuestionItem info = (QuestionItem) owner.result.getQuestions().get(i);
            // The first question whose id equals the tag's first part wins; if none matches, the
            // click does nothing.
            if (indexes[0].equals(info.id)) {

                Bundle args = new Bundle();
                args.putSerializable("basic_info", owner.studentInfo);
                args.putInt("index_level_1", i);

                int type = info.type;
                // Stays 0 for other types, and also when no sub-question id matches the tag's
                // second part.
                int subIndex = 0;
                if (type == 5 || type == 6 || type == 7) {
                    List dataList = info.subQuestions;
                    for (int j = 0; j < dataList.size(); j++) {
                        QuestionItem child = (QuestionItem) dataList.get(j);
                        if (indexes[1].equals(child.id)) {
                            subIndex = j;
                            break;
                        }
                    }
                }
                args.putInt("index_level_2", subIndex);
                args.putInt("type", type);

                StudentHomeworkDetailFragment fragment = (StudentHomeworkDetailFragment)
                        Fragment.instantiate(owner.owner.getActivity(),
                                StudentHomeworkDetailFragment.class.getName(), args);
                owner.owner.showFragment(fragment);
                break;

            }
        }

    }

}
