/*
 * Checks that a teacher with no class can create one from three places: the class tab's empty
 * view, the grammar preview's confirm step and the basket's assign step. Each path fills in the
 * same grade and class through saveGradeAndClass. The two homework paths then land on the confirm
 * page, where publishToTheNewClass publishes. It then waits until the server's latest homework
 * carries the class id that newClassId reads for user 10002.
 */
package com.cyvorio.teacher.modules.profile;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.db.entity.ClassInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.MakeConfirmFragment;
import com.solsabex.framework.database.DatabaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 没有班级的老师创建班级：班级tab的创建班群建成后马上列出新班级（本机ClassDao里也有）；
 * 语法精练的预览和出题框（题库出题）的确认出题提示创建班级，建成后进入确认页并能布置给新班级。
 */
@RunWith(RobolectricTestRunner.class)
public class AddGradeClassTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void classTabListsTheNewClassAtOnce() throws Exception {
        // 李老师 has no class yet
        logIn("13900139000", "teach456");
        activity.findViewById(R.id.main_tab_student).performClick();
        // The empty view's button appears only while the teacher has no class.
        waitFor(() -> find(R.id.empty_button) != null);
        find(R.id.empty_button).performClick();
        saveGradeAndClass(6, "4班");
        waitFor(() -> find(R.id.class_group_item_name) != null);
        assertEquals("4班", text(R.id.class_group_item_name));
        List classes = ((ClassDao) DatabaseManager.getInstance().getTable(ClassDao.class)).getAllClasses();
        // Exactly one class shows that the local table holds only the one just created.
        assertEquals(1, classes.size());
        assertEquals("英语", ((ClassInfo) classes.get(0)).subject);
    }

    @Test
    public void grammarPreviewCreatesAClassAndPublishesToIt() throws Exception {
        // 李老师 has no class yet
        logIn("13900139000", "teach456");
        openHomeworkTab();
        // the first book, five questions of its first section
        ExpandableListView books = openGrammarBooks();
        // Clicks the first group, at position 0.
        books.performItemClick(books.getChildAt(0), 0, 0);
        waitFor(() -> find(R.id.assign_grammar_increase) != null);
        find(R.id.assign_grammar_increase).performClick();
        waitFor(() -> find(R.id.assign_make) != null);
        find(R.id.assign_make).performClick();
        waitFor(() -> find(R.id.assignint_layout) != null);
        // the preview loads the chosen questions first
        waitForLoads();
        // 确认出题 with no class
        find(R.id.assignint_layout).performClick();
        // Confirming leads to the class form instead of the confirm page.
        dialog("没有班级可布置作业，是否创建班级？").findViewById(R.id.dialog_common_confirm).performClick();
        saveGradeAndClass(6, "4班");
        publishToTheNewClass();
    }

    @Test
    public void basketCreatesAClassAndPublishesToIt() throws Exception {
        // 李老师 has no class yet
        logIn("13900139000", "teach456");
        // 布置 in the basket with no class
        assignOneQuestionOfPaperP1();
        dialog("没有班级可布置作业，是否创建班级？").findViewById(R.id.dialog_common_confirm).performClick();
        saveGradeAndClass(6, "4班");
        publishToTheNewClass();
    }

    /** On the confirm page: the new class, the only one, is chosen; publishing gives it the homework. */
    private void publishToTheNewClass() throws Exception {
        waitFor(() -> top() instanceof MakeConfirmFragment);
        // The confirm page loads its class list first, so the only class is chosen before
        // publishing.
        waitForLoads();
        find(R.id.make_confirm_ok).performClick();
        // newClassId is read again on each poll, so the wait ends once the published homework
        // names that class.
        waitFor(() -> lastHomework(server).optString("classID").equals(newClassId()));
    }

    private String newClassId() {
        // The first class the server lists for user 10002. optJSONObject(0) gives null for an
        // empty list, so this relies on a class having been created.
        return server.get().state().classesOf("10002").optJSONObject(0).optString("classID");
    }
}
