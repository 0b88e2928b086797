/*
 * Robolectric test of the registered upload service when no one is logged in. The upload helper
 * starts an upload, records the finishing callback as "url:..." or "error:CODE", and steps the
 * main looper until a latch opens. The single test expects the token error, because without a
 * login no upload token is given.
 */
package com.cyvorio.base.service.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.cyvorio.teacher.StandInServerRule;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Uploads and waits; returns "url:..." or "error:CODE". */
    private static String upload(UploadService service, UploadTask task) throws Exception {
        final String[] outcome = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        service.upload(task, new UploadListener() {
            @Override
            public void onUploadStart(UploadTask task) {
            }

            @Override
            public void onUploadProgress(UploadTask task, double percent) {
            }

            @Override
            public void onUploadComplete(UploadTask task, String url) {
                outcome[0] = "url:" + url;
                done.countDown();
            }

            @Override
            public void onUploadError(UploadTask task, int errorCode, String message) {
                // An error delivered off the main thread gets a suffix, so the expected string
                // matches only a main-thread callback.
                outcome[0] = "error:" + errorCode + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread");
                done.countDown();
            }
        });
        // the callbacks come on the main thread
        for (int i = 0; i < 400 && done.getCount() > 0; i++) {
            // Up to 400 rounds each advance the main looper by 50 ms, about 20 s in all, and wait
            // up to 20 ms of real time for the latch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            done.await(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, done.getCount());
        return outcome[0];
    }

    /** The upload service the app registers asks for its tokens with the login: without one, none is given. */
    @Test
    public void uploadWithoutLoginFailsOnTheToken() throws Exception {
        // Looks the service up by name through the application's getSystemService.
        UploadService service = (UploadService) RuntimeEnvironment.getApplication().getSystemService("com.cyvorio.service.upload_qiniu");
        assertEquals("error:" + UploadTokenProvider.ERROR_TOKEN, upload(service, new UploadTask(2, "voice".getBytes("UTF-8"))));
    }
}
