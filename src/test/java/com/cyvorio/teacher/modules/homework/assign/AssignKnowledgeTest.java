/*
 * Checks the knowledge tab (hub tab 2). The list first shows two categories, and tapping 时态
 * expands it in the same list from 2 rows to 4. Tapping one of its points then opens the point's
 * question list, and questionList(2) is called for the two questions named in the comment.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.LoggedInPageTest;

import android.widget.ListView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.grammar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 布置作业的知识点tab：展开一个知识点分类，点其中的知识点，打开它的题目列表。
 */
@RunWith(RobolectricTestRunner.class)
public class AssignKnowledgeTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void knowledgePointListsItsQuestions() throws Exception {
        logIn();
        openAssignHub(2);
        // Only the two top categories are listed before anything is expanded.
        waitFor(() -> find(R.id.student_list) != null && ((ListView) find(R.id.student_list)).getCount() == 2);
        tapItem(R.id.student_list, node -> "时态".equals(((SectionNode) node).sectionName));
        // The expansion adds the category's two points as rows of the same ListView, which gives
        // 4.
        waitFor(() -> ((ListView) find(R.id.student_list)).getCount() == 4);
        tapItem(R.id.student_list, node -> "一般现在时".equals(((SectionNode) node).sectionName));

        // the point's questions in the bank: q1 and the composite q7
        questionList(2);
    }
}
