/*
 * Lists the questions of one SectionNode, numbered from a start number, with optional per-question
 * and per-section checkboxes backed by a SubmitManager. bindManager must run before the list
 * draws, because every row reads the manager's pending list to set its checkboxes, and
 * openQuestionDetail needs the bound fragment. Each listener created in getView captures the
 * checkbox state shown at bind time. The checkbox listeners call back into the manager and refresh
 * the list, and the content listener opens a detail fragment whose loaded list is written back
 * into the question.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.HomeworkContentInfoFragment;
import com.cyvorio.teacher.modules.homework.submit.SubmitManager;

import java.util.Iterator;
import java.util.List;

public class MakeResultAdapter extends BaseListAdapter {

    /**
     * Number of the first row; the row at position n displays startNumber + n.
     */
    private int startNumber;
    private SectionNode section;
    private boolean showCheckBox = false;
    /**
     * Package-visible so ItemCheckListener can reach it; null until bindManager runs.
     */
    SubmitManager selectionManager;
    private BaseUIFragment fragment;

    public MakeResultAdapter(Context context, int startNumber, SectionNode section) {
        super(context);
        this.startNumber = startNumber;
        this.section = section;
    }


    /**
     * Puts the question and its row position into the "question" and "index" arguments of a new
     * HomeworkContentInfoFragment. It registers a MakeResultUpdater so the list the fragment loads
     * is stored in question.recorders, then shows the fragment through the bound fragment.
     */
    void openQuestionDetail(int index, QuestionItem question) {
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        args.putInt("index", index);
        HomeworkContentInfoFragment infoFragment = (HomeworkContentInfoFragment) Fragment.instantiate(
                fragment.getActivity(), HomeworkContentInfoFragment.class.getName(), args);
        infoFragment.setCallback(new MakeResultUpdater(this, question));
        fragment.showFragment(infoFragment);
    }

    /**
     * Adds or removes every question the manager returns for the given type, then refreshes once
     * so all rows redraw after the whole batch.
     */
    void selectQuestions(int selectType, boolean selected) {
        if (selectionManager != null) {
            List rightQuestions = selectionManager.getQuestionsByType(selectType);
            for (Iterator iterator = rightQuestions.iterator(); iterator.hasNext(); ) {
                QuestionItem question = (QuestionItem) iterator.next();
                if (selected)
                    selectionManager.addSelected(question);
                else
                    selectionManager.removeSelected(question);
            }

            notifyDataSetChanged();
        }

    }

    /**
     * Checked only when every item of the section is pending; by Collection.containsAll, a section
     * with no items counts as selected.
     */
    private boolean isSectionSelected(QuestionItem question) {
        return selectionManager.getPendingList().containsAll(section.items);
    }

    private boolean isQuestionSelected(QuestionItem question) {
        return selectionManager.getPendingList().contains(question);
    }

    public void bindManager(SubmitManager selectionManager, BaseUIFragment f) {
        this.selectionManager = selectionManager;
        this.fragment = f;
    }

    public void setShowCheckBox(boolean show) {
        this.showCheckBox = show;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MakeResultViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_homework_make_result_item, null);
            viewHolder = new MakeResultViewHolder(this);
            viewHolder.titleLayout = convertView.findViewById(R.id.homework_make_result_item_title);
            viewHolder.typeLabel = (TextView) convertView.findViewById(R.id.homework_make_result_item_type);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.homework_make_result_item_txt);
            viewHolder.allCheckBox = (CheckBox) convertView.findViewById(R.id.type_all_select);
            viewHolder.itemCheckBox = (CheckBox) convertView.findViewById(R.id.type_item_select);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.homework_make_result_item_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MakeResultViewHolder) convertView.getTag();
        }

        QuestionItem question = (QuestionItem) getItem(position);

        // The section header appears only above the first row.
        if (position == 0) {
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleLayout.setVisibility(View.GONE);
        }
        viewHolder.typeLabel.setText(section.sectionName);
        // The count is the number of rows in this adapter, followed by the unit suffix.
        viewHolder.countText.setText(getCount() + "道");
        // With startNumber 6, the row at position 2 is prefixed with 8.
        HtmlTextUtil.setHtmlText(viewHolder.contentText, (startNumber + position) + "、" + question.content);

        // Visible checkboxes take space at the left, so the text padding shrinks from 18 dp to 12
        // dp.
        if (showCheckBox) {
            viewHolder.allCheckBox.setVisibility(View.VISIBLE);
            viewHolder.itemCheckBox.setVisibility(View.VISIBLE);
            viewHolder.contentText.setPadding(ScreenUtils.dpToPx(12), 0, 0, 0);
            viewHolder.typeLabel.setPadding(ScreenUtils.dpToPx(12), 0, 0, 0);
        } else {
            viewHolder.allCheckBox.setVisibility(View.GONE);
            viewHolder.itemCheckBox.setVisibility(View.GONE);
            viewHolder.contentText.setPadding(ScreenUtils.dpToPx(18), 0, 0, 0);
            viewHolder.typeLabel.setPadding(ScreenUtils.dpToPx(18), 0, 0, 0);
        }

        viewHolder.allCheckBox.setChecked(isSectionSelected(question));
        viewHolder.itemCheckBox.setChecked(isQuestionSelected(question));

        // The states are read back after setChecked so each listener knows what the user saw, and
        // a click inverts that state.
        boolean allState = viewHolder.allCheckBox.isChecked();
        viewHolder.allCheckBox.setOnClickListener(new TypeAllCheckListener(this, question, allState));

        boolean itemState = viewHolder.itemCheckBox.isChecked();
        viewHolder.itemCheckBox.setOnClickListener(new ItemCheckListener(this, itemState, question));

        // position is the row index within this adapter, not the displayed number.
        viewHolder.contentText.setOnClickListener(new QuestionContentClickListener(this, position, question));
        return convertView;
    }
}
