package com.cyvorio.teacher.base.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    @Test
    public void homeworkImagesAreDownloadedWithProgress() throws Exception {
        final byte[] image = new byte[20000];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            OutputStream out = exchange.getResponseBody();
            out.write(image);
            out.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        HomeworkInfo record = new HomeworkInfo();
        record.id = "7";
        record.subject = base + "a.png," + base + "b.png";
        final float[] progress = new float[1];
        final int[] state = new int[1];
        final CountDownLatch done = new CountDownLatch(1);
        new TaskManager().startTask("homework", Collections.singletonList(record), new ProgressListener() {
            public void onTaskStart(String taskName) {
            }

            public void onTaskProgress(String taskName, float percent) {
                progress[0] = percent;
            }

            public void onTaskState(String taskName, int taskState) {
                state[0] = taskState;
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        server.stop(0);
        assertEquals(2, state[0]);
        assertEquals(1.0f, progress[0], 0.001f);
        assertTrue(record.hasFile);
        assertArrayEquals(image, Files.readAllBytes(ImageLoader.getInstance().getCacheFile(base + "b.png").toPath()));
    }
}
