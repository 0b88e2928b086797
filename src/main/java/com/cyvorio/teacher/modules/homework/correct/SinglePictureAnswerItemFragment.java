/*
 * Shows one picture of an answer inside a draw container that the user cannot touch. It reads its
 * URLs from the arguments the parent built and loads the raw image through ImageLoader. Whenever
 * the page becomes visible or an edit returns, it reapplies the layer stack and mark bitmap saved
 * in the repository under its raw URL.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.homework.submit.HomeworkRepository;
import com.cyvorio.teacher.modules.homework.submit.NavigationState;
import com.cyvorio.teacher.widgets.correct.DrawContaienr;

import java.util.Stack;

public class SinglePictureAnswerItemFragment extends BaseCorrectPageFragment {

    String rawUrl = "";

    String[] rawUrls = null;

    String correctUrl = "";

    String[] correctUrls = null;

    DrawContaienr drawContainer;

    Bitmap markBitmap;

    boolean loaded;

    private HomeworkInfo answerItem;

    private HomeworkRepository collectCtrl;

    private PageIndexCallback recorderUpdateListener;

    CorrectActionCallback answerChangeListener;

    /**
     * Offers a retry action on the empty view when the image fails to load.
     */
    final void showLoadFailed() {
        ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty(R.drawable.icon_empty_correct_image,
                "作业图片加载失败\r\n请刷新重试", null, null, new SinglePictureRetryClickListener(this));
    }

    /**
     * Clears loaded before each request so that checkGuides waits for the new image. A failure to
     * show the loading view is caught, so the load still starts.
     */
    final void loadImage() {
        try {
            ((TeacherFragmentHelper) getUIFragmentHelper())
                    .getLoadingView().showLoading();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        loaded = false;
        ImageLoader.getInstance().loadImage(rawUrl, "", new SinglePictureImageLoadCallback(this));
    }

    /**
     * Requests the correctUrl image through ImageLoader; the result goes to
     * SinglePictureMarkLoadCallback.
     */
    final void uploadCorrectImage() {
        ImageLoader.getInstance().loadImage(correctUrl, "", new SinglePictureMarkLoadCallback(this));
    }

    @Override
    public HomeworkInfo getAnswerItem() {
        return answerItem;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setStyle(1);
        setSlideable(false);

        // Arguments are read here, before onCreateViewImpl uses answerItem and rawUrl.
        answerItem = (HomeworkInfo) getArguments().getSerializable("answerItem");
        rawUrl = getArguments().getString("rawUrl");
        rawUrls = getArguments().getStringArray("rawUrls");
        correctUrl = getArguments().getString("correctUrl");
        correctUrls = getArguments().getStringArray("correctUrls");
    }

    @Override
    public void onEditResult(AnswerCorrectEditFragment correctEditFragment) {
        super.onEditResult(correctEditFragment);
        applyLayerState();
        int currentIndex = correctEditFragment.getCurrentIndex();
        if (recorderUpdateListener != null) {
            recorderUpdateListener.onIndexChanged(currentIndex);
        }
    }

    public void setOnAnswerChangeListener(CorrectActionCallback listener) {
        answerChangeListener = listener;
    }

    public void setOnRecorderUpdateListener(PageIndexCallback listener) {
        recorderUpdateListener = listener;
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {

        collectCtrl = (HomeworkRepository) getActivity()
                .getSystemService("com.knownbox.wb.teacher_collect_ctrl");

        View view = View.inflate(getActivity(), R.layout.layout_single_picture_answer_item, null);
        drawContainer = (DrawContaienr) view.findViewById(R.id.answer_correct_item_drawcontainer);
        // Drawing is turned off, so this page only displays its image.
        drawContainer.setTouchable(false);
        if (answerItem.isAvailable()) {
            loadImage();
        } else {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView()
                    .showEmpty(1, "学生还没有提交作业");
        }
        return view;
    }

    public void applyLayerState() {
        NavigationState state = collectCtrl == null ? null : collectCtrl.getState(rawUrl);
        // No saved state, a page the pager shows before its view is made, or a released container,
        // leaves the page as it is.
        if (state == null || drawContainer == null)
            return;
        Stack stack = state.stack;
        if (stack != null) {
            // A null stack keeps the container's current layers. An inactive state clears the mark
            // bitmap, and an active one shows the last loaded mark.
            drawContainer.setLayerStack(stack);
        }
        if (!state.active) {
            drawContainer.setMarkBitmap(null);
        } else {
            drawContainer.setMarkBitmap(markBitmap);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Nulls the container after release, so later calls are no-ops. The parent and onDestroyImpl
     * may both call it.
     */
    public void releaseDrawContainer() {
        if (drawContainer != null) {
            drawContainer.release();
            drawContainer = null;
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        releaseDrawContainer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            applyLayerState();
        }
    }

}
