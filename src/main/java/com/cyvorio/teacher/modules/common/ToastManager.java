/*
 * Shows toasts from any thread by posting ShortToastTask or LongToastTask to a main-looper
 * Handler. One reused short Toast and one reused long Toast are kept, and showing either cancels
 * the other so only one is on screen. The tasks take the static lock around the show calls.
 */
package com.cyvorio.teacher.modules.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/** Toast管理器 */
class ToastManager {
    /**
     * Created lazily without synchronization, and held with the application context so no activity
     * is kept alive by the singleton.
     */
    private static ToastManager instance = null;
    /**
     * Shared by ShortToastTask and LongToastTask so that one show, including cancelling the other
     * toast, finishes before the next begins.
     */
    static Object lock = new Object();
    private Handler handler;
    private Toast shortToast;
    private Toast longToast;
    Context appContext;

    public static ToastManager getInstance(Context context) {
        if (instance == null) {
            instance = new ToastManager(context.getApplicationContext());
        }
        return instance;
    }

    private ToastManager(Context applicationContext) {
        // Bound to the main looper, so postShort and postLong can be called from background
        // threads.
        this.handler = new Handler(Looper.getMainLooper());
        this.appContext = applicationContext;
    }

    public void showShort(Context context, String content) {
        // The context argument is not used; the first short toast is built from appContext and
        // later calls only change its text.
        if (this.shortToast == null) {
            this.shortToast = Toast.makeText(this.appContext, content,
                    Toast.LENGTH_SHORT);
            int xOffset = this.shortToast.getXOffset();
            // Raises the toast 120 pixels above its default bottom offset; with a default y offset
            // of 64 it would sit at 184.
            int yOffset = 120 + this.shortToast.getYOffset();
            this.shortToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
        } else {
            this.shortToast.setText(content);
        }
        // Cancelling the long toast keeps a new short message from queueing behind a long one
        // still on screen.
        if (this.longToast != null)
            this.longToast.cancel();
        this.shortToast.show();
    }

    public void postShort(Context context, final String content) {
        handler.post(new ShortToastTask(this, content));
    }

    public void showLong(Context context, String content) {
        // Mirrors showShort: a single long Toast is built once, given the same offset and reused
        // afterwards.
        if (this.longToast == null) {
            this.longToast = Toast.makeText(this.appContext, content,
                    Toast.LENGTH_LONG);
            int xOffset = this.longToast.getXOffset();
            int yOffset = 120 + this.longToast.getYOffset();
            this.longToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
        } else {
            this.longToast.setText(content);
        }
        if (this.shortToast != null)
            this.shortToast.cancel();
        this.longToast.show();
    }

    public void postLong(Context context, final String content) {
        handler.post(new LongToastTask(this, content));
    }
}
