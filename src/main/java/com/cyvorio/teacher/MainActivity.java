package com.cyvorio.teacher;

import com.solsabex.framework.app.activity.NavigativeActivity;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.solsabex.framework.app.fragment.BaseFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentHolder;

/**
 * 老师端唯一的activity，所有页面都是其上的fragment
 */
public class MainActivity extends NavigativeActivity {

    @Override
    public FragmentHolder getTransition(BaseFragment fragment) {
        return new TeacherFragmentHelper((BaseUIFragment) fragment);
    }
}
