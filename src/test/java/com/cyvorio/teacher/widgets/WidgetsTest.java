/*
 * Checks that FlowLayout breaks six labels into rows that fit a 300-pixel-wide host. Each item
 * after the first must end within the layout's right edge, and at least one item must start lower
 * than the first. That row must begin at the first item's left edge, and the layout must be tall
 * enough to hold it. A real MainActivity hosts the view, and the main looper is idled so measuring
 * and layout happen before any position is read.
 */
package com.cyvorio.teacher.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so addContentView has a
        // window to attach the view to.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void show(View view, int width, int height) {
        activity.addContentView(view, new ViewGroup.LayoutParams(width, height));
        // Idling the main looper runs the pending measure and layout pass; before it the
        // children's bounds are not yet set.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flowLayoutWrapsItemsOntoASecondRow() {
        FlowLayout flow = new FlowLayout(activity);
        flow.setItems(activity, Arrays.asList("第一个知识点", "第二个知识点", "第三个知识点", "第四个知识点",
                "第五个知识点", "第六个知识点"), 12, Color.WHITE, 0);
        show(flow, 300, ViewGroup.LayoutParams.WRAP_CONTENT);

        View first = flow.getChildAt(0);
        // rowStart stays -1 until the first child whose top is below child 0's. The loop starts at
        // 1 because child 0 is the reference row.
        int rowStart = -1;
        for (int i = 1; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            assertTrue(child.getRight() <= flow.getWidth());
            if (rowStart < 0 && child.getTop() > first.getTop()) {
                rowStart = i;
            }
        }
        assertTrue("some items move to a second row", rowStart > 0);
        // 第二行从左边开始，高度包括两行
        assertEquals(first.getLeft(), flow.getChildAt(rowStart).getLeft());
        assertTrue(flow.getHeight() >= flow.getChildAt(rowStart).getBottom());
    }
}
