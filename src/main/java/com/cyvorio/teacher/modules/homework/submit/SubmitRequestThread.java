/*
 * Posts a prebuilt homework JSON body on its own thread and reports the outcome. On success it
 * tells the direct listener, then the cart's notifier, clears the cart and sends the notice
 * messages; on failure it tells both listeners and shows an error toast. Either way it adds
 * result, duration, time and device fields to the shared stats map and sends them as an analytics
 * event. Every callback runs on this background thread.
 */
package com.cyvorio.teacher.modules.homework.submit;

import android.os.Build;
import android.text.TextUtils;

import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.bean.HomeworkTaskResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

class SubmitRequestThread extends Thread {

    /**
     * Milliseconds taken by the caller before the body was built; reqTime is measured from this
     * value.
     */
    final long startTime;
    final Map stats;
    final JSONObject payload;
    final SubmitListener listener;
    final SubmitCartImpl owner;

    SubmitRequestThread(SubmitCartImpl owner, JSONObject payload, SubmitListener listener, Map stats, long startTime) {
        this.startTime = startTime;
        this.stats = stats;
        this.payload = payload;
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();

        final String url = TeacherApiUrls.getAssignHomeworkUrl(
                AccountHelper.getCurrentUserId());

        HomeworkTaskResult homeworkTaskResult =
                new HttpProvider().post(url, payload.toString(),
                        new HomeworkTaskResult());

        if (homeworkTaskResult.isSuccess()) {
            if (listener != null) {
                listener.onSubmitSuccess(homeworkTaskResult);
            }
            owner.getNotifier().notifySubmitSuccess(homeworkTaskResult);

            // The cart is cleared only after success has been reported, so success callbacks still
            // see the submitted questions; count listeners then hear 0.
            owner.clear();

            stats.put("result", "success");
            // Notices are sent after the cart is cleared, because they depend only on the server
            // result.
            owner.sendNoticeMessages(homeworkTaskResult);
        } else {
            if (listener != null) {
                listener.onSubmitFailure();
            }

            owner.getNotifier().notifySubmitFailure();

            // The hint is looked up from the server's raw code, with an empty string as the
            // default.
            ToastUtils.showShortToast(
                    BaseApp.getAppContext(),
                    ErrorManager.getInstance().getErrorHint(
                            homeworkTaskResult.getRawCode(), ""));

            // Example: status 500 with raw code E1 gives "fail(statusCode = 500 , rawCode = E1)";
            // with no raw code it gives "fail(statusCode = 500)".
            StringBuilder resultBuilder = new StringBuilder();
            resultBuilder.append("(statusCode = ")
                    .append(homeworkTaskResult.getStatusCode());

            if (!TextUtils.isEmpty(homeworkTaskResult.getRawCode())) {
                resultBuilder.append(" , rawCode = ")
                        .append(homeworkTaskResult.getRawCode()).append(")");
            } else {
                resultBuilder.append(")");
            }

            stats
                    .put("result", "fail"
                            + resultBuilder.toString());
        }

        // Example: 2500 ms after startTime gives reqTime "2.5".
        long reqTime = System.currentTimeMillis() - startTime;
        stats.put("reqTime", reqTime / 1000.0 + "");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String date = dateFormat.format(new Date(System.currentTimeMillis()));
        stats.put("submit_homework_date", date);

        stats.put("submit_homework_device", Build.BRAND + " " + Build.MODEL);
        MobclickAgent.onEvent(BaseApp.getAppContext(),
                "EVENT_PHONE_SUBMIT_HOMEWORK", stats);
    }

}
