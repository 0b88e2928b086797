package com.cyvorio.teacher.modules.homework.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.util.StorageUtils;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.correct.AnswerCorrectEditFragment;
import com.cyvorio.teacher.modules.homework.correct.AnswerCorrectFragment;
import com.cyvorio.teacher.modules.homework.correct.CorrectionPageTest;
import com.cyvorio.teacher.modules.homework.correct.MultiPictureAnswerItemFragment;
import com.cyvorio.teacher.widgets.correct.DrawContaienr;
import com.solsabex.framework.security.DigestUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Marks drawn on an answer's picture (pen, undo, redo, clear) are saved when the editor closes,
 * show on the answer page, and go up with the mark; the server keeps the marked picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CorrectionUploaderTest extends CorrectionPageTest {

    @Test
    public void drawnMarksGoUpWithTheMark() throws Exception {
        AnswerCorrectFragment correction = openCorrection();
        // The correction's pages are 原题, three answers and 小结, so page 2 is the second answer
        // waiting.
        tapCorrectionTab(2);
        MultiPictureAnswerItemFragment page = answerPage(correction, 2);
        HomeworkInfo answer = page.getAnswerItem();
        assertEquals("刘子轩", answer.title);
        DrawContaienr picture = (DrawContaienr) page.getView().findViewById(R.id.answer_correct_item_drawcontainer);
        // A click only opens the editor once a listener is set, so the test waits for it as well
        // as for the loaded bitmap.
        waitFor(() -> picture.getDrawingBitmap() != null && picture.hasOnClickListeners());
        picture.performClick();
        waitFor(() -> top() instanceof AnswerCorrectEditFragment);
        DrawContaienr panel = (DrawContaienr) find(R.id.answer_correct_edit_drawpanel);
        waitFor(() -> panel.getDrawingBitmap() != null);

        // Each step below reads the panel's history: a stroke adds to it, revert empties it,
        // forward brings the stroke back, and clear empties it with nothing left to redo.
        stroke(panel);
        assertFalse(panel.isHistoryEmpty());
        find(R.id.answer_correct_revert).performClick();
        assertTrue(panel.isHistoryEmpty());
        find(R.id.answer_correct_forward).performClick();
        assertFalse(panel.isHistoryEmpty());
        find(R.id.answer_correct_clear).performClick();
        assertTrue(panel.isHistoryEmpty() && !panel.canRedo());
        // the pen off, a stroke draws nothing
        find(R.id.answer_correct_pen).performClick();
        assertFalse(find(R.id.answer_correct_pen).isSelected());
        stroke(panel);
        assertTrue(panel.isHistoryEmpty());
        // With the pen on again, the same stroke is recorded, so the editor closes with one mark
        // to save.
        find(R.id.answer_correct_pen).performClick();
        stroke(panel);
        assertFalse(panel.isHistoryEmpty());

        find(R.id.answer_correct_close).performClick();
        waitFor(() -> top() == correction);
        // The marked copy is named from the digest of the answer's subject field with "_correct"
        // after it, in the app's image directory.
        File marked = new File(StorageUtils.getImageDir(), DigestUtils.digest(answer.subject) + "_correct");
        assertTrue(marked.exists());
        // the answer page shows the marks drawn
        assertFalse(picture.isHistoryEmpty());

        // Half right stores a score of 1, checked below; the answer's status turning "1" is what
        // the test waits on.
        find(R.id.base_correct_halfright).performClick();
        waitFor(() -> "1".equals(answer.status));
        assertFalse(marked.exists());
        // Answer index 5 of h1 is an6, as the next line confirms.
        JSONObject stored = server.get().state().find("homeworks", "homeworkID", "h1").optJSONArray("answers").optJSONObject(5);
        assertEquals("an6", stored.optString("answerID"));
        assertEquals(1, stored.optInt("correctScore"));
        // The answer's createTime ends up holding the uploaded picture's address, the same string
        // the server stores as the first correctImages entry.
        assertEquals(answer.createTime, stored.optJSONArray("correctImages").optString(0));
        // The server keys files by the address's last path segment: for an address ending in
        // /x.jpg the key is x.jpg.
        byte[] upload = server.get().state().files.get(answer.createTime.substring(answer.createTime.lastIndexOf('/') + 1));
        Bitmap drawn = BitmapFactory.decodeByteArray(upload, 0, upload.length);
        // the stroke across the middle, red (the picture is kept as JPEG)
        int middle = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        // Loose bounds leave room for JPEG loss around the red stroke.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 80 && Color.blue(middle) < 80);
    }
}
