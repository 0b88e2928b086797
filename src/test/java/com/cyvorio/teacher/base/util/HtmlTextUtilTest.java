/*
 * Renders question HTML holding a local PNG and a two-by-two table into a TextView. It then checks
 * the table's flattened text and that the image span takes the picture's real size once the
 * picture has loaded.
 */
package com.cyvorio.teacher.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode, so the PNG is really encoded and decoded with its 40 by 20 size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HtmlTextUtilTest {

    @Test
    public void rendersQuestionWithImageAndTable() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "question.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TextView view = new TextView(RuntimeEnvironment.getApplication());

        HtmlTextUtil.setHtmlText(view, "1、看图填表<img src=\"file://" + picture.getAbsolutePath() + "\"/>"
                + "<table><tr><td>A</td><td>B</td></tr><tr><td>C</td><td>D</td></tr></table>");

        // Each cell ends in a tab and each row ends in a newline.
        assertTrue(view.getText().toString().contains("A\tB\t\nC\tD\t\n"));
        ImageSpan image = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ImageSpan.class)[0];
        // The image arrives after setHtmlText returns. Up to 250 polls of 20 ms each, about 5
        // seconds in all, idle the main looper so the result can be applied, and they stop once
        // the drawable's width is no longer 0.
        for (int i = 0; i < 250 && image.getDrawable().getBounds().width() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(40, image.getDrawable().getBounds().width());
        assertEquals(20, image.getDrawable().getBounds().height());
    }
}
