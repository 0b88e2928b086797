/*
 * Shows the current teacher's textbooks in an expandable list so that one can be picked. Creating
 * the view builds the adapter and the click listeners, then calls loadData(1, 2). onPreAction
 * shows the loading view, and onProcess fetches the textbook tree from the per-user URL. Both the
 * cached result (onCacheLoaded) and the fetched one (onGet) go through showBookList. That method
 * flattens the children of every top-level teaching node into books and notifies the adapter.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.info.FragmentResult;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.bean.TeachingNode;
import com.cyvorio.teacher.base.bean.TeachingTreeResponse;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 课本列表
 */
public class AssignGrammarBookFragment extends BaseUIFragment {

    private ExpandableListView listView;
    /**
     * Raw list of the flattened child nodes, package-visible. Only showBookList writes it, and it
     * clears the list before each refill when a usable response arrives.
     */
    List books = new ArrayList();
    GrammarBookAdapter adapter;

    AssignFinishCallback callback;
    ExpandableListView.OnGroupClickListener groupClickListener = new AssignGrammarBookGroupClickListener(this);
    ExpandableListView.OnChildClickListener childClickListener = new GrammarBookChildClickListener(this);

    /**
     * A null response or a null teachings list leaves books as it was, but the adapter is still
     * notified, and the empty message appears only if books is still empty. For nodes with 3, null
     * and 2 children, books ends up with 5 entries.
     */
    private void showBookList(TeachingTreeResponse response) {
        if (response != null && response.teachings != null) {
            books.clear();
            List<TeachingNode> teachingNodes = response.teachings;
            for (int i = 0; i < teachingNodes.size(); i++) {
                // Nodes with null children are skipped, since ArrayList.addAll throws on a null
                // collection.
                if (teachingNodes.get(i).children != null) {
                    books.addAll(teachingNodes.get(i).children);
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (books.size() == 0) {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("获取课本失败，请稍后重试");
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_assign_grammar_book, null);
    }

    @Override
    public ResponseResult onProcess(int actionType, int tag, Object... params) {
        super.onProcess(actionType, tag);
        String url = TeacherApiUrls.getTeachmaterialTextbookUrl(AccountHelper.getCurrentUserId());
        TeachingTreeResponse response = new TeachingTreeResponse();
        response = new HttpProvider().get(url, response, -1L);
        // An unavailable response becomes null, which showBookList treats as no data instead of
        // failing on it.
        if (response.isAvailable()) {
            return response;
        }
        return null;
    }

    @Override
    public void onPreAction(int actionType, int tag) {
        ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
    }

    @Override
    public void onGet(int actionType, int tag, ResponseResult webModelResult) {
        super.onGet(actionType, tag, webModelResult);
        showBookList((TeachingTreeResponse) webModelResult);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        String bookName = PrefsUtil.getString("grammar_bookName");
        if (TextUtils.isEmpty(bookName)) {
            setSlideable(true);
        }
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setTitle("选择课本");
        listView = (ExpandableListView) view.findViewById(R.id.assign_grammar_book_listview);
        // The adapter must exist before loadData runs, because showBookList calls
        // notifyDataSetChanged on it without a null check.
        adapter = new GrammarBookAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(childClickListener);
        listView.setOnGroupClickListener(groupClickListener);
        loadData(1, 2);
    }

    @Override
    public FragmentResult buildRequest(int actionType, int tag, Object... params) {
        // Uses the same per-user textbook URL as onProcess, paired with an empty
        // TeachingTreeResponse to be filled.
        return new FragmentResult(TeacherApiUrls.getTeachmaterialTextbookUrl(AccountHelper.getCurrentUserId()),
                new TeachingTreeResponse());
    }

    @Override
    public void onCacheLoaded(int actionType, int tag, ResponseResult webModelResult) {
        super.onCacheLoaded(actionType, tag, webModelResult);
        // A cached result fills the list the same way, and a usable response in onGet then clears
        // books and replaces it.
        showBookList((TeachingTreeResponse) webModelResult);
    }

    @Override
    public void onFail(int actionType, int tag, ResponseResult webModelResult) {
        super.onFail(actionType, tag, webModelResult);
    }

    public void setCallback(AssignFinishCallback callback) {
        this.callback = callback;
    }
}
