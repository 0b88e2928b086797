/*
 * Builds a student's answer sheet as numbered circles grouped into sections by question type.
 * buildSheet inflates the sheet layout, asks the result to group its questions, and fills ten
 * sections by group index. Indexes 0 to 4, 8 and 9 become flat grids bound by ChoiceItemBinder;
 * indexes 5 to 7 become one grid per parent question, bound by ClozeItemBinder. Both binders call
 * styleAnswerItem for colors and attach the one shared AnswerItemClickListener, which reads
 * result, studentInfo and owner to open a question's detail.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.teacher.base.bean.HomeworkResultInfo;
import com.cyvorio.teacher.base.bean.UserInfo;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.grammar.R;

import java.util.List;

/**
 * 答题卡的Sheet视图（根据题型进行布局）
 */
public class ResultSheetView extends LinearLayout {

    HomeworkResultInfo result;
    UserInfo studentInfo;
    /**
     * When false, buildSheet passes 0 as every count id, so no section count label is shown.
     */
    private boolean showCount;
    /**
     * Chooses between per-status colors and done/undone colors in styleAnswerItem;
     * ChoiceItemBinder also reads it.
     */
    boolean coloredStatus;
    /**
     * Read by ClozeItemBinder to hide some sub-question cells.
     */
    boolean hideWrong;
    HomeworkResultFragment owner;

    public ResultSheetView(HomeworkResultFragment owner, HomeworkResultInfo info,
                           UserInfo studentInfo, boolean showCount, boolean coloredStatus,
                           boolean hideWrong) {
        // The context comes from owner's activity, so owner must already be attached.
        super(owner.getActivity());
        setOrientation(LinearLayout.VERTICAL);
        this.owner = owner;
        this.result = info;
        this.studentInfo = studentInfo;
        this.showCount = showCount;
        this.coloredStatus = coloredStatus;
        this.hideWrong = hideWrong;
        // clickListener is already set at this point: field initializers run right after the super
        // call, before the rest of this constructor, even though it is declared last.
        buildSheet();
    }

    /**
     * 填充按钮单项的Layout内容（选择题等）
     * @param dataList 该项组中的数据项列表
     * @param rootView 根视图
     * @param layoutId 分组布局id
     * @param containerId 容器id
     * @param countId 数量id
     */
    private void fillChoiceSection(List dataList, View rootView, int layoutId, int containerId, int countId) {
        int count = dataList.size();
        // An empty group leaves its section untouched.
        if (count > 0) {
            View layout = rootView.findViewById(layoutId);
            layout.setVisibility(View.VISIBLE);
            // A countId of 0 means no count label; otherwise the label shows the count with its
            // unit, e.g. 5 questions gives "5道".
            if (countId != 0) {
                TextView countText = (TextView) rootView.findViewById(countId);
                countText.setVisibility(View.VISIBLE);
                countText.setText(count + "道");
            }
            LinearLayout container = (LinearLayout) rootView.findViewById(containerId);
            // The binder reads dataList by the cell index it receives, so indexes must stay below
            // the list's size.
            NumberGridBuilder.buildNumberGrid(owner.getActivity(), container, count,
                    new ChoiceItemBinder(this, dataList));
        }
    }

    /**
     * Text is reset to white first, so only -1 and not-done cells end up with another text color.
     * With coloredStatus, status 0, 1, 2 and -1 select the red, yellow, green and gray circles;
     * any other status keeps the view's current background. Without coloredStatus, done selects
     * the done circle and not done selects the un-do circle with base-colored text.
     */
    final void styleAnswerItem(boolean done, int status, TextView item) {
        item.setTextColor(getResources().getColor(R.color.white));
        if (coloredStatus) {
            switch (status) {
                case 0:
                    item.setBackgroundResource(R.drawable.shape_circle_icon_question_red);
                    break;
                case 1:
                    item.setBackgroundResource(R.drawable.shape_circle_icon_question_yellow);
                    break;
                case 2:
                    item.setBackgroundResource(R.drawable.shape_circle_icon_question_green);
                    break;
                case -1:
                    item.setTextColor(getResources().getColor(R.color.color_gray_uncorrect));
                    item.setBackgroundResource(R.drawable.shape_circle_icon_question_gray);
                    break;
            }
        } else {
            if (done) {
                item.setBackgroundResource(R.drawable.shape_circle_icon_question_done);
            } else {
                item.setTextColor(getResources().getColor(R.color.color_base));
                item.setBackgroundResource(R.drawable.shape_circle_icon_question_un_do);
            }
        }
    }

