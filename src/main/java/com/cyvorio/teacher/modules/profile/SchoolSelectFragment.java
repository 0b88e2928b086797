/*
 * Lists the schools of one city and lets the user open a page to add a school that is not listed.
 * The city TreeNode comes from the "city" argument in onCreateImpl. Its name labels the page, its
 * key drives SearchSchoolTask, and it is passed on to CreateSchoolFragment. Item clicks, the
 * not-found view, the load callback and a local broadcast receiver are each handled by helper
 * objects that hold this fragment.
 */
package com.cyvorio.teacher.modules.profile;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.teacher.base.bean.TreeNode;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.login.searchschool.SearchSchoolTask;
import com.cyvorio.teacher.widgets.pinned_listview.PinnedHeaderListView;

/**
 *         选择学校页面，可以选择已有学校，也可以提交新学校。
 */
public class SchoolSelectFragment extends BaseUIFragment {

    private TextView cityNameText;
    PinnedHeaderListView schoolList;

    private TreeNode city;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_school_select, null);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // The argument must be present, because onViewCreatedImpl and loadSchools use city without
        // a null check.
        city = (TreeNode) getArguments().getSerializable("city");
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);

        ((TeacherFragmentHelper) this.getUIFragmentHelper()).getTitleBar().setTitle("选择学校");

        schoolList = (PinnedHeaderListView) view.findViewById(R.id.dialog_choose_school_list);

        //initdata
        cityNameText = (TextView) view.findViewById(R.id.dialog_choose_school_city_name);
        cityNameText.setText(city.getName());

        schoolList.setOnItemClickListener(itemClickListener);

        notFoundView = view.findViewById(R.id.dialog_choose_school_not_found);
        notFoundView.setOnClickListener(new SchoolNotFoundClickListener(this));

        // Starts loading after the list's click listener is in place.
        loadSchools();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.teacher.action_school_chande");
        // Unregistering first keeps a re-created view from registering the same receiver twice.
        // The receiver stays registered across view recreation until onDestroyImpl.
        BroadcastUtils.unregisterLocal(schoolChangeReceiver);
        BroadcastUtils.registerLocal(schoolChangeReceiver, intentFilter);
    }

    /**
     * Built when the fragment is constructed, before onViewCreatedImpl attaches it to the list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SchoolItemClickListener(this);

    private View notFoundView;
    void openCreateSchool() {
        Bundle arguments = new Bundle();
        // The new page receives the same city under the same "city" key.
        arguments.putSerializable("city", city);
        CreateSchoolFragment fragment = CreateSchoolFragment.newFragment(getActivity(), CreateSchoolFragment.class, arguments);
        showFragment(fragment);
    }

    BroadcastReceiver schoolChangeReceiver = new SchoolChangeReceiver(this);

    private void loadSchools() {
        new SearchSchoolTask(new SchoolLoadCallback(this)).execute(city.getKey());
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterLocal(schoolChangeReceiver);
    }
}
