/*
 * Stand-in for ShareSDK's share target (QQ, QZone, WeChat, WeChat moments...): the type that
 * com.cyvorio.base.share.listener.RequestCallback (ShareCallbackAdapter) receives with each
 * result, and what the share service needs to hand content to a target. No social app is
 * reachable here, so share() takes the content (keys the share service sets: title, text, titleUrl,
 * imageUrl, url, ...), logs it and answers the listener at once: onComplete with the shared
 * content when it has a title or a text, onError otherwise.
 */
package cn.sharesdk.framework;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class Platform {

    /** 分享 */
    public static final int ACTION_SHARE = 9;

    /** 分享结果 */
    public interface ActionListener {

        void onComplete(Platform platform, int action, HashMap<String, Object> result);

        void onError(Platform platform, int action, Throwable error);

        void onCancel(Platform platform, int action);
    }

    private final String name;
    private ActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void share(HashMap<String, Object> content) {
        Object title = content.get("title");
        Object text = content.get("text");
        if (TextUtils.isEmpty(title == null ? null : title.toString())
                && TextUtils.isEmpty(text == null ? null : text.toString())) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share: no title or text"));
            }
            return;
        }
        Log.i("Platform", name + " shares " + content);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(content));
        }
    }
}
