/*
 * Hosts the student's answer sheet inside a custom scroll view as one page of the result screen.
 * The parent page sets the shared top layout and scroll callback. Once the parent's result
 * arrives, it calls showResult, which builds a ResultSheetView and appends it to the container.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.base.bean.HomeworkResultInfo;
import com.cyvorio.teacher.base.bean.UserInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.CustomScrollView;
import com.cyvorio.teacher.widgets.OnlineTopLayout;

/**
 * 答题结果的碎片（包括答题卡）
 */
public class HomeworkResultFragment extends BaseUIFragment {

    private LinearLayout container;
    private ResultSheetView resultView;
    private CustomScrollView scrollView;
    FragmentScrollCallback scrollListener;
    OnlineTopLayout topLayout;
    int headHeight;

    /**
     * Unlike the ranking page, which expands the top layout and smooth-scrolls, this calls the
     * layout's scrollToTop and jumps the scroll view to 0,0 at once.
     */
    public void scrollToTop() {
        if (topLayout != null)
            topLayout.scrollToTop();
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        container = (LinearLayout) view.findViewById(R.id.layout_result_container);
        scrollView = (CustomScrollView) view.findViewById(R.id.sv_result_container);
        scrollView.setOnScrollListener(new HomeworkScrollListener(this));
        // Header height in pixels, from the same dimension the ranking page uses.
        headHeight = getResources().getDimensionPixelSize(R.dimen.result_blank_head_height);
    }

    /**
     * Needs the view to exist first, since container is set in onViewCreatedImpl; each call
     * appends another sheet rather than replacing the earlier one.
     */
    public void showResult(HomeworkResultInfo info, UserInfo userInfo) {
        // Counts shown, status colors on, no cells hidden.
        resultView = new ResultSheetView(this, info, userInfo, true, true, false);
        container.addView(resultView);
    }

    public void setScrollListener(FragmentScrollCallback callback) {
        scrollListener = callback;
    }

    public void setTopLayout(OnlineTopLayout layout) {
        this.topLayout = layout;
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_homework_result_fragment, null);
    }

}