    /**
     * Adds one vertical wrapper per parent question, holding a grid of its sub-questions, with a
     * 1px divider with 40px side margins between wrappers but none after the last. The count label
     * totals the sub-questions: parents with 4 and 6 give "10道" and one divider.
     */
    private void fillClozeSection(List dataList, View rootView, int layoutId, int containerId,
                                  int countId) {
        int count = dataList.size();
        if (count > 0) {
            View group = rootView.findViewById(layoutId);
            group.setVisibility(View.VISIBLE);
            LinearLayout layout = (LinearLayout) rootView.findViewById(containerId);
            int childCount = 0;

            for (int index = 0; index < count; index++) {
                QuestionItem item = (QuestionItem) dataList.get(index);
                LinearLayout wrapper = new LinearLayout(owner.getActivity());
                wrapper.setOrientation(VERTICAL);
                // subQuestions must be non-null for every parent in the group.
                List dataList2 = item.subQuestions;
                int count2 = dataList2.size();
                childCount += count2;
                NumberGridBuilder.buildNumberGrid(owner.getActivity(), wrapper, count2,
                        new ClozeItemBinder(this, dataList2, item));
                layout.addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
                if (index < count - 1) {
                    View divider = new View(owner.getActivity());
                    divider.setBackgroundColor(getResources().getColor(R.color.color_result_divider));
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                    params.setMargins(40, 0, 40, 0);
                    layout.addView(divider, params);
                }
            }
            if (countId != 0) {
                View countView = rootView.findViewById(countId);
                countView.setVisibility(View.VISIBLE);
                ((TextView) countView).setText(childCount + "道");
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the parent's height spec with AT_MOST Integer.MAX_VALUE >> 2 (536870911), a
        // size clear of the two mode bits. The view therefore measures its full content height
        // even inside a scroll view, whatever height the parent offers.
        int maxHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, maxHeight);
    }

    /**
     * Clears earlier children first, so calling it again rebuilds the sheet rather than stacking a
     * second one. With no questions, the inflated layout is still added, but no section is made
     * visible here. Otherwise getTypeGroups must return at least ten lists, since index 9 is read.
     */
    public void buildSheet() {
        removeAllViews();
        View rootView = View.inflate(owner.getActivity(), R.layout.layout_answer_sheet, null);
        if (result.getQuestions().size() > 0) {     // 有数据，进行显示
            result.groupByType();
            List<List<QuestionItem>> groups = result.getTypeGroups();

            fillChoiceSection(groups.get(0), rootView, R.id.layout_result_choice,
                    R.id.result_choice_container, showCount ? R.id.result_head_choice_count : 0);
            fillChoiceSection(groups.get(1), rootView, R.id.layout_result_multichoice,
                    R.id.result_multichoice_container, showCount ? R.id.result_head_multichoice_count : 0);
            fillChoiceSection(groups.get(2), rootView, R.id.layout_result_answer,
                    R.id.result_answer_container, showCount ? R.id.result_head_answer_count : 0);
            fillChoiceSection(groups.get(3), rootView, R.id.layout_result_fillin,
                    R.id.result_fillin_container, showCount ? R.id.result_head_fillin_count : 0);
            fillChoiceSection(groups.get(4), rootView, R.id.layout_result_translate,
                    R.id.result_translate_container, showCount ? R.id.result_head_translate_count : 0);

            fillClozeSection(groups.get(5), rootView, R.id.layout_result_cloze,
                    R.id.result_cloze_container, showCount ? R.id.result_head_cloze_count : 0);
            fillClozeSection(groups.get(6), rootView, R.id.layout_result_comprehension,
                    R.id.result_comprehension_container, showCount ? R.id.result_head_comprehension_count : 0);
            fillClozeSection(groups.get(7), rootView, R.id.layout_result_rational,
                    R.id.result_rational_container, showCount ? R.id.result_head_rational_count : 0);

            fillChoiceSection(groups.get(8), rootView, R.id.layout_result_composition,
                    R.id.result_composition_container, showCount ? R.id.result_head_composition_count : 0);
            fillChoiceSection(groups.get(9), rootView, R.id.layout_result_photofillin,
                    R.id.result_photofillin_container, showCount ? R.id.result_head_photofillin_count : 0);
        }
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * One listener instance shared by every cell on the sheet.
     */
    View.OnClickListener clickListener = new AnswerItemClickListener(this);
}
