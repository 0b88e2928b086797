/*
 * Checks the assist tab (hub tab 1) when no assist is chosen yet. The test taps 选择教辅, takes the
 * first publisher and expands the first of its two books in the materials list. It then picks the
 * row under that book. Back on the hub, it checks the chosen assist's name and its single unit.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;
import android.widget.ListView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.grammar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 布置作业的教辅tab：还没有教辅时点选择教辅，选教材（人教版），选教辅页列出它的课本，展开一本选其中的教辅，教辅tab列出它的单元。
 */
@RunWith(RobolectricTestRunner.class)
public class AssignReferenceTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void chosenAssistListsItsUnits() throws Exception {
        logIn();
        openAssignHub(1);
        findText("选择教辅").performClick();
        // The predicate accepts every row, so the first publisher is taken.
        pick(R.id.assign_setting_listview, publisher -> true);

        // 人教版's books
        waitFor(() -> top() instanceof AssignSelectMaterialFragment && find(R.id.assign_materials_listview) != null
                && ((ExpandableListView) find(R.id.assign_materials_listview)).getCount() == 2);
        ExpandableListView books = (ExpandableListView) find(R.id.assign_materials_listview);
        books.performItemClick(books.getChildAt(0), 0, 0);
        // The book's children load after it expands, and row 1 only exists once they have loaded.
        waitForLoads();
        // 七年级上册's 同步练习
        books.performItemClick(books.getChildAt(1), 1, 0);
        // Choosing the assist returns to the hub, where its unit list holds one row.
        waitFor(() -> top() instanceof AssignHomeworkFragment && ((ListView) find(R.id.assisgn_reference_list)).getCount() == 1);
        assertEquals("同步练习", text(R.id.section_book_select_txt));
        assertEquals("Unit 1 My name's Gina", ((SectionNode) ((ListView) find(R.id.assisgn_reference_list)).getItemAtPosition(0)).sectionName);
    }
}
