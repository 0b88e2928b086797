/*
 * Lists questions with a position number and an HTML title, and tracks two separate selections.
 * One is selectedQuestions, the local checkbox selection shown in edit mode. The other is the
 * submit manager's selected list, shown by the left icon outside edit mode. For each row, getView
 * builds listener objects from this adapter, the row's question and, for the two selections, the
 * state drawn at bind time. clearSelected removes the checked questions from the list itself.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.HomeworkContentInfoFragment;
import com.cyvorio.teacher.modules.homework.submit.SubmitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目列表页Adapter
 */
public class QuestionListAdapter extends BaseListAdapter<QuestionItem> {

    /**
     * Changed only by toggleEditMode; decides whether rows show the checkbox or the left icon, and
     * sets the title indent.
     */
    private boolean editMode = false;
    /**
     * Package-visible; membership is tested by equals through contains, and clearSelected removes
     * items from the list by the same test.
     */
    List<QuestionItem> selectedQuestions = new ArrayList<QuestionItem>();
    private String sourceName = "我的收藏";
    private String homeworkId = "";
    private SubmitManager submitManager = null;
    QuestionSelectListener selectListener;
    private BaseUIFragment hostFragment;

    public QuestionListAdapter(Context context) {
        super(context);
        // Every later addQuestion, removeQuestion and getSelectedList call in this adapter goes
        // through this instance.
        submitManager = (SubmitManager) BaseApp.getAppContext()
                .getSystemService("com.knownbox.teacher_makehomework");
    }

    public void setSelectListener(QuestionSelectListener lis) {
        selectListener = lis;
    }

    /**
     * hostFragment must be set before a title is tapped, because openQuestionDetail opens pages
     * through it. The submit manager in use stays the one from the constructor.
     */
    public void setup(SubmitManager sm, BaseUIFragment f) {
        hostFragment = f;
    }

    public void setSourceName(String name) {
        sourceName = name;
    }

    public List<QuestionItem> getSelectedQuestions() {
        return selectedQuestions;
    }

    public void setHomeworkId(String id) {
        homeworkId = id;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Adding stamps the question with this adapter's homeworkId and type 4 before passing it to
     * the submit manager, with that homeworkId as the key argument; removing passes the item
     * unchanged.
     */
    void selectQuestions(boolean selected, QuestionItem item) {
        if (selected) {
            item.homeworkId = homeworkId;
            item.type = 4;
            submitManager.addQuestion(item.homeworkId, item);
        } else {
            submitManager.removeQuestion(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the checked questions from the adapter's items as well as emptying the selection, so
     * those rows disappear; with nothing checked it does not redraw.
     */
    public void clearSelected() {
        if (selectedQuestions.size() > 0) {
            getItems().removeAll(selectedQuestions);
            selectedQuestions.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Marks the question visited and tags it with the current sourceName, which stays at its
     * default label until setSourceName is called, then opens the detail page with the question
     * and its index.
     */
    void openQuestionDetail(int index, QuestionItem item) {
        Bundle args = new Bundle();
        args.putSerializable("question", item);
        item.visited = true;
        item.sourceName = sourceName;
        args.putInt("index", index);
        HomeworkContentInfoFragment f = (HomeworkContentInfoFragment) Fragment.instantiate(hostFragment
                .getActivity(), HomeworkContentInfoFragment.class.getName(), args);
        // A ResultListUpdater built from this adapter and the question becomes the detail page's
        // callback.
        f.setCallback(new ResultListUpdater(this, item));
        hostFragment.showFragment((BaseSubFragment) f);
    }

    private boolean isSelected(QuestionItem item) {
        return selectedQuestions.contains(item);
    }

    /**
     * Linear scan with equals over the submit manager's list, run once per bound row; the raw list
     * is cast, so each entry must be a QuestionItem.
     */
    private boolean isInSubmitList(QuestionItem item) {
        for (QuestionItem questionItem : (List<QuestionItem>) submitManager.getSelectedList()) {
            if (questionItem.equals(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChooseItemViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_assign_person_list_item, null);
            viewHolder = new ChooseItemViewHolder(this);
            viewHolder.title = (TextView) convertView.findViewById(R.id.homework_make_result_item_txt);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.type_item_select);
            viewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.question_item_out_icon);
            viewHolder.leftIcon = (ImageView) convertView.findViewById(R.id.question_item_select);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.question_item_serial);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChooseItemViewHolder) convertView.getTag();
        }

        final QuestionItem questionItem = getItem(position);
        // The seven leading &nbsp; entities indent the start of the title text.
        HtmlTextUtil.setHtmlText(viewHolder.title, "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + questionItem.content);
        // Rows are numbered from 1: position 0 shows "1".
        viewHolder.subtitle.setText((position + 1) + "");
        // Questions already set show the set icon; other questions hide the right icon entirely.
        if (questionItem.isSet) {
            viewHolder.rightIcon.setImageResource(R.drawable.bg_homework_question_seted);
            viewHolder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightIcon.setImageResource(R.drawable.bg_homework_question_unset);
            viewHolder.rightIcon.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.subtitle.getLayoutParams();
        // In edit mode the checkbox replaces the left icon, and the title padding and serial
        // margin shrink to 12 dp; otherwise they are 18 dp with the icon visible. The changed
        // margin takes effect through setLayoutParams below.
        if (editMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.title.setPadding(ScreenUtils.dpToPx(12.0F), 0, 0, 0);
            layoutParams.leftMargin = ScreenUtils.dpToPx(12.0F);
            viewHolder.leftIcon.setVisibility(View.GONE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.title.setPadding(ScreenUtils.dpToPx(18.0F), 0, 0, 0);
            layoutParams.leftMargin = ScreenUtils.dpToPx(18.0F);
            viewHolder.leftIcon.setVisibility(View.VISIBLE);
        }
        viewHolder.subtitle.setLayoutParams(layoutParams);
        // The check comes from selectedQuestions on every bind, so a recycled row never keeps the
        // previous item's check; the same value is captured for the checkbox listener.
        viewHolder.checkBox.setChecked(isSelected(questionItem));
        boolean selected = viewHolder.checkBox.isChecked();
        viewHolder.checkBox.setOnClickListener(new SelectQuestionClickListener(this, selected, questionItem));
        // The left icon shows membership in the submit manager's list, not selectedQuestions, and
        // its listener receives that membership as drawn.
        boolean typeSelected = isInSubmitList(questionItem);
        if (typeSelected) {
            viewHolder.leftIcon.setImageResource(R.drawable.bt_homework_question_select);
        } else {
            viewHolder.leftIcon.setImageResource(R.drawable.bg_homework_question_unselect);
        }
        viewHolder.leftIcon.setOnClickListener(new TypeSelectClickListener(this, typeSelected, questionItem));
        viewHolder.title.setOnClickListener(new QuestionDetailClickListener(this, position, questionItem));
        return convertView;
    }
}
