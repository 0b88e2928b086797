/*
 * Builds a question from up to three photos, a description, an answer type with choices, and
 * selected knowledge points, then sends it to the server and hands the created question to the
 * SubmitManager. The input lives in fields that every step shares: photoPaths, questionType,
 * rightAnswers (indexes into optionLabels), the choice count held as text in choiceCountText, and
 * knowledges. restoreDraft refills these from preferences when the view is made, and onDestroyImpl
 * writes them back unless the submit finished. Submitting runs checkAndSubmit, then an upload of
 * the photos whose result reaches onGet for action 1, which calls submitQuestionData. That posts
 * the JSON as action 2, and onGet for action 2 records the question and closes the page.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.http.MultipartFile;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.service.upload.UploadService;
import com.cyvorio.base.service.upload.UploadTask;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.bean.PictureItem;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.base.bean.SubmitQuestionResult;
import com.cyvorio.teacher.base.bean.UploadResponse;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.util.BitmapUtil;
import com.cyvorio.teacher.base.util.FileUtil;
import com.cyvorio.teacher.base.util.ImageCompressUtil;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.homework.ImagePreviewerEditFragment;
import com.cyvorio.teacher.modules.homework.PictureProcessFragment;
import com.cyvorio.teacher.modules.homework.submit.SubmitManager;
import com.cyvorio.teacher.widgets.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssignPhotoQuestionFragment extends BaseUIFragment {

    /**
     * Eight labels, so both the choice count (kept between 2 and 8) and each stored answer index
     * must stay below eight; answer index 2 is written as "C".
     */
    private final String[] optionLabels = new String[] { "A", "B", "C", "D", "E", "F", "G", "H" };
    private TextView descriptionCount, choiceCountText;
    private EditText descriptionEdit;
    private LinearLayout thumbLayout, choiceLayout;
    FlowLayout choiceAnswerFlow, knowledgeFlow;
    private ImageView increaseButton, decreaseButton;
    private RadioGroup typeGroup;
    private View knowledgeButton;
    View choiceAnswerLayout;
    private QuestionItem questionBean;
    UploadResponse uploadResult;
    /**
     * Set only after the server accepts the question; onDestroyImpl then clears the draft instead
     * of saving it.
     */
    private boolean submitted = false;
    /**
     * Local file paths of the attached photos, in display and upload order; created empty in
     * onCreateImpl and only replaced by a non-empty saved list, so later code reads it without a
     * null check.
     */
    List photoPaths;
    File cameraFile;
    /**
     * Zero-based indexes of the correct options; it stays null until showChoiceOptions creates it.
     */
    List rightAnswers;
    /**
     * Question type: 2 has no choices, while 0 and 1 show the option picker; restoreDraft maps 2,
     * 0 and 1 to the first, second and third radio buttons.
     */
    int questionType;
    /**
     * Selected knowledge points as SectionNode items; showKnowledges creates the list on its first
     * call, which restoreDraft always makes.
     */
    ArrayList knowledges;
    PopupWindow popupMenu;
    /**
     * Counts upload failures handled by onFail; it is reset to zero once onFail gives up.
     */
    private int uploadRetries = 0;
    private SubmitManager makeHomeworkService;
    private Action submitListener;
    View.OnClickListener clickListener = new ChoiceCountClickListener(this);
    /**
     * Position in photoPaths of the photo that uploadNextPhoto sends; startUpload sets it to zero.
     */
    int uploadIndex = 0;


    public void setSubmitListener(Action submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setHasSystemStatusBar(true);
        this.photoPaths = new ArrayList<>();
        // Looked up by a service name through the application context; onGet for action 2 adds the
        // created question to it.
        makeHomeworkService = (SubmitManager)BaseApp.getAppContext().getSystemService("com.knownbox.teacher_makehomework");
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        ((TeacherFragmentHelper)getUIFragmentHelper()).getTitleBar().setTitle("拍照出题");

        return View.inflate(getActivity(),R.layout.layout_assign_photo, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);

        descriptionEdit = (EditText)view.findViewById(R.id.assign_photo_edit);
        descriptionCount = (TextView)view.findViewById(R.id.assign_photo_edit_length);
        choiceCountText = (TextView)view.findViewById(R.id.assign_photo_choice_number);
        thumbLayout = (LinearLayout)view.findViewById(R.id.assign_photo_thumb_layout);
        choiceLayout = (LinearLayout)view.findViewById(R.id.assign_photo_choice_layout);
        choiceAnswerFlow = (FlowLayout)view.findViewById(R.id.assign_photo_choice_answer);
        knowledgeFlow = (FlowLayout)view.findViewById(R.id.assign_photo_knowledge_layout);
        typeGroup = (RadioGroup)view.findViewById(R.id.assign_photo_radiogroup);
        increaseButton = (ImageView)view.findViewById(R.id.assign_photo_choice_increase);
        decreaseButton = (ImageView)view.findViewById(R.id.assign_photo_choice_decrease);
        knowledgeButton = view.findViewById(R.id.assign_photo_knowledge);
        choiceAnswerLayout = view.findViewById(R.id.assign_photo_choice_answer_layout);

        // One listener object serves the increase, decrease and knowledge buttons.
        increaseButton.setOnClickListener(clickListener);
        decreaseButton.setOnClickListener(clickListener);
        knowledgeButton.setOnClickListener(clickListener);
        descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));
        typeGroup.setOnCheckedChangeListener(new ChoiceModeListener(this));

        ((TeacherFragmentHelper)getUIFragmentHelper()).getTitleBar().setRightButton("提交", new ActivityClickListener(this));

        // Runs after all views are bound, because restoring sets the radio buttons, the text and
        // the option flow directly.
        restoreDraft();
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // The draft is kept in preferences when the page closes without a finished submit;
        // parseInt on choiceCountText assumes it holds a number, as changeChoiceCount and
        // restoreDraft leave it.
        if (!submitted) {
            // 暂存用户输入数据
            PrefsUtil.putInt("picture_questionType", questionType);
            PrefsUtil.putString("picture_description", descriptionEdit.getText().toString());
            PrefsUtil.putStringList("picture_file", photoPaths);
            PrefsUtil.putIntList("picture_rightAnswer", rightAnswers);
            PrefsUtil.putInt("picture_options", Integer.parseInt(choiceCountText.getText().toString()));
            PrefsUtil.putSerializableList("picture_knowledge", knowledges);
        } else {
            // After a successful submit the draft goes back to defaults, and only photos whose
            // path contains "_cache" are deleted from disk.
            clearDraft();
            deleteCachedPhotos();
        }
    }

    /**
     * The defaults here match those that restoreDraft falls back to: type 2 and four options, with
     * empty text and null lists.
     */
    private void clearDraft() {
        PrefsUtil.putInt("picture_questionType", 2);
        PrefsUtil.putString("picture_description", "");
        PrefsUtil.putStringList("picture_file", null);
        PrefsUtil.putIntList("picture_rightAnswer", null);
        PrefsUtil.putInt("picture_options", 4);
        PrefsUtil.putSerializableList("picture_knowledge", null);
    }



    private void restoreDraft() {
        // An empty or missing saved list keeps the empty list from onCreateImpl, so the add-photo
        // button still shows.
        List photos = PrefsUtil.getStringList("picture_file");
        if (photos != null && photos.size() > 0) {
            photoPaths = photos;
        }
        refreshThumbnails();

        // A missing type defaults to 2, the type with no choice layout.
        questionType = PrefsUtil.getInt("picture_questionType", 2);
        if (questionType == 2) {
            ((RadioButton)typeGroup.getChildAt(0)).setChecked(true);
        } else if (questionType == 0) {
            ((RadioButton)typeGroup.getChildAt(1)).setChecked(true);
        } else if (questionType == 1) {
            ((RadioButton)typeGroup.getChildAt(2)).setChecked(true);
        }

        String description = PrefsUtil.getString("picture_description");
        if (!TextUtils.isEmpty(description)) {
            descriptionEdit.setText(description);
        }

        // Only the choice types restore the count and answers; for type 2 the saved values are
        // ignored.
        if (questionType == 0 || questionType == 1) {
            int options = PrefsUtil.getInt("picture_options");
            choiceCountText.setText(""+options);

            List rightAnswer = PrefsUtil.getIntList("picture_rightAnswer");
            if (rightAnswer != null && !rightAnswer.isEmpty()) {
                rightAnswers = rightAnswer;
            }

            showChoiceOptions();
        }
        // Always called, even with null, so knowledges exists before submitQuestionData iterates
        // it.
        List knows = PrefsUtil.getSerializableList("picture_knowledge");
        showKnowledges(knows);
    }

    /**
     * Replaces the list and its chips on each call rather than merging; null or empty input leaves
     * both empty and hides the flow.
     */
    void showKnowledges(List items) {
        if (this.knowledges == null) {
            knowledges = new ArrayList();
        } else {
            // Clearing both the list and the views keeps exactly one chip per stored node.
            knowledges.clear();
            knowledgeFlow.removeAllViews();
        }

        if (items != null && !items.isEmpty()) {
            knowledgeFlow.setVisibility(View.VISIBLE);

            knowledges.addAll(items);

            for (Iterator it = knowledges.iterator(); it.hasNext(); ) {
                SectionNode sectionNode = (SectionNode)it.next();
                View view = View.inflate(getActivity(),R.layout.layout_photo_knowledge_item, null);
                TextView text = (TextView)view.findViewById(R.id.dv_konwledge_item_title);
                text.setText(sectionNode.sectionName);
                text.setSingleLine(true);

                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = ScreenUtils.dpToPx(10.0F);
                params.topMargin = ScreenUtils.dpToPx(5.0F);

                ImageView delete = (ImageView)view.findViewById(R.id.dv_konwledge_item_delete);
                // Each chip's delete listener is given its node and its own view.
                delete.setOnClickListener(new RemoveQuestionClickListener(this, sectionNode, view));
                knowledgeFlow.addView(view, params);
            }
        } else {
            knowledgeFlow.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks end here, leaving the photos unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 18: { // 照片
                // Request 18 is the camera: only a file that exists at cameraFile is passed on, by
                // absolute path, to PictureProcessFragment.
                if (cameraFile != null && cameraFile.exists()) {
                    // the photo is turned or cropped first; its page adds it and updates the thumbnails on submit
                    Bundle args = new Bundle();
                    args.putString("path", cameraFile.getAbsolutePath());
                    PictureProcessFragment process = (PictureProcessFragment) Fragment.instantiate(getActivity(), PictureProcessFragment.class.getName(), args);
                    process.setPickListener(new ImagesPickedListener(new PhotoSourceListener(this)));
                    showFragment(process);
                }
                break;
            }
            case 19: { // 相册
                // Request 19 is the gallery: the returned content Uri is resolved to a file path
                // through the "_data" column.
                if (data == null)
                    return;
                Uri uri = data.getData();
                if (uri == null)
                    return;
                String path = null;
                Cursor cursor = BaseApp.getAppContext().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        // A query error or a missing column is printed and leaves path null; the
                        // cursor is closed either way.
                        cursor.moveToFirst();
                        path = cursor.getString(cursor.getColumnIndex("_data"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
                // 更新缩略图
                if (!TextUtils.isEmpty(path)) {
                    // Empty paths are skipped, so no broken thumbnail is added.
                    photoPaths.add(path);
                    refreshThumbnails();
                }
                break;
            }
        }
    }

    /**
     * Rebuilds the whole strip from photoPaths on each call, so adding or removing a path only
     * needs a call here afterwards.
     */
    final void refreshThumbnails() {
        ScreenUtils.hideKeyboard(getActivity());
        if (photoPaths != null) {
            thumbLayout.removeAllViews();
            for (Iterator it = photoPaths.iterator(); it.hasNext(); ) {
                final String path = (String)it.next();
                View image = View.inflate(getActivity(),R.layout.layout_photo_thumb_item, null);
                ImageView thumb = (ImageView)image.findViewById(R.id.assign_photo_thumb_item_img);
                Bitmap bitmap = BitmapUtil.decodeThumbnail(path);
                thumb.setImageBitmap(bitmap);
                ImageView delete = (ImageView)image.findViewById(R.id.assign_photo_thumb_item_delete);
                delete.setOnClickListener(new RemoveItemClickListener(this, path));
                thumb.setOnClickListener(new ItemClickListener(this, path));
                // Thumbnails are 72dp squares with an 18dp left gap; the add button below is 62dp
                // and sits at the bottom edge.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(72.0F), ScreenUtils.dpToPx(72.0F));
                params.leftMargin = ScreenUtils.dpToPx(18.0F);
                thumbLayout.addView(image, params);
            }

            // The add button is shown for any count other than three, so with three photos no more
            // can be picked from this strip.
            if (photoPaths.size() != 3) {
                ImageView image = new ImageView(getActivity());
                image.setBackgroundResource(R.drawable.bg_assign_photo_thumb);
                image.setImageResource(R.drawable.bt_add_photo);
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(62.0F), ScreenUtils.dpToPx(62.0F));
                params.leftMargin = ScreenUtils.dpToPx(18.0F);
                params.gravity = Gravity.BOTTOM;
                thumbLayout.addView(image, params);

                image.setOnClickListener(new ActionClickListener(this));
            }

        }
    }


    /**
     * Keeps the choice count between 2 and 8; a step past either end returns without change.
     */
    final void changeChoiceCount(boolean increase) {
        ScreenUtils.hideKeyboard(getActivity());
        int choices = Integer.parseInt(choiceCountText.getText().toString());
        if (increase) {
            if (choices == 8) {
                return;
            }
            choices++;
        } else {
            if (choices == 2) {
                    return;
            }
            // Dropping the last option removes its index from the answers by value: going from 4
            // to 3 removes index 3, option D, which is no longer shown.
            choices--;
            if (rightAnswers != null) {
                rightAnswers.remove(Integer.valueOf(choices));
            }
        }

        choiceCountText.setText(String.valueOf(choices));
        showChoiceOptions();
    }

    void showImagePreview(ArrayList photos, int index) {
        ScreenUtils.hideKeyboard(getActivity());

        ArrayList list = new ArrayList();
        for (int i = 0; i < photos.size(); i++) {
            String uri = "file://" + (String)photos.get(i);
            list.add(uri);
        }

        Bundle args = new Bundle();
        args.putStringArrayList("list", list);
        args.putInt("index", index);
        ImagePreviewerEditFragment fragment = (ImagePreviewerEditFragment)Fragment.instantiate(getActivity(), ImagePreviewerEditFragment.class.getName(), args);
        fragment.setEditListener(new QuestionListListener(this));
        showFragment((BaseSubFragment) fragment);

    }

    /**
     * Dismisses a popup that is already showing, so only one menu is open, then anchors the new
     * one below the title bar.
     */
    final void showPhotoSourceMenu() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }

        ScreenUtils.hideKeyboard(getActivity());
        popupMenu = DialogFactory.createPhotoAssignPopup(getActivity(), new PhotoSourceListener(this));
        popupMenu.showAsDropDown(getTitleBar());
    }

    /**
     * True only when the upload result has one picture per local photo and every picture has a
     * non-empty url; any gap returns false.
     */
    final boolean allPhotosUploaded() {
        boolean uploaded = false;
        if ((uploadResult != null) && (uploadResult.pictures != null) && (uploadResult.pictures.size() == photoPaths.size())) {
            // 每个item均必须有url才算完成
            for (int i = 0; i < uploadResult.pictures.size(); i++) {
                PictureItem item = (PictureItem)uploadResult.pictures.get(i);
                if (item == null || TextUtils.isEmpty(item.url)) {
                    return uploaded;
                }
            }
            return true;
        }

        return uploaded;
    }

    /**
     * Shows the typed length against 350, for example "12/350" after twelve characters; the null
     * check covers calls made before the view is bound.
     */
    final void updateDescriptionCount() {
        if (descriptionCount != null) {
            descriptionCount.setText(descriptionEdit.getText().toString().length() + "/" + 350);
        }
    }

    /**
     * Answers are cleared on every type change, so indexes picked under one type do not carry over
     * to another; type 2 hides the option area instead of rebuilding it.
     */
    final void updateChoiceLayout() {
        if (rightAnswers != null) {
            rightAnswers.clear();
        }

        switch (questionType) {
            case 2: {
                choiceLayout.setVisibility(View.GONE);
                break;
            }
            case 0: {
                showChoiceOptions();
                break;
            }
            case 1: {
                showChoiceOptions();
                break;
            }
        }
    }

    /**
     * Creates rightAnswers on first use and passes that same list to the flow layout along with
     * the first N labels; for example, three choices give A, B and C.
     */
    final void showChoiceOptions() {
        ScreenUtils.hideKeyboard(getActivity());

        choiceLayout.setVisibility(View.VISIBLE);
        if (rightAnswers == null) {
            rightAnswers = new ArrayList();
        }
        TaskScheduler.postDelayed(new LeftMarginUpdater(this), 20L);

        int choiceCount = Integer.parseInt(choiceCountText.getText().toString());
        List options = new ArrayList();
        for (int i = 0; i < choiceCount; i++) {
            options.add(optionLabels[i]);
        }
        // 配置选项
        choiceAnswerFlow.setOptions(getActivity(), options, 14, ScreenUtils.dpToPx(115.0F), ScreenUtils.dpToPx(33.0F), getActivity().getResources().getColorStateList(R.color.color_assign_photo_choice_answer), R.drawable.bg_assign_photo_choice_answer,
                rightAnswers, new ChoiceClickListener(this), null);
    }

    /**
     * Passes the current knowledge list only when it is non-empty, so otherwise the selector opens
     * with no preset; results come back through the callback.
     */
    final void openKnowledgeSelector() {
        ScreenUtils.hideKeyboard(getActivity());
        Bundle args = new Bundle();
        if (knowledges != null && knowledges.size() > 0) {
            args.putSerializable("knowledges", knowledges);
        }

        AssignPhotoKnowsFragment fragment = (AssignPhotoKnowsFragment)Fragment.instantiate(getActivity(), AssignPhotoKnowsFragment.class.getName(), args);
        fragment.setSelectCallback(new QuestionsCallback(this));
        showFragment(fragment);
    }

    /**
     * Only paths containing "_cache" are deleted; other paths, such as gallery picks, are left on
     * disk.
     */
    private void deleteCachedPhotos() {
        for (Iterator it = photoPaths.iterator(); it.hasNext(); ) {
            String path = (String)it.next();
            if (path.lastIndexOf("_cache") != -1) {
                FileUtil.deleteFile(path);
            }
        }
    }



    /**
     * Entry point for submit and for upload retries from onFail; it needs either a photo or a
     * description, and an answer for the choice types.
     */
    void checkAndSubmit() {
        if ((photoPaths.size() == 0) && (descriptionEdit.getText().toString().length() == 0)) {
            ToastUtils.showShortToast(getActivity(), "请添加图片或者描述");
            return;
        }

        if ((questionType == 0 || questionType == 1) && rightAnswers.size() == 0) {
            ToastUtils.showShortToast(getActivity(), "请选择答案");
            return;
        }
        // 没有图片直接提交
        if (photoPaths.size() == 0) {
            // Without photos there is nothing to upload, so the JSON is built and posted at once.
            submitQuestionData();
            return;
        }

        // 开始上传图片
        try {
            ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading();
            // Loading is shown before the upload starts; an exception restores the content view
            // and asks the user to submit later.
            startUpload();
        } catch (Exception e) {
            e.printStackTrace();
            showContent();
            ToastUtils.showShortToast(getActivity(), "上传图片失败，请稍后提交!");
        }
    }

    /**
     * Compresses the photo at uploadIndex, recording its width and height in the PictureItem, and
     * hands the bytes to the upload service with a callback holding that item.
     */
    void uploadNextPhoto() {
        UploadService upload = (UploadService)getActivity().getSystemService("com.cyvorio.service.upload_qiniu");

        final String path = (String)photoPaths.get(uploadIndex);
        if (new File(path).exists()) {
            PictureItem item = new PictureItem();
            int[] size = new int[2];
            byte[] content = ImageCompressUtil.compress(path, size);
            item.size = size;

            UploadTask task = new UploadTask(1, content);
            upload.upload(task, new PhotoUploadCallback(this, item));
        } else {
            // A missing file stops the run: the index returns to zero, the content view comes back
            // and an analytics event records the failure.
            uploadIndex = 0;
            showContent();
            ToastUtils.showShortToast(getActivity(), "上传的文件不存在，请确认后提交!");

            Map event = new HashMap();
            event.put("result", "fail:文件不存在");
            MobclickAgent.onEvent(BaseApp.getAppContext(), "EVENT_PHONE_PHOTO_QUESTION_UPLOAD", event);
        }
    }

    /**
     * Clears any pictures from an earlier attempt, so a retry does not mix old and new results,
     * then uploads from index zero.
     */
    private void startUpload() {
        // 预设数据
        if (uploadResult == null) {
            uploadResult = new UploadResponse();
            uploadResult.pictures = new ArrayList();
        }
        uploadResult.pictures.clear();

        // 开始上传
        uploadIndex = 0;
        uploadNextPhoto();
    }




    final void submitQuestionData() {
        // When photos exist, at least one uploaded picture is required before anything is posted.
        if ((photoPaths.size() != 0) && (uploadResult == null || uploadResult.pictures == null || uploadResult.pictures.size() == 0)) {
            ToastUtils.showShortToast(getActivity(), "提交图片失败");
            return;
        }

        JSONArray images = new JSONArray();
        if (uploadResult != null) {
            for (int i = 0; i < uploadResult.pictures.size(); i++) {
                PictureItem item = (PictureItem)uploadResult.pictures.get(i);
                // Every uploaded picture needs a url; a single missing url stops the submit.
                if (TextUtils.isEmpty(item.url)) {
                    ToastUtils.showShortToast(getActivity(), "提交图片失败");
                    return;
                }

                JSONObject json = new JSONObject();
                try {
                    json.put("src", item.url);
                    json.put("width", item.size[0]);
                    json.put("height", item.size[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                images.put(json);
            }
        }

        // The choice types encode answers and options as letter strings; type 2 sends both as
        // empty strings.
        int type = questionType;
        StringBuffer answerBuffer = new StringBuffer();
        StringBuffer optionBuffer = new StringBuffer();
        if (type == 0 || type == 1) {
            if (rightAnswers.size() == 0) {
                ToastUtils.showShortToast(getActivity(), "请选择答案");
                return;
            }
            // Answers are sorted so the letters come out in order: picks [2, 0] give "AC".
            Collections.sort(rightAnswers);
            for (int i = 0; i < rightAnswers.size(); i++) {
                int index = (Integer)rightAnswers.get(i);
                answerBuffer.append(optionLabels[index]);
            }

            // Options list every shown label; for example, four choices give "ABCD".
            int choices = Integer.parseInt(choiceCountText.getText().toString());
            for (int i = 0; i < choices; i++) {
                optionBuffer.append(optionLabels[i]);
            }

        }

        // Section ids are joined with commas and the trailing comma is removed, so ids 12 and 15
        // give "12,15"; no knowledge points give an empty string.
        StringBuffer knowledgeBuffer = new StringBuffer();
        for (Iterator it = knowledges.iterator(); it.hasNext(); ) {
            SectionNode node = (SectionNode)it.next();
            knowledgeBuffer.append(node.sectionId).append(",");
        }
        if (knowledgeBuffer.lastIndexOf(",") != -1) {
            knowledgeBuffer.deleteCharAt(knowledgeBuffer.length()-1);
        }

        JSONObject json = new JSONObject();
        try {
            json.put("question_type", type);
            json.put("right_answer", answerBuffer.toString());
            json.put("discription", descriptionEdit.getText().toString());
            json.put("options", optionBuffer.toString());
            json.put("knowledgeids", knowledgeBuffer.toString());
            json.put("images", images);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON string reaches onProcess as params[0] under action 2.
        loadData(2, 2, json.toString());
    }

    @Override
    public void onPreAction(int action, int pageNo) {
        super.onPreAction(action, pageNo);

        // Action 1 is the picture upload and any other action is the question submit.
        if (action == 1) {
            ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading("上传图片中...");
        } else {
            ((TeacherFragmentHelper)getUIFragmentHelper()).getLoadingView().showLoading("题目提交中...");
        }
    }

    @Override
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        // Action 1 posts every photo at once as a multipart request; each part is keyed by its
        // local path, which is also listed in pictureList.
        if (action == 1) {
            JSONObject json = new JSONObject();
            try {
                json.put("source", "androidTeacher");
                json.put("token", AccountHelper.getCurrentUserId());
                json.put("transaction", "uploadQuestionPicture");

                Map pathMap = new HashMap();
                JSONArray pictureList = new JSONArray();
                UploadResponse response = new UploadResponse();
                response.pictures = new ArrayList();
                for (int i = 0; i < photoPaths.size(); i++) {
                    String path = (String)photoPaths.get(i);
                    // Any missing file ends the whole upload with null.
                    if (new File(path).exists()) {
                        pictureList.put(path);
                        int[] size = new int[2];
                        byte[] content = ImageCompressUtil.compress(path, size);
                        pathMap.put(path, new MultipartFile(path, "application/octet-stream", content));

                        // The response object given to postFiles already holds one PictureItem
                        // with its size for each photo, in photo order.
                        PictureItem item = new PictureItem();
                        item.size = size;
                        response.pictures.add(item);
                    } else {
                        return null;
                    }
                }
                json.put("pictureList", pictureList);

                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                pairs.add(new BasicNameValuePair("data", json.toString()));
                HttpProvider uploader = new HttpProvider();
                UploadResponse result = uploader.postFiles(TeacherApiUrls.getHomeworkAspxUrl(), pathMap, pairs, response);
                // A null or unavailable result is returned as null; exceptions are printed and
                // also end in null.
                return (result == null || !result.isAvailable()) ? null : result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action == 2) {
            // Action 2 posts the question JSON passed from submitQuestionData to the create url
            // for the current user.
            String url = TeacherApiUrls.getCreatePhotoQuestionUrl(AccountHelper.getCurrentUserId());
            HttpProvider submitter = new HttpProvider();
            SubmitQuestionResult result = submitter.post(url, (String)params[0], new SubmitQuestionResult());
            return (result == null || !result.isAvailable()) ? null : result;
        }

        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onGet(int action, int pageNo, ResponseResult result) {
        super.onGet(action, pageNo, result);

        // The content view is restored for every result before the action-specific step.
        showContent();
        if (action == 1) {
            // A finished photo upload leads straight into the question submit.
            uploadResult = (UploadResponse)result;
            submitQuestionData();
        } else if (action == 2) {
            // Marked first so that onDestroyImpl, after finish, clears the draft and the cached
            // photos.
            submitted = true;
            SubmitQuestionResult response = (SubmitQuestionResult)result;

            questionBean = response.question;
            // The server id becomes the question id and the source type is set to 5 before the
            // question is added.
            questionBean.questionId = questionBean.serverQuestionId;
            questionBean.sourceType = 5;
            makeHomeworkService.addQuestion("", questionBean);

            // The longer tip is shown for the first three successful submits: stored counts 0, 1
            // and 2 each show it and save the next value; from 3 on, the short tip shows.
            int count = PrefsUtil.getInt("pref_create_tip_time", 0);
            String tip = "题目已加入出题框";
            if (count < 3) {
                tip = "题目已加入出题框，已出拍照题目可在我的题库中查看";
                count++;
                PrefsUtil.putInt("pref_create_tip_time", count);
            }

            PrefsUtil.putBoolean("pref_photo_tip", true);
            ToastUtils.showShortToast(getActivity(), tip);

            Map event = new HashMap();
            event.put("result", "success");
            MobclickAgent.onEvent(getActivity(), "EVENT_PHONE_PHOTO_QUESTION", event);

            // The submit listener runs before finish is called.
            if (submitListener != null) {
                submitListener.execute();
            }


            finish();
        }
    }

    @Override
    public void onFail(int action, int pageNo, ResponseResult result) {
        if (action == 1) {
            // Each failure below three retries the full check and upload; counts 0, 1 and 2 each
            // retry, so a fourth failure gives up, resets the counter and logs an event like
            // fail(statusCode = N, errorType = upload).
            if (uploadRetries == 3) {
                ToastUtils.showShortToast(getActivity(), "提交图片失败，请稍后重试");
                showContent();
                uploadRetries = 0;

                Map event = new HashMap();

                StringBuilder builder = new StringBuilder();
                builder.append("(statusCode = ").append(result.getStatusCode());
                builder.append(", errorType = upload");
                if (!TextUtils.isEmpty(result.getRawCode())) {
                    builder.append(" , rawCode = ").append(result.getRawCode()).append(")");
                } else {
                    builder.append(")");
                }

                event.put("result", "fail"+builder.toString());
                MobclickAgent.onEvent(getActivity(), "EVENT_PHONE_PHOTO_QUESTION", event);
            } else {
                uploadRetries++;
                checkAndSubmit();
            }
        } else if (action == 2) {
            // Submit failures are not retried; the content view returns and the status code and
            // raw code go to analytics.
            showContent();
            ToastUtils.showShortToast(getActivity(), "提交题目失败，请稍后重试");

            Map event = new HashMap();
            StringBuilder builder = new StringBuilder();
            builder.append("(statusCode = ").append(result.getStatusCode());
            builder.append(", errorType = submit");
            if (!TextUtils.isEmpty(result.getRawCode())) {
                builder.append(" , rawCode = ").append(result.getRawCode()).append(")");
            } else {
                builder.append(")");
            }
            event.put("result", "fail"+builder.toString());
            MobclickAgent.onEvent(getActivity(), "EVENT_PHONE_PHOTO_QUESTION", event);
        }
    }
}
