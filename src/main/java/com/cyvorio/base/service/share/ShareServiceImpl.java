package com.cyvorio.base.service.share;

import android.app.Activity;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * 通过 ShareSDK 的平台分享，平台的结果交给 RequestCallback
 */
public class ShareServiceImpl implements ShareService {
    /** 分享失败的错误码 */
    public static final int ERROR_SHARE = -1;

    @Override
    public void shareToQQ(Activity activity, ShareContent content, RequestCallback callback) {
        share("QQ", content, callback);
    }

    @Override
    public void shareToQZone(Activity activity, ShareContent content, RequestCallback callback) {
        share("QZone", content, callback);
    }

    @Override
    public void shareToWechat(Activity activity, ShareContent content, RequestCallback callback) {
        share("Wechat", content, callback);
    }

    @Override
    public void shareToWechatMoments(Activity activity, ShareContent content, RequestCallback callback) {
        share("WechatMoments", content, callback);
    }

    private void share(String platformName, ShareContent content, final RequestCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", content.title);
        params.put("titleUrl", content.titleUrl);
        params.put("text", content.text);
        params.put("imageUrl", content.imageUrl);
        params.put("url", content.shareUrl);
        params.put("site", content.siteName);
        params.put("siteUrl", content.siteUrl);
        params.put("comment", content.description);
        Platform platform = new Platform(platformName);
        platform.setPlatformActionListener(new Platform.ActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
                callback.onFail(ERROR_SHARE, String.valueOf(error.getMessage()), error);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                callback.onCancel();
            }
        });
        platform.share(params);
    }
}
