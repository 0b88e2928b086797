/*
 * Builds the teacher app's service table by registering one instance per string key when
 * constructed, so every service exists as soon as the registry does. Other code looks services up
 * by these keys: AccountHelper uses the login key and FileUploadManager uses the upload key. The
 * two overrides only delegate to ServiceProvider.
 */
package com.cyvorio.teacher.modules.common;

import com.solsabex.framework.player.audio.SongPlayer;
import com.solsabex.framework.service.ServiceProvider;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.base.service.share.ShareServiceImpl;
import com.cyvorio.teacher.base.log.LogBuffer;
import com.cyvorio.teacher.base.download.TaskManager;
import com.cyvorio.teacher.base.services.push.PushServiceImpl;
import com.cyvorio.teacher.base.services.update.UpdateServiceImpl;
import com.cyvorio.teacher.modules.homework.submit.CorrectionUploader;
import com.cyvorio.teacher.modules.homework.submit.HomeworkSubmitManager;
import com.cyvorio.teacher.modules.homework.submit.SubmitCartImpl;
import com.cyvorio.teacher.modules.homework.submit.SubmitDataSourceImpl;
import com.cyvorio.teacher.modules.homework.submit.SubmitStateCache;
import com.cyvorio.teacher.modules.login.services.LoginManager;
import com.cyvorio.teacher.modules.message.chat.ChatServiceImpl;

/**
 * 老师端服务的注册中心
 */
public class TeacherServiceRegistry extends ServiceProvider {

	public TeacherServiceRegistry() {

		// init runs before registerServices, so any setup that ServiceProvider.init does is in
		// place before the first registration.
		init();
		registerServices();
	}

	/**
	 * Keys are plain strings that lookups must match exactly, so renaming one here makes those
	 * lookups return null without any compile-time error.
	 */
	private void registerServices() {
		// 用户登录相关服务
		registerService("com.knownbox.wb.teacher_login_service",
				new LoginManager());

		
		// 环信相关服务
		registerService("com.cyvorio.wb.student_emchatservice",
				new ChatServiceImpl());
		
        //LOG调试
		registerService("com.cyvorio.wb.teacher_debug",
				new LogBuffer());
		
		//信息搜集控制器
		registerService("com.knownbox.wb.teacher_collect_ctrl",
				new CorrectionUploader());
		
		registerService("com.cyvorio.wb_downloader", new TaskManager());
		
		//布置作业
		registerService("com.knownbox.teacher_makehomework", new HomeworkSubmitManager());
		
		registerService("com.cyvorio.teacher_compositionservice", new SubmitStateCache());
		
		//分享
		registerService("service_share", new ShareServiceImpl());
		
		//消息推送
		registerService("com.cyvorio.teacher_messagepushservice", new SubmitDataSourceImpl());
		
		registerService("com.knownbox.teacher_assigngrammar", new SubmitCartImpl());
		
		//上传七牛token信息管理
		registerService("com.cyvorio.service.upload_qiniu", new QiniuTokenProvider(this));
		
		
		registerService("com.cyvorio.wb_update", new UpdateServiceImpl());
		
		registerService("com.knownbox.wb_push", new PushServiceImpl());

		//语音播放
		registerService("player_bus", new SongPlayer(BaseApp.getAppContext()));
	}

	/**
	 * Only delegates to ServiceProvider.getService; this is the place to intercept lookups by
	 * name.
	 */
	@Override
	public Object getService(String serviceName) {
		return super.getService(serviceName);
	}

	/**
	 * Only delegates to ServiceProvider.releaseAll, which ends the lifetime of everything
	 * registered above.
	 */
	@Override
	public void releaseAll() {
		super.releaseAll();
	}
}
