package com.cyvorio.teacher;

import com.cyvorio.teacher.base.db.CyvorioDatabase;
import com.cyvorio.teacher.modules.common.TeacherServiceRegistry;
import com.cyvorio.teacher.modules.common.TeacherWidgetFactory;
import com.solsabex.framework.app.fragment.FragmentUiManager;
import com.solsabex.framework.service.ServiceHub;
import com.solsabex.framework.utils.BaseApp;

/**
 * 老师端应用
 */
public class App extends BaseApp {

    @Override
    public void onAppReady() {
        super.onAppReady();
        // 本地数据库：各表由此注册到 DatabaseManager
        new CyvorioDatabase();
        FragmentUiManager.getInstance().setDelegate(new TeacherWidgetFactory());
        // 按名字取的服务(getSystemService)都由老师端服务注册中心提供
        ServiceHub.getInstance().setBusService(new TeacherServiceRegistry());
    }

    /**
     * 退出应用
     */
    public void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
