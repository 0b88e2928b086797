/*
 * Uploads teacher corrections in batches. Each UploadItem becomes one or more JSON entries plus
 * multipart picture files, the payload is signed with a digest and posted, and the scores the
 * server returns are written back into the items. On success the local pictures are deleted. In
 * every outcome the per-call observer is told first, then the shared UploadListeners, and an
 * analytics event records the result and the duration. Single submissions arrive through
 * UploadTask on TaskExecutor, while praise and recommend requests run on new threads and call back
 * into deleteAnswerRecord.
 */
package com.cyvorio.teacher.modules.homework.submit;

import android.text.TextUtils;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.http.MultipartFile;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.security.DigestUtils;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.AnswerItem;
import com.cyvorio.teacher.base.bean.AnswerListResponse;
import com.cyvorio.teacher.base.database.table.AnswerCache;
import com.cyvorio.teacher.base.db.entity.Attachment;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.util.FileUtil;
import com.cyvorio.teacher.base.util.LogUtil;
import com.cyvorio.teacher.base.util.TaskExecutor;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CorrectionUploader implements HomeworkRepository {
	/**
	 * Shared listener fan-out, notified after the per-call observer in each outcome of
	 * uploadCorrections.
	 */
	private UploadListeners callbacks;

	/**
	 * Maps a key to a NavigationState. An unknown key gives null from getState, and saving again
	 * under a key replaces the earlier state.
	 */
	private HashMap handlerMap;

	public CorrectionUploader() {
		handlerMap = new HashMap();
		callbacks = new UploadListeners();
	}

	/**
	 * Deletes the cached row whose answerid, questionid and homeworkid columns match the answer's
	 * id, teacherName and remark, in that order. Both request tasks call it whatever the server
	 * replied.
	 */
	void deleteAnswerRecord(HomeworkInfo answer) {
		AnswerCache answerCache = (AnswerCache) DatabaseManager.getInstance()
				.getTable(AnswerCache.class);
		answerCache.delete("answerid=? And questionid=? And homeworkid=?", new String[] {
				answer.id, answer.teacherName, answer.remark });
	}

	/**
	 * Every item whose answer id equals the returned answerId is updated, not only the first.
	 * Items with no answer or no id are skipped. The returned correctScore goes into status and
	 * correctAnswers into createTime.
	 */
	private void applyUploadResult(List list, AnswerItem answer) {
		for (int i = 0; i < list.size(); i++) {
			if (((UploadItem) list.get(i)).answer == null
					|| ((UploadItem) list.get(i)).answer.id == null
					|| !((UploadItem) list.get(i)).answer.id
							.equals(answer.answerId)) {
				continue;
			}
			((UploadItem) list.get(i)).answer.status = answer.correctScore;
			((UploadItem) list.get(i)).answer.createTime = answer.correctAnswers;
		}
	}

	void uploadCorrections(List answers, QuestionListObserver cache) {
		String reason = "";
		Map event = new HashMap();
		long wastetime = System.currentTimeMillis();
		try {
			// Returning here still runs the finally block, so an empty batch logs an empty reason
			// and sends an analytics event holding only reqTime.
			if ((answers == null) || answers.isEmpty()) {
				return;
			}
			if (cache != null) {
				cache.onListLoaded(answers);
			}
			callbacks.notifyStart(answers);
			
			JSONObject uploadJson = new JSONObject();
			uploadJson.put("source", "androidTeacher");
			uploadJson.put("transaction", "correct");
			uploadJson.put("token", AccountHelper.getCurrentUserId());

			JSONArray correctList = new JSONArray();
			HashMap uploadFiles = new HashMap();
			for (int p = 0; p < answers.size(); p++) {
				UploadItem item = (UploadItem) answers.get(p);
				if (item.answer != null) {
					// With attachments, each attachment becomes its own entry: its url is sent as
					// answerID and its name as correctScore, and item.score is not used.
					if (item.answer.items != null && !item.answer.items.isEmpty()) {
						JSONObject jsonCorrect;
						/*
						 * 是否是多图片上传
						 */
						for (int m = 0; m < item.answer.items.size(); m++) {
							jsonCorrect = new JSONObject();
							jsonCorrect.put("answerID",
									((Attachment) item.answer.items.get(m)).url);
							jsonCorrect.put("correctScore",
									((Attachment) item.answer.items.get(m)).name);

							// Pictures go only with the first attachment's entry. Each name is
							// that attachment's url plus a 1-based index, so url "A7" with two
							// files gives "A7_1" and "A7_2". A missing file is skipped but keeps
							// its index, so losing the second of three yields "_1" and "_3".
							if (m == 0 && item.pictures != null) {
								LogUtil.log("file size: "
										+ item.pictures.size());
								JSONArray correctPics = new JSONArray();
								for (int n = 0; n < item.pictures.size(); n++) {
									File pic = (File) item.pictures.get(n);
									if (pic.exists()) {
										String answerId = ((Attachment) item.answer.items
												.get(m)).url
												+ "_" + (n + 1);
										correctPics.put(answerId);
										byte[] bytes = FileUtil
												.readBytes(pic);
										MultipartFile file = new MultipartFile(
												answerId,
												"application/octet-stream",
												bytes);
										// Files are keyed by the generated name, so two entries
										// that produce the same name keep only the later file.
										uploadFiles.put(answerId, file);
									} else {
										LogUtil.log("not exist");
									}
								}
								jsonCorrect.put("correctPics", correctPics);
							}
							correctList.put(jsonCorrect);
						}
					} else {
						// Without attachments, one entry carries the answer id and item.score, and
						// picture names are built from the answer id in the same way.
						JSONObject jsonCorrect = new JSONObject();
						jsonCorrect.put("answerID", item.answer.id);
						jsonCorrect.put("correctScore", item.score);
						if (item.pictures != null) {
							JSONArray correctPics = new JSONArray();
							for (int n = 0; n < item.pictures.size(); n++) {
								File pic = (File) item.pictures.get(n);
								if (pic.exists()) {
									String answerId = item.answer.id + "_"
											+ (n + 1);
									correctPics.put(answerId);
									
									byte[] bytes = FileUtil.readBytes(pic);
									MultipartFile file = new MultipartFile(
											answerId,
											"application/octet-stream", bytes);
									uploadFiles.put(answerId, file);
								}
							}
							jsonCorrect.put("correctPics", correctPics);
						}
						correctList.put(jsonCorrect);
					}
				}
			}

			uploadJson.put("correctList", correctList);
			// The digest covers the JSON text before kbparam is added, plus a fixed suffix, and is
			// upper-cased. A field put after this line would fall outside the digest.
			uploadJson.put(
					"kbparam",
					DigestUtils.digest(
							uploadJson.toString() + "<KBPARAM_SALT>").toUpperCase());
			final String uploadStr = uploadJson.toString();
			// 日志中不输出token
			JSONObject logJson = new JSONObject(uploadStr);
			logJson.remove("token");
			Logger.d("uploadStr", logJson.toString());
			LogUtil.log("uploadJson: " + logJson.toString());

			HttpProvider request = new HttpProvider();
			String url = TeacherApiUrls.getHomeworkPageUrl();
			ArrayList params = new ArrayList();
			// The whole JSON travels as one form field named data, alongside the picture parts.
			params.add(new BasicNameValuePair("data", uploadJson
					.toString()));
			AnswerListResponse result = request.postFiles(url,
					uploadFiles, params, new AnswerListResponse());

			if (result.isSuccess()) {
				if (result.answers != null) {
					for (int i = 0; i < result.answers.size(); i++) {
						AnswerItem item = (AnswerItem) result.answers
								.get(i);
						applyUploadResult(answers, item);
					}
				}

				// Pictures are deleted only after a successful reply; after a failure or an
				// exception they stay on disk.
				for (int i = 0; i < answers.size(); i++) {
					UploadItem item = (UploadItem) answers.get(i);
					if (item.answer != null) {
						List pictures = item.pictures;
						if (pictures != null) {
							for (int m = 0; m < pictures.size(); m++) {
								File picture = (File) pictures.get(m);
								String path = picture
										.getAbsolutePath();
								FileUtil.deleteFile(path);
							}
						}
					}
				}
				event.put("result", "success");
				if (cache != null) {
					cache.onListCleared(answers);
				}
				callbacks.notifySuccess(answers);
			} else {
				// The failure text reads like "fail(statusCode = 500 , rawCode = E1)", or
				// "fail(statusCode = 500)" when the raw code is empty.
				StringBuilder sb = new StringBuilder();
				sb.append("(statusCode = ").append(result.getStatusCode());
				if (!TextUtils.isEmpty(result.getRawCode())) {
					sb.append(" , rawCode = ").append(result.getRawCode())
							.append(")");
				} else {
					sb.append(")");
				}
				event.put("result", "fail" + sb.toString());
				if (cache != null) {
					cache.onListUpdated(answers);
				}
				callbacks.notifyFailure(answers);
			}
		} catch (Exception e) {
			// reason is set only here, so the log line in finally shows either "exception" or an
			// empty string.
			reason = "exception";
			event.put("result", "fail(" + reason + ")");
			if (cache != null) {
				cache.onListUpdated(answers);
			}
			callbacks.notifyFailure(answers);
		} finally {
			LogUtil.log("upload fail reason: " + reason);
			// Elapsed milliseconds divided by 1000.00 give seconds, so 1530 ms is recorded as
			// "1.53".
			event.put("reqTime", "" + (System.currentTimeMillis() - wastetime) / 1000.00);
			
			
			MobclickAgent.onEvent(BaseApp.getAppContext(), "EVENT_PHONE_UPLOAD_CORRECT", event);
		}
	}

	@Override
	public NavigationState getState(String key) {
		return (NavigationState) handlerMap.get(key);
	}

	@Override
	public void saveState(String key, NavigationState state) {
		handlerMap.put(key, state);
	}

	public UploadListeners getCallbacks() {
		return callbacks;
	}

	@Override
	public void addResultListener(HomeworkInfo homeworkInfo, OnAnswerLoadedListener callback) {
		// Each call starts a fresh thread, and the callback runs on that thread, not on the
		// caller's.
		Thread thread = new Thread(new AnswerStatusTask(this, homeworkInfo, callback));
		thread.start();
	}

	@Override
	public void addFetchListener(HomeworkInfo homeworkInfo, OnAnswerChangedListener callback) {
		Thread thread = new Thread(new AnswerPicTask(this, homeworkInfo, callback));
		thread.start();
	}

	@Override
	public void submitHomework(HomeworkInfo answer, String score,
			List pictures, QuestionListObserver callback) {
		// The upload and all of its notifications run on whichever thread TaskExecutor uses for
		// the task.
		UploadTask uploadTask = new UploadTask(this, answer, score, pictures, callback);
		TaskExecutor.getInstance().execute(uploadTask);
	}
}
