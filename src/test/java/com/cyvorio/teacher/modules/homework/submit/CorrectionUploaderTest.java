package com.cyvorio.teacher.modules.homework.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.AnswerBean;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.HttpProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CorrectionUploaderTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The answers come with the fields the correction pages read; a mark with its picture is kept. */
    @Test
    public void marksAnAnswerWithItsPictureAndTheNextLoadShowsIt() throws Exception {
        UserItem user = new UserItem();
        user.userId = "10001";
        user.token = server.get().state().issueToken("10001");
        ((PushDao) DatabaseManager.getInstance().getTable(PushDao.class)).insert(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        HomeworkInfo answer = answers(user.token).get(0);
        assertEquals("an3", answer.id);
        assertEquals("张小雨", answer.title);
        assertEquals("-1", answer.status);
        assertEquals("q5", answer.teacherName);

        File marked = folder.newFile("an3_marked");
        Files.write(marked.toPath(), "marks".getBytes("UTF-8"));
        List pictures = new ArrayList();
        pictures.add(marked);
        final CountDownLatch done = new CountDownLatch(1);
        HomeworkRepository uploader = (HomeworkRepository) activity.getSystemService("com.knownbox.wb.teacher_collect_ctrl");
        uploader.submitHomework(answer, "2", pictures, new QuestionListObserver() {
            public void onListLoaded(List cacheItems) {
            }

            public void onListUpdated(List cacheItems) {
                done.countDown();
            }

            public void onListCleared(List cacheItems) {
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals("2", answer.status);
        assertTrue(answer.createTime.startsWith("http://127.0.0.1"));
        assertFalse(marked.exists());

        HomeworkInfo reloaded = answers(user.token).get(0);
        assertEquals("2", reloaded.status);
        assertEquals(answer.createTime, reloaded.createTime);
    }

    private List<HomeworkInfo> answers(String token) {
        AnswerBean bean = new HttpProvider().getNoCache(TeacherApiUrls.getCorrectQuestionUrl(token, "q5", "h1", 2),
                new AnswerBean("h1", "q5"));
        assertTrue(bean.isSuccess());
        return bean.items;
    }
}
