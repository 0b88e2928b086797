package com.cyvorio.teacher;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.easemob.chat.EMChatManager;
import com.solsabex.framework.app.activity.NavigativeActivity;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentHolder;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.login.IntroduceFragment;
import com.cyvorio.teacher.modules.login.SplashCallback;
import com.cyvorio.teacher.modules.login.SplashFragment;
import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.modules.login.services.UserStateListener;
import com.cyvorio.teacher.modules.main.MainFragment;
import com.cyvorio.teacher.modules.message.chat.ChatService;

/**
 * 老师端唯一的activity，所有页面都是其上的fragment。启动时显示闪屏页，
 * 已登录进入主页面，未登录进入欢迎页；登录、注册后进入主页面，退出登录后回到欢迎页。
 */
public class MainActivity extends NavigativeActivity implements SplashCallback, UserStateListener {

    /**
     * 聊天登录失败后的重试次数，所有MainActivity共用
     */
    static int loginRetryCount;

    LoginApi loginService;

    /**
     * 聊天服务，用于登录聊天
     */
    ChatService chatLoginHelper;

    /**
     * 聊天来电
     */
    BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            log("incoming call from " + intent.getStringExtra("from"));
        }
    };

    private boolean callReceiverRegistered;
    private ChatLoginCallback chatLoginCallback = new ChatLoginCallback(this);
    private ChatConnectionListener chatConnectionListener = new ChatConnectionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginService = (LoginApi) getSystemService("com.knownbox.wb.teacher_login_service");
        loginService.getListeners().addListener(this);
        chatLoginHelper = (ChatService) getSystemService("com.cyvorio.wb.student_emchatservice");
        chatLoginHelper.getListenerRegistry().addLoginListener(chatLoginCallback);
        chatLoginHelper.getListenerRegistry().addConnectionListener(chatConnectionListener);
        SplashFragment splashFragment = new SplashFragment();
        splashFragment.setCallback(this);
        replaceFragment(splashFragment);
    }

    @Override
    public FragmentHolder getTransition(BaseFragment fragment) {
        return new TeacherFragmentHelper((BaseUIFragment) fragment);
    }

    @Override
    public void onLoggedIn() {
        showMain();
    }

    @Override
    public void onNotLoggedIn() {
        showPage(new IntroduceFragment());
    }

    /**
     * 登录或注册成功(在后台线程里通知)
     */
    @Override
    public void onLogin(UserItem user) {
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                clearFragments();
                showMain();
            }
        });
    }

    /**
     * 退出登录(在后台线程里通知)
     */
    @Override
    public void onLogout(UserItem user) {
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                chatLoginHelper.logout();
                clearFragments();
                showPage(new IntroduceFragment());
            }
        });
    }

    /**
     * 进入主页面并登录聊天
     */
    private void showMain() {
        showPage(new MainFragment());
        chatLoginHelper.login();
        new FetchDataTask(this).execute();
    }

    /**
     * 换掉主容器里的页面；主页面自带标题，直接出现，不像子页面那样滑入
     */
    private void showPage(BaseUIFragment page) {
        page.setTitleBarEnabled(false);
        page.setAnimType(AnimType.ANIM_NONE);
        replaceFragment(page);
    }

    void log(String message) {
        Logger.d("MainActivity", message);
    }

    /**
     * 注册聊天来电的接收器(只注册一次)
     */
    synchronized void registerReceivers() {
        if (!callReceiverRegistered && !isFinishing()) {
            registerReceiver(callReceiver, new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction()));
            callReceiverRegistered = true;
        }
    }

    /**
     * 账号在其他设备登录：提示后退出登录
     */
    void onConnectionConflict() {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = DialogFactory.createMessageDialog(this, "下线通知", "确定", "",
                "您的账号已在其他设备登录，请重新登录", new DialogClickListener(this));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        loginService.getListeners().removeListener(this);
        chatLoginHelper.getListenerRegistry().removeLoginListener(chatLoginCallback);
        chatLoginHelper.getListenerRegistry().removeConnectionListener(chatConnectionListener);
        if (callReceiverRegistered) {
            unregisterReceiver(callReceiver);
        }
        super.onDestroy();
    }
}
