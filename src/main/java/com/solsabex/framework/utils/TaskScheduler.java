/*
 * Static entry points that queue work on one main-looper MainHandler. post and postDelayed wrap
 * the runnable in SafeRunnable so an exception does not escape onto the main thread. schedule and
 * scheduleRepeat send typed messages that MainHandler runs and then re-sends itself.
 */
package com.solsabex.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TaskScheduler {

    private static Object lock = new Object();
    private static Handler handler = new MainHandler(Looper.getMainLooper());
    public static void scheduleRepeat(RepeatTask task, int time, int count){
        if (handler != null && task != null) {

            // Removing every pending type-2 message keeps one repeating task active at a time. A
            // new call replaces the old task without calling its onFinish, and a count of 0 calls
            // onFinish at once with no run.
            handler.removeMessages(2);
            if (count == 0) {
                task.onFinish();
            } else {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = task;
                message.arg1 = time;
                message.arg2 = count;
                handler.sendMessageDelayed(message, time);
            }
        }
    }
    public static void schedule(Runnable task, int time){
        if (handler != null) {
            // Likewise only one periodic runnable exists at a time. The delay is carried in arg1
            // so MainHandler can reuse it each round.
            handler.removeMessages(1);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = task;
            message.arg1 = time;
            handler.sendMessageDelayed(message, time);
        }
    }


    /**
     * 安全的运行task[ui thread]
     * @param runnable
     * @return 是否Runnable成功放入队列
     */
    public static final boolean post(final Runnable runnable) {
        if (handler == null) {
            return false;
        }
        return handler.post(new SafeRunnable(runnable));
    }

    /**
     * 安全的运行task[ui thread]
     * 可以延迟[主线程时间]
     * @param runnable
     * @return 是否Runnable成功放入队列
     */
    public static final boolean postDelayed(Runnable runnable, long delayMillis) {
        if (handler == null) {
            return false;
        }
        return handler.postDelayed(new SafeRunnable(runnable), delayMillis);
    }

}
