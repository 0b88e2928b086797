/*
 * Shows the class ranking for one homework as a ListView under a collapsible top layout that it
 * shares with a sibling page. Creating the view wires a header, a padding footer, the adapter over
 * items, and touch and scroll listeners, then sets loaded and starts load action 0. onProcess
 * fetches the ranking in the background; onGet refills items and resizes the footer, while onFail
 * shows the empty view. RankTouchListener writes touching, and RankScrollListener reads it
 * together with headerView, headHeight, topLayout and scrollListener to keep topLayout's scroll in
 * step with the list.
 */
package com.cyvorio.teacher.modules.students.hmkresultrank;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.bean.HomeworkRankInfo;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.widgets.OnlineTopLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜的碎片（ListView）
 */
public class HomeworkRankFragment extends BaseUIFragment {

    private ListView listView;
    private HomeworkResultAdapter rankAdapter;
    /**
     * This same list object is handed to the adapter and refilled in place by onGet.
     */
    private List items = new ArrayList<>();
    private View footerView;

    /**
     * Set once the list and its listeners exist; both listeners ignore events until then.
     */
    boolean loaded;
    private String homeworkId;
    private int tabHeight;
    int headHeight;
    FragmentScrollCallback scrollListener;
    /**
     * True while a finger is down or moving on the list; written by RankTouchListener.
     */
    boolean touching;
    OnlineTopLayout topLayout;
    View headerView;

    /**
     * 根据排名数量调整底部占位视图的高度
     */
    private void updateListHeight() {
        // The footer is the screen height minus 70dp, minus 130dp for every row past the first,
        // floored at 0. At 1920px and density 3 with 3 rows this gives 1920-210=1710, then
        // 1710-780=930px. With 15 rows the result is negative and becomes 0. A count of 0 adds
        // 130dp instead, giving 2100px.
        if (rankAdapter != null) {
            ViewGroup.LayoutParams params = footerView.getLayoutParams();
            int count = rankAdapter.getCount();

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = dm.heightPixels;
            float density = dm.density;

            int height = (int) (screenHeight - 70 * density);
            params.height = Math.max(0, (int) (height - 130 * (count - 1) * density));
            footerView.setLayoutParams(params);
        }
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        ResponseResult result = null;
        // The request needs the logged-in user's token from this service; without the service, the
        // base class handles the action.
        LoginApi loginService = (LoginApi) getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
        if (loginService != null) {
            String url = TeacherApiUrls.getStudentListUrl(homeworkId, loginService.getUser().token);
            HttpProvider webRequest = new HttpProvider();
            result = webRequest.getNoCache(url, new HomeworkRankInfo());
        } else {
            result = super.onProcess(action, pageNo, params);
        }
        return result;
    }

    @SuppressLint("NewApi")
    public void scrollToTop() {
        if (topLayout != null)
            topLayout.scrollToExpanded();

        if (listView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Position 1 is the first row after the header view, so the header scrolls away
                // and that row ends tabHeight pixels below the list's top.
                listView.smoothScrollToPositionFromTop(1, tabHeight);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                listView.smoothScrollToPosition(1, tabHeight);
            } else {
                listView.setSelectionFromTop(1, tabHeight);
            }
        }
    }

    @Override
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);
        if (action == 0) {  // 加载排行信息
            HomeworkRankInfo info = (HomeworkRankInfo) result;
            // A null or empty ranking leaves the previous rows and footer as they were.
            if (info.getRankList() != null && info.getRankList().size() > 0) {
                if (items != null) {
                    items.clear();
                    items.addAll(info.getRankList());
                    if (rankAdapter != null) {
                        rankAdapter.notifyDataSetChanged();
                    }
                    // Resizes the footer for the adapter's new row count.
                    updateListHeight();
                }
            }
        }
    }

    @Override
    public void onCreateImpl(Bundle arguments) {
        super.onCreateImpl(arguments);
        homeworkId = getArguments().getString("homework_id");
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        headHeight = getResources().getDimensionPixelSize(R.dimen.result_blank_head_height);
        tabHeight = getResources().getDimensionPixelSize(R.dimen.result_blank_head_tab);
        headerView = View.inflate(getActivity(), R.layout.layout_result_blank_head, null);
        // The footer reuses the header's layout; only its height is changed later, by
        // updateListHeight.
        footerView = View.inflate(getActivity(), R.layout.layout_result_blank_head, null);
        listView = (ListView) view.findViewById(R.id.rank_listview);
        // Header and footer are added before setAdapter, which older platform versions require;
        // the header becomes list position 0.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        rankAdapter = new HomeworkResultAdapter(getActivity(), homeworkId, items);
        listView.setAdapter(rankAdapter);
        listView.setOnTouchListener(new RankTouchListener(this));
        listView.setOnScrollListener(new RankScrollListener(this));
        loaded = true;
        // Action 0 is the one that onGet and onFail handle.
        loadData(0, 2, new HomeworkRankInfo());
    }

    public void setScrollListener(FragmentScrollCallback callback) {
        scrollListener = callback;
    }

    /**
     * The parent page sets this right after instantiating the fragment, before the list can
     * scroll; onScroll uses topLayout directly.
     */
    public void setTopLayout(OnlineTopLayout layout) {
        this.topLayout = layout;
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_homework_rank_fragment, null);
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        super.onFail(action, pageNo, result);
        // Only a failed ranking load shows the empty view with its no-ranking message.
        if (action == 0) {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("暂无排名信息");
        }
    }

}
