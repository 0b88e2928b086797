/*
 * Tests the photo question page that hub tab 1's corner button opens. The tests cover picking a
 * gallery picture and deleting it in the previewer, turning a camera photo, choosing knowledge
 * points that then show on the question and on its reopened detail, and cutting the option count
 * of a multiple-choice answer. openPhotoSource taps the last thumbnail and a source in its menu.
 * Because the picker or camera may already be on top, it finds the question fragment among the
 * manager's fragments. The tests read photoPaths on that fragment directly to check which pictures
 * the question holds.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.HomeworkContentInfoFragment;
import com.cyvorio.teacher.modules.homework.ImagePreviewerEditFragment;
import com.cyvorio.teacher.modules.homework.PictureProcessFragment;
import com.cyvorio.teacher.modules.homework.imagepicker.MultiImagesPickerFragment;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;

/**
 * 拍照出题（布置作业页右下角打开）：从相册选的图片可在预览里翻看、删除；拍的照片先转向再加入题目；选的知识点显示在题目上，提交后从我的题库打开也显示。
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoQuestionTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void pickedPictureOpensInThePreviewerAndIsDeletedThere() throws Exception {
        logIn();
        // the device's gallery holds one picture
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri image = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // Try-with-resources closes the stream, so the PNG is complete before anything reads it.
        try (OutputStream out = activity.getContentResolver().openOutputStream(image)) {
            picture(out);
        }
        // The DATA column gives the file path, which is the form photoPaths stores.
        Cursor stored = activity.getContentResolver().query(image, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        stored.moveToFirst();
        String path = stored.getString(0);
        stored.close();
        AssignPhotoQuestionFragment question = openPhotoSource(R.id.assign_photo_from_album);
        waitFor(() -> top() instanceof MultiImagesPickerFragment);
        // The predicate accepts any cell, and only one picture exists.
        tapItem(R.id.multi_images_picker_grid, picture -> true);
        // The confirm label counts one picture chosen out of three.
        findText("确定(1/3)").performClick();
        waitFor(() -> top() == question);
        assertEquals(path, question.photoPaths.get(0));

        find(R.id.assign_photo_thumb_item_img).performClick();
        waitFor(() -> top() instanceof ImagePreviewerEditFragment);
        // With a single picture, the previewer shows index 1 of 1.
        assertEquals("1/1", text(R.id.header4_cur_index));
        find(R.id.delete_text).performClick();
        // Deleting asks for confirmation in a dialog, and the newest dialog is that one.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> top() == question);
        // Deleting in the previewer also removes the path from the question.
        assertTrue(question.photoPaths.isEmpty());
    }

    @Test
    public void takenPhotoIsTurnedBeforeItJoinsTheQuestion() throws Exception {
        logIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AssignPhotoQuestionFragment question = openPhotoSource(R.id.assign_photo_from_camera);
        // The helper is given 40 and 30. After one turn, the file decodes as 30 wide and 40 high,
        // so the two sides are swapped.
        File photo = takePhoto(40, 30);
        waitFor(() -> top() instanceof PictureProcessFragment);
        // The turn is clicked before the second button, so the file is written turned before the
        // page returns.
        find(R.id.picture_process_rotate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(R.id.picture_process_right).performClick();
        waitFor(() -> top() == question);
        assertEquals(photo.getPath(), question.photoPaths.get(0));
        // inJustDecodeBounds reads only the size, without decoding the pixels.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), size);
        // A quarter turn of 40×30 gives 30×40, which the two checks expect.
        assertEquals(30, size.outWidth);
        assertEquals(40, size.outHeight);
    }

    /** 选择知识点: a point with points under it lists them in a dialog, where a tap toggles one; the chosen show on the question. */
    @Test
    public void knowledgePointsChosenInTheirListShowOnTheQuestion() throws Exception {
        logIn();
        AssignPhotoQuestionFragment question = openPhotoQuestion();
        find(R.id.assign_photo_knowledge).performClick();
        waitFor(() -> top() instanceof AssignPhotoKnowsFragment && find(R.id.assign_photo_knows_listview) != null
                && ((ExpandableListView) find(R.id.assign_photo_knows_listview)).getCount() == 2);
        ExpandableListView tree = (ExpandableListView) find(R.id.assign_photo_knows_listview);
        // 词法 opens; its 代词 (人称代词, 物主代词) lists its points
        tree.performItemClick(null, 1, 1);
        tree.performItemClick(null, 5, 5);
        Dialog points = dialog("物主代词");
        ListView list = (ListView) points.findViewById(R.id.dialog_common_list);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        // Taps on 0, 1 and 0 toggle item 0 on, item 1 on and item 0 off, which leaves only item 1
        // (物主代词), the single chip checked below.
        list.performItemClick(null, 0, 0);
        points.findViewById(R.id.dialog_common_confirm).performClick();
        // The dialog's confirm keeps the choice, and this confirm closes the tree page.
        findText("确定").performClick();
        waitFor(() -> top() == question);
        ViewGroup chosen = (ViewGroup) find(R.id.assign_photo_knowledge_layout);
        assertEquals(1, chosen.getChildCount());
        assertEquals("物主代词", ((TextView) chosen.getChildAt(0).findViewById(R.id.dv_konwledge_item_title)).getText().toString());
        // submitted, the question opened from the personal bank's 拍照出题 shows its point too
        ((TextView) find(R.id.assign_photo_edit)).setText("This is ___ book.");
        findText("提交").performClick();
        waitFor(() -> top() instanceof AssignHomeworkFragment);
        find(R.id.assign_homework_personal).performClick();
        // The personal tab counts one photo question, the one just submitted.
        waitFor(() -> find(R.id.assign_photo_num) != null && "1".equals(text(R.id.assign_photo_num)));
        find(R.id.person_photo_layout).performClick();
        waitFor(() -> top() instanceof AssignWebListFragment && find(R.id.assign_person_web_question_list) != null);
        AssignWebListFragment group = (AssignWebListFragment) top();
        WebView page = (WebView) find(R.id.assign_person_web_question_list);
        // As on the group page, the test reports the page load so the host pushes the list's
        // items.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/jens_listview.html");
        waitFor(() -> group.getQuestionList() != null && group.getQuestionList().size() == 1);
        // The new question's ID is not known in advance, so the link takes it from the loaded
        // list.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "hybird://onOpenQuestion?position=0&qid="
                + ((QuestionItem) group.getQuestionList().get(0)).questionId);
        waitFor(() -> top() instanceof HomeworkContentInfoFragment && find(R.id.question_content_title) != null);
        assertEquals("物主代词", ((TextView) ((ViewGroup) find(R.id.question_content_knownlege)).getChildAt(0)).getText().toString());
    }

    /** 多选题 with B and D chosen: lowering the option count to 3 takes D out of the answer. */
    @Test
    public void optionCutFromTheCountLeavesTheAnswer() throws Exception {
        logIn();
        openPhotoQuestion();
        find(R.id.assign_photo_radio_muitlchoice).performClick();
        ((ViewGroup) find(R.id.assign_photo_choice_answer)).getChildAt(1).performClick();
        ((ViewGroup) find(R.id.assign_photo_choice_answer)).getChildAt(3).performClick();
        // Lowering the count to 3 leaves options A to C, so D drops out of the chosen answer.
        find(R.id.assign_photo_choice_decrease).performClick();
        ((TextView) find(R.id.assign_photo_edit)).setText("This is ___ book.");
        findText("提交").performClick();
        waitFor(() -> top() instanceof AssignHomeworkFragment);
        JSONArray questions = server.get().state().list("questions");
        // The last question in the server's list is the one just submitted.
        assertEquals("B", questions.getJSONObject(questions.length() - 1).getString("answer"));
    }

    /** Opens the photo question from the assign hub (its corner button). */
    private AssignPhotoQuestionFragment openPhotoQuestion() throws Exception {
        openAssignHub(1);
        // The drag handle is the corner button that opens the photo question.
        find(R.id.drag_handler).performClick();
        waitFor(() -> top() instanceof AssignPhotoQuestionFragment && find(R.id.assign_photo_thumb_layout) != null);
        return (AssignPhotoQuestionFragment) top();
    }

    /** Opens the photo question and chooses this source in its picture menu. */
    private AssignPhotoQuestionFragment openPhotoSource(int source) throws Exception {
        openPhotoQuestion();
        ViewGroup thumbs = (ViewGroup) find(R.id.assign_photo_thumb_layout);
        // The last thumbnail child is the entry that opens the picture menu.
        thumbs.getChildAt(thumbs.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(source).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if the question fragment is not in the manager at all.
        return (AssignPhotoQuestionFragment) activity.getSupportFragmentManager().getFragments()
                .stream().filter(page -> page instanceof AssignPhotoQuestionFragment).findFirst().get();
    }

    /** Writes a 40x30 picture. */
    private static void picture(OutputStream out) {
        // The bitmap is 40 wide and 30 high. PNG is lossless, so the quality value 100 does not
        // change the output.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
}
