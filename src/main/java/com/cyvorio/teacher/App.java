package com.cyvorio.teacher;

import com.solsabex.framework.service.ServiceHub;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.modules.common.TeacherServiceRegistry;

/**
 * 老师端应用
 */
public class App extends BaseApp {

    @Override
    public void onAppReady() {
        super.onAppReady();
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
