package com.cyvorio.base.service.share;

import android.app.Activity;

/**
 * 分享到社交平台（"service_share"）
 */
public interface ShareService {

    void shareToQQ(Activity activity, ShareContent content, RequestCallback callback);

    void shareToQZone(Activity activity, ShareContent content, RequestCallback callback);

    void shareToWechat(Activity activity, ShareContent content, RequestCallback callback);

    void shareToWechatMoments(Activity activity, ShareContent content, RequestCallback callback);
}
