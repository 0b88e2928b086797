/*
 * Resets the paper filter header when its popup closes: the zone, question type and time arrows go
 * back to the down icon, and the three titles go back to one grey.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.graphics.Color;
import android.widget.PopupWindow;

import com.cyvorio.teacher.grammar.R;

/**
 * 试卷弹窗消失回调
 */
class PaperPopupDismissListener implements PopupWindow.OnDismissListener{
    final AssignPaperFragment paperFragment;

    PaperPopupDismissListener(AssignPaperFragment fragment) {
        paperFragment = fragment;
    }

    @Override
    public void onDismiss() {
        // All three are reset without checking which one was active, so the dismiss path needs no
        // record of it.
        paperFragment.zoneArrow.setImageResource(R.drawable.icon_assign_paper_down);
        paperFragment.questionTypeArrow.setImageResource(R.drawable.icon_assign_paper_down);
        paperFragment.timeArrow.setImageResource(R.drawable.icon_assign_paper_down);
        paperFragment.zoneTitle.setTextColor(Color.parseColor("#9c9c9c"));
        paperFragment.typeTitle.setTextColor(Color.parseColor("#9c9c9c"));
        paperFragment.timeTitle.setTextColor(Color.parseColor("#9c9c9c"));
    }
}
