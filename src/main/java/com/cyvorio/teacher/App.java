package com.cyvorio.teacher;

import com.cyvorio.teacher.modules.common.TeacherWidgetFactory;
import com.solsabex.framework.app.fragment.FragmentUiManager;
import com.solsabex.framework.utils.BaseApp;

/**
 * 老师端应用
 */
public class App extends BaseApp {

    @Override
    public void onAppReady() {
        super.onAppReady();
        FragmentUiManager.getInstance().setDelegate(new TeacherWidgetFactory());
    }

    /**
     * 退出应用
     */
    public void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
