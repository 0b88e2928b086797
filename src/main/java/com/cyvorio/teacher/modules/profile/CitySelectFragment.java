/*
 * Lists the child areas of a city TreeNode passed in the "city" argument and shows the city's
 * remark above the list. Item clicks go to CityItemClickListener, and a SchoolSearcher is created
 * with SchoolSearchCallback as its selection listener. While the view exists, the fragment listens
 * for a local school-change broadcast through SchoolChangeReceiver, which is registered in
 * onViewCreatedImpl and removed in onDestroyImpl.
 */
package com.cyvorio.teacher.modules.profile;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.TreeNode;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.login.searchschool.SchoolAdapter;
import com.cyvorio.teacher.modules.login.searchschool.SchoolSearcher;
import com.cyvorio.teacher.modules.login.searchschool.SchoolSelectListener;

public class CitySelectFragment extends BaseUIFragment {
    private TextView cityNameView;
    private ListView cityListView;
    TreeNode selectedCity;
    SchoolAdapter cityAdapter;
    SchoolSearcher schoolSearcher;

    AdapterView.OnItemClickListener cityItemClickListener = new CityItemClickListener(this);
    SchoolSelectListener schoolSelectListener = new SchoolSearchCallback(this);

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
        if (getArguments() != null) {
            // With no arguments, selectedCity stays null. updateCityName and the list setup both
            // handle that case.
            selectedCity = (TreeNode) getArguments().getSerializable("city");
        }
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setTitle("选择地区");
        cityNameView = (TextView) view.findViewById(R.id.dialog_choose_city_name);
        cityListView = (ListView) view.findViewById(R.id.dialog_choose_city_list);

        cityAdapter = new SchoolAdapter(getActivity());
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(cityItemClickListener);

        updateCityName();

        schoolSearcher = new SchoolSearcher(getActivity());
        schoolSearcher.setSchoolSelectListener(schoolSelectListener);

        if (selectedCity == null || selectedCity.getChildren() == null) {
            // When the city or its children are missing, the adapter is left empty here and the
            // work is deferred by 200 ms to CitySelectRetryRunnable.
            TaskScheduler.postDelayed(new CitySelectRetryRunnable(this), 200L);
        } else {
            cityAdapter.setItems(selectedCity.getChildren());
        }

        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the sender's action exactly, character for character, or
        // the receiver never fires.
        intentFilter.addAction("com.cyvorio.teacher.action_school_chande");
        // The receiver object is the same each time, so unregistering first leaves a single
        // registration if the view is created again during the fragment's life.
        BroadcastUtils.unregisterLocal(schoolChangeReceiver);
        BroadcastUtils.registerLocal(schoolChangeReceiver, intentFilter);
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_city_choose, null);
    }

    private void updateCityName() {
        if (selectedCity == null) {
            cityNameView.setVisibility(View.GONE);
        } else {
            cityNameView.setVisibility(View.VISIBLE);
            cityNameView.setText(selectedCity.getRemark());
        }
    }

    /**
     * Created once per fragment, so the instance that is unregistered is the one that was
     * registered.
     */
    BroadcastReceiver schoolChangeReceiver = new SchoolChangeReceiver(this);

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterLocal(schoolChangeReceiver);
    }
}
