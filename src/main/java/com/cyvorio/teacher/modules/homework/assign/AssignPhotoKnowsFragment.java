/*
 * Lets the teacher pick knowledge points. It fetches the knowledge tree, lists its chapters in an
 * expandable list, and opens a two-column dialog of a section's children where items are toggled
 * in and out of selectedItems. The selection starts from the knowledges argument and is passed to
 * the dialog each time one opens. A confirm button sits on the title bar, and a caller can attach
 * an ItemsCallback through setSelectCallback.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.KnowledgeTreeInfo;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

import java.util.ArrayList;

public class AssignPhotoKnowsFragment extends BaseUIFragment {

    /**
     * Holds the chosen SectionNode items. Membership is tested with contains, so SectionNode
     * equality decides what counts as a duplicate.
     */
    ArrayList selectedItems = new ArrayList();

    ItemsCallback knowledgeSelectCallback;

    ExpandableListView listView;

    KnowsExpandableAdapter adapter;

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        getTitleBar().setTitle("选择知识点");
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setBackBtnVisible(false);
        return View.inflate(getActivity(), R.layout.layout_assign_photo_knows, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);

        listView = (ExpandableListView) view.findViewById(R.id.assign_photo_knows_listview);
        adapter = new KnowsExpandableAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(groupClickListener);
        listView.setOnChildClickListener(childClickListener);
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setRightButton("确定", new PhotoKnowsConfirmListener(this));
        // The "0" argument is never read by onProcess, which ignores its code and parameters and
        // always fetches the same list.
        loadData(2, 2, new Object[]{"0"});
    }

    @Override
    public void onPreAction(int requestType, int extra) {
        super.onPreAction(requestType, extra);
        ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().hide();
    }

    @Override
    public void onGet(int requestType, int extra, ResponseResult responseResult) {
        super.onGet(requestType, extra, responseResult);

        showContent();

        if (responseResult != null && responseResult.isSuccess()) {
            // A successful but empty tree shows the empty view with a no-chapters message instead
            // of an empty list; a null or failed result shows a load-failure message.
            if (((KnowledgeTreeInfo) responseResult).knowledgeTree.size() > 0) {
                adapter.setItems(((KnowledgeTreeInfo) responseResult).knowledgeTree);
                adapter.notifyDataSetChanged();
            } else {
                ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("暂无章节");
            }
        } else {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty("获取知识点失败");
        }
    }

    @Override
    public void onFail(int requestType, int extra, ResponseResult result) {
        super.onFail(requestType, extra, result);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // getArguments() must be non-null here. When the key is present, the earlier selection is
        // copied in so that toggles start from it.
        if (getArguments().containsKey("knowledges")) {
            selectedItems.addAll((ArrayList) getArguments().
                    getSerializable("knowledges"));
        }
    }

    @Override
    public ResponseResult onProcess(int requestType, int extra, Object... params) {
        String url = TeacherApiUrls.getKnowledgeListUrl(AccountHelper.getCurrentUserId());
        // getNoCache fetches the tree without using a cache.
        ResponseResult responseResult = new HttpProvider().getNoCache(url,
                new KnowledgeTreeInfo());
        return responseResult;
    }

    public void setSelectCallback(ItemsCallback callback) {
        this.knowledgeSelectCallback = callback;
    }

    ExpandableListView.OnGroupClickListener groupClickListener = new PhotoKnowsGroupClickListener(this);

    Dialog dialog;

    void showKnowledgeDialog(final SectionNode section) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A section with null or empty children gets a toast and no dialog; any earlier dialog has
        // already been dismissed above.
        if (section.children == null || section.children.size() == 0) {
            Toast.makeText(getActivity(), "暂无题目", Toast.LENGTH_LONG).show();
            return;
        }
        dialog = DialogFactory.createTwoColumnListDialog(getActivity(), section.sectionName, section.children,
                selectedItems, new PhotoKnowsItemClickListener(this, section), new PhotoKnowsDialogDismissListener(this));
        dialog.show();
    }

    void toggleSelection(SectionNode section) {
        // Toggling the same section a second time removes it again. The list is redrawn and the
        // dialog closed after every toggle, so each opening of the dialog changes one item.
        if (selectedItems.contains(section)) {
            selectedItems.remove(section);
        } else {
            selectedItems.add(section);
        }
        adapter.notifyDataSetChanged();
        if (dialog != null)
            dialog.dismiss();
    }

    ExpandableListView.OnChildClickListener childClickListener = new PhotoKnowsChildClickListener(this);
}
