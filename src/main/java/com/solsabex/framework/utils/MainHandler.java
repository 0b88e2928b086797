/*
 * Main-thread handler behind TaskScheduler. Message 1 runs a Runnable and reposts it with the same
 * delay. Message 2 runs a RepeatTask and reposts it with a count one lower.
 */
package com.solsabex.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainHandler extends Handler {

    MainHandler(Looper looper) {
        super(looper);
    }


    public void runSafely(Runnable runnable){
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 1:
                Runnable schedule = (Runnable)msg.obj;
                runSafely(schedule);
                // Reposting here makes type 1 run periodically until a later schedule call
                // replaces it.
                TaskScheduler.schedule(schedule, msg.arg1);
                break;
            case 2:
                RepeatTask task = (RepeatTask)msg.obj;
                try {
                    task.execute();
                } catch (Exception tr) {
                    tr.printStackTrace();
                }
                // arg2 is the number of runs left. Starting at 3, the task executes three times
                // and the call with 0 fires onFinish. A negative starting count never reaches 0.
                TaskScheduler.scheduleRepeat(task, msg.arg1, --msg.arg2);
                break;
        }
    }
}
