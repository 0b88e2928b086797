package com.cyvorio.teacher.modules.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.cyvorio.base.service.upload.UploadListener;
import com.cyvorio.base.service.upload.UploadTask;
import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.solsabex.framework.database.DatabaseManager;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FileUploadManagerTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadsTwoFilesOneAfterAnotherAndWritesBothUrlsBack() throws Exception {
        UserItem user = new UserItem();
        user.userId = "10001";
        user.token = server.get().state().issueToken("10001");
        ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).insert(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<LabelValue> files = new ArrayList<LabelValue>();
        files.add(file("first.amr", "first recording"));
        files.add(file("second.amr", "second recording"));
        final String[] outcome = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        new FileUploadManager(activity).uploadFiles(files, new UploadListener() {
            @Override
            public void onUploadStart(UploadTask task) {
            }

            @Override
            public void onUploadProgress(UploadTask task, double percent) {
            }

            @Override
            public void onUploadComplete(UploadTask task, String url) {
                outcome[0] = url;
                done.countDown();
            }

            @Override
            public void onUploadError(UploadTask task, int errorCode, String message) {
                outcome[0] = "error " + errorCode + " " + message;
                done.countDown();
            }
        });
        // the callbacks come on the main thread
        for (int i = 0; i < 400 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            done.await(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, done.getCount());

        assertEquals(files.get(1).text, outcome[0]);
        assertNotEquals(files.get(0).text, files.get(1).text);
        assertArrayEquals("first recording".getBytes("UTF-8"), read(files.get(0).text));
        assertArrayEquals("second recording".getBytes("UTF-8"), read(files.get(1).text));
    }

    private LabelValue file(String name, String content) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        LabelValue value = new LabelValue();
        value.label = file.getAbsolutePath();
        return value;
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
