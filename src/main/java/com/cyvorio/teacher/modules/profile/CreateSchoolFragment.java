/*
 * Lets the user enter a name for a new school in the city passed as the "city" argument, and shows
 * that city's remark above the input. The title bar's confirm button is wired to
 * CreateSchoolClickListener, which receives this fragment and, with it, the input field and the
 * city.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.base.bean.TreeNode;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.widgets.CleanableEditText;

public class CreateSchoolFragment extends BaseUIFragment {
    CleanableEditText schoolNameInput;
    TreeNode city;

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
        // Arguments are read here with no null check, and city.getRemark is called later. The
        // fragment must therefore be opened with a non-null "city".
        city = (TreeNode) getArguments().getSerializable("city");
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setTitle("创建学校");
        ((TextView) view.findViewById(R.id.dialog_choose_school_not_found_city_name)).setText(city.getRemark());
        schoolNameInput = (CleanableEditText) view.findViewById(R.id.dialog_choose_school_not_found_create);
        ((TeacherFragmentHelper) getUIFragmentHelper()).getTitleBar().setRightButton("确定", new CreateSchoolClickListener(this));
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_create_school, null);
    }
}
