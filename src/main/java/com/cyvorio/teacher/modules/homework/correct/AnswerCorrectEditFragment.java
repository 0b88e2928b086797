/*
 * Shows one student's picture answer full screen so the teacher can draw marks on it, with a strip
 * of thumbnails for every picture in the answer. onCreateViewImpl reads the arguments first: the
 * answer item, the editable flag, the current raw and corrected URLs and the parallel URL arrays.
 * onViewCreatedImpl then wires the toolbar and drawing panel, gets the shared HomeworkRepository,
 * starts loading the raw image and builds the thumbnails. Helper listeners and callbacks work
 * through the package-visible fields and the load, restore and save methods. The drawing state for
 * each picture is kept in the repository under its rawUrl, so moving between pictures does not
 * lose earlier strokes.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.security.DigestUtils;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.util.FileUtil;
import com.cyvorio.teacher.base.util.LogUtil;
import com.cyvorio.teacher.base.util.StorageUtils;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.submit.HomeworkRepository;
import com.cyvorio.teacher.modules.homework.submit.NavigationState;
import com.cyvorio.teacher.widgets.PagerIndicator;
import com.cyvorio.teacher.widgets.correct.CorrectButtonsListener;
import com.cyvorio.teacher.widgets.correct.DrawContaienr;

import java.io.File;
import java.util.Stack;

@SuppressLint("ClickableViewAccessibility")
public class AnswerCorrectEditFragment extends BaseUIFragment {
    private View clearView;
    DrawContaienr drawContainer;
    View penView;
    /**
     * Replaced in onCreateViewImpl by the "isEditable" argument, which also defaults to true. When
     * false, the tools are hidden and the panel is read-only.
     */
    boolean editable = true;
    View revertView;
    View forwardView;
    ImageView closeView;
    PagerIndicator bottomIndicator;
    /**
     * Position of rawUrl within rawUrls. It is 0 when rawUrl is not in the array.
     */
    int currentIndex = 0;
    /**
     * Mark layer that restoreLayerStack gives the draw panel only when the stored state is active.
     */
    Bitmap markBitmap;
    View topView;
    private HomeworkInfo answerItem;
    /**
     * Null until onViewCreatedImpl runs. restoreLayerStack needs it.
     */
    HomeworkRepository collectController;
    private View.OnClickListener clickListener = new AnswerCorrectToolbarClickListener(this);
    private CorrectButtonsListener revertListener = new AnswerCorrectButtonsRefresher(this);
    /**
     * The picture on screen (rawUrl) and its corrected version (correctUrl). rawUrl is also the
     * key for the saved file name and the repository state.
     */
    String rawUrl = "";
    String correctUrl = "";
    /**
     * Parallel arrays for all pictures of the answer. correctUrls may be shorter than rawUrls.
     */
    String[] rawUrls = null;
    private String[] correctUrls = null;

    /**
     * Bound to the main looper. onViewCreatedImpl sends it message 1 after 10 seconds.
     */
    Handler handler = new AnswerCorrectEditHandler(this, Looper.getMainLooper());

    /**
     * Adds a 68dp square, centre-cropped thumbnail to the indicator for each raw URL, then selects
     * the thumbnail that matches rawUrl.
     */
    private void initThumbnails() {
        if (this.rawUrls != null && this.rawUrls.length > 0) {
            int width = ScreenUtils.dpToPx(68.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.leftMargin = ScreenUtils.dpToPx(6.0f);
            params.rightMargin = ScreenUtils.dpToPx(6.0f);
            // 16 is Gravity.CENTER_VERTICAL.
            params.gravity = 16;
            for (int i = 0; i < this.rawUrls.length; i++) {
                String url = this.rawUrls[i];
                String markUrl = "";
                // A picture with no corrected counterpart gets an empty mark URL.
                if (i < this.correctUrls.length) {
                    markUrl = this.correctUrls[i];
                }
                ImageView item = new ImageView(getActivity());
                item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.bottomIndicator.addTab(i, width, item);
                ImageLoader.getInstance().displayImage(url, item, R.drawable.default_image);
                item.setLayoutParams(params);
                // The listener keeps this picture's URL, index and mark URL so a tap can switch
                // the editor to it.
                item.setOnClickListener(new AnswerCorrectTabClickListener(this, url, i, markUrl));
            }
            this.bottomIndicator.layoutTabs(width);
        }
        // The match ignores case. For example, rawUrls {"a","b","c"} with rawUrl "B" gives index
        // 1, and no match leaves index 0.
        int index = 0;
        for (int i = 0; i < this.rawUrls.length; i++) {
            if (this.rawUrl.equalsIgnoreCase(this.rawUrls[i])) {
                index = i;
                break;
            }
        }
        this.currentIndex = index;
        this.bottomIndicator.setCurrentItem(index);
    }

    /**
     * The file name depends only on rawUrl's hash, so the same picture always maps to the same
     * file in the image dir, where MultiPictureAnswerItemFragment.getCorrectFiles picks it up.
     */
    final void saveMarkedBitmap() {
        Logger.d("devuser", "saveMarkedBitmap");
        // This is whatever the panel has drawn so far. It is written to disk as it stands.
        Bitmap bit = this.drawContainer.getDrawingBitmap();
        File file = new File(StorageUtils.getImageDir(), DigestUtils.digest(this.rawUrl) + "_correct");
        FileUtil.saveBitmap(bit, file);
        LogUtil.log("is save success :" + file.exists());
    }

    /**
     * Shows the loading view. AnswerCorrectRawImageCallback receives the downloaded raw picture.
     */
    final void loadRawImage() {
        ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
        String imgUrl = this.rawUrl;
        if (!this.editable && !TextUtils.isEmpty(this.rawUrl)) {
            imgUrl = this.rawUrl;
        }
        ImageLoader.getInstance().loadImage(imgUrl, "", new AnswerCorrectRawImageCallback(this));
    }

    final void restoreLayerStack() {
        // The first visit to a picture creates an empty layer stack and stores it under rawUrl.
        // Later visits get the same state object back.
        NavigationState state = this.collectController.getState(this.rawUrl);
        if (state == null) {
            state = new NavigationState();
            state.stack = new Stack();
            this.collectController.saveState(this.rawUrl, state);
        }
        Stack navStack = state.stack;
        // An inactive state shows the strokes without the mark layer.
        if (!state.active) {
            this.drawContainer.setMarkBitmap(null);
        } else {
            this.drawContainer.setMarkBitmap(this.markBitmap);
        }
        this.drawContainer.setLayerStack(navStack);
    }

    /**
     * Same flow as loadRawImage, but it loads correctUrl into AnswerCorrectMarkImageCallback.
     */
    final void loadCorrectImage() {
        ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoading();
        ImageLoader.getInstance().loadImage(this.correctUrl, "", new AnswerCorrectMarkImageCallback(this));
    }

    /**
     * Makes the top bar and the thumbnail strip visible again.
     */
    public void showToolbars() {
        this.topView.setVisibility(View.VISIBLE);
        this.bottomIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Unlike AnswerCorrectFragment, this editor turns sliding off.
        setSlideable(false);
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        // Without an answerItem argument, no views are wired and nothing is loaded.
        if (this.answerItem != null) {
            this.revertView = contentView.findViewById(R.id.answer_correct_revert);
            this.forwardView = contentView.findViewById(R.id.answer_correct_forward);
            this.closeView = (ImageView) contentView.findViewById(R.id.answer_correct_close);
            this.penView = contentView.findViewById(R.id.answer_correct_pen);
            this.clearView = contentView.findViewById(R.id.answer_correct_clear);
            this.revertView.setOnClickListener(this.clickListener);
            this.forwardView.setOnClickListener(this.clickListener);
            this.closeView.setOnClickListener(this.clickListener);
            this.penView.setOnClickListener(this.clickListener);
            this.clearView.setOnClickListener(this.clickListener);
            this.topView = contentView.findViewById(R.id.answer_correct_edit_top);
            this.bottomIndicator = (PagerIndicator) contentView.findViewById(R.id.answer_correct_edit_bottom);
            // Touching the thumbnail strip goes to ResetTimerTouchListener.
            this.bottomIndicator.setOnTouchListener(new ResetTimerTouchListener(this));
            this.drawContainer = (DrawContaienr) contentView.findViewById(R.id.answer_correct_edit_drawpanel);
            this.drawContainer.setOnClickListener(new AnswerRefreshClickListener(this));
            this.drawContainer.setRevertListener(this.revertListener);
            // Read-only mode hides pen, undo, redo and clear, and shows a larger 51dp close icon.
            // Edit mode uses a 41dp one.
            if (!this.editable) {
                this.penView.setVisibility(View.GONE);
                this.forwardView.setVisibility(View.GONE);
                this.revertView.setVisibility(View.GONE);
                this.clearView.setVisibility(View.GONE);
                this.drawContainer.setEditable(false);
                this.closeView.setImageResource(R.drawable.answer_correct_multi_close);
                this.closeView.getLayoutParams().width = ScreenUtils.dpToPx(51.0f);
                this.closeView.getLayoutParams().height = ScreenUtils.dpToPx(51.0f);
            } else {
                this.closeView.setImageResource(R.drawable.answer_correct_single_close);
                this.closeView.getLayoutParams().width = ScreenUtils.dpToPx(41.0f);
                this.closeView.getLayoutParams().height = ScreenUtils.dpToPx(41.0f);
                this.drawContainer.setEditable(true);
            }
            // The repository is looked up by name from the activity's system services.
            this.collectController = (HomeworkRepository) getActivity().getSystemService(
                    "com.knownbox.wb.teacher_collect_ctrl");
            // An answer that isn't available shows the empty view with a message instead of
            // loading an image. Thumbnails are still built after it.
            if (this.answerItem.isAvailable()) {
                loadRawImage();
            } else {
                ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty(1, "学生还没有提交作业");
            }
            initThumbnails();
            // The pen button shows as selected exactly when the panel is editable.
            this.penView.setSelected(this.drawContainer.isEditable());
            this.handler.sendEmptyMessageDelayed(1, 10000);
        }
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // All arguments are read here, before onViewCreatedImpl, which depends on every one of
        // them.
        this.answerItem = (HomeworkInfo) getArguments().getSerializable("answerItem");
        this.editable = getArguments().getBoolean("isEditable", true);
        this.rawUrl = getArguments().getString("rawUrl");
        this.correctUrl = getArguments().getString("correctUrl");
        this.rawUrls = getArguments().getStringArray("rawUrls");
        this.correctUrls = getArguments().getStringArray("correctUrls");
        return View.inflate(getActivity(), R.layout.layout_answer_correct_edit, null);
    }
}
