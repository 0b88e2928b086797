package com.cyvorio.base.service.share;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareServiceImplTest {

    @Test
    public void sharesTheContentToTheChosenPlatform() {
        ShareContent content = new ShareContent();
        content.title = "同学们，一起来学语法吧！";
        content.shareUrl = "http://app.example/page/show/class-share?code=583021";
        final Object[] shared = new Object[1];

        new ShareServiceImpl().shareToWechat(null, content, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                shared[0] = data;
            }

            @Override
            public void onFail(int code, String desc, Object data) {
                shared[0] = "fail " + desc;
            }

            @Override
            public void onProgressUpdate(Object data) {
            }

            @Override
            public void onCancel() {
            }
        });

        assertEquals(content.shareUrl, ((Map) shared[0]).get("url"));
    }
}
