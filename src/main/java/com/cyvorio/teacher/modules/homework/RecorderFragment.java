/*
 * Records, lists and saves voice notes for one question. onViewCreatedImpl wires the speak button,
 * the recorder list and the cancel and send buttons, shows any recorders passed in the arguments,
 * and builds a key from the user id and the question id. saveRecorders uploads the audio files
 * through FileUploadManager, and submitRecorders posts the list of sources and durations as JSON
 * through loadData, whose work runs in onProcess with results in onGet or onFail. On success a
 * copy of the list goes to recordListener and the fragment finishes; on failure it stays open. The
 * tip text shows how many of five slots are left.
 */
package com.cyvorio.teacher.modules.homework;

import com.solsabex.framework.player.audio.SongPlayer;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.base.audio.AudioRecorder;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;
import com.cyvorio.teacher.modules.common.FileUploadManager;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.widgets.OnFinishedListener;
import com.cyvorio.teacher.widgets.RecorderFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecorderFragment extends BaseUIFragment {
    private String questionId;
    TextView recordingHint;
    RecorderFlowLayout recordersLayout;
    /**
     * Fourteen drawables, frames 01 to 14 at array indexes 0 to 13.
     */
    Drawable[] animFrames;
    Dialog cancelDialog;
    /**
     * Built as userId + "_" + questionId, so user 42 and question q7 give "42_q7"; it is null
     * until the view is created.
     */
    String recorderKey;
    private TextView speakButton, voiceNumTip, emptyHint, cancelButton, sendButton;
    ImageView micImage;
    AudioRecorder recordPlayer;
    /**
     * Partial wake lock created in onViewCreatedImpl, so it exists only after the view is built.
     */
    PowerManager.WakeLock wakeLock;
    View tipLayout;
    /**
     * Shared player from the activity's "player_bus" service; it can be null, which onDestroyImpl
     * checks for.
     */
    private SongPlayer playerBus;
    private ListResultCallback recordListener;
    /**
     * Tied to the main looper, so messages from AudioRecorder are handled on the UI thread.
     */
    private Handler mainHandler = new RecorderHandler(this, Looper.getMainLooper());
    OnFinishedListener cancelDialogHost = new RecorderActionListener(this);

    /**
     * Optional listener; onGet checks it for null before handing over the saved list.
     */
    public void setRecordListener(ListResultCallback recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Found under a custom service name, so this depends on the activity answering
        // getSystemService for that name.
        playerBus = (SongPlayer) getActivity().getSystemService("player_bus");
        animFrames = new Drawable[]{
                getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06),
                getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08),
                getResources().getDrawable(R.drawable.record_animate_09),
                getResources().getDrawable(R.drawable.record_animate_10),
                getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12),
                getResources().getDrawable(R.drawable.record_animate_13),
                getResources().getDrawable(R.drawable.record_animate_14),
        };
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        speakButton = (TextView) contentView.findViewById(R.id.recorder_speak);
        speakButton.setOnTouchListener(new RecorderTouchListener(this));
        // The recorder reports through mainHandler, which field initialisation has already set by
        // this point.
        recordPlayer = new AudioRecorder(mainHandler);
        micImage = (ImageView) contentView.findViewById(R.id.recorder_mic_image);
        recordingHint = (TextView) contentView.findViewById(R.id.recorder_recording_hint);
        recordersLayout = (RecorderFlowLayout) contentView.findViewById(R.id.recorder_analyize_layout);
        cancelButton = (TextView) contentView.findViewById(R.id.recorder_voice_cancel);
        sendButton = (TextView) contentView.findViewById(R.id.recorder_voice_send);
        tipLayout = contentView.findViewById(R.id.recorder_voice_tip_layout);
        voiceNumTip = (TextView) contentView.findViewById(R.id.recorder_voice_num_tip);
        emptyHint = (TextView) contentView.findViewById(R.id.recorder_analyizer_empty);
        cancelButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        wakeLock = ((PowerManager) getActivity().getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "voice");
        questionId = getArguments().getString("question_id");
        // Recorders passed in are shown and the tip refreshed; with none, the tip and the empty
        // hint are not set here.
        ArrayList<LabelValue> recorders = (ArrayList<LabelValue>) getArguments().get("recorders");
        if (recorders != null && !recorders.isEmpty()) {
            recordersLayout.setRecorders(recorders);
            onRecordersChanged();
        }
        // Requires getCurrentUser() to be non-null when the view is created.
        recorderKey = AccountHelper.getCurrentUser().userId + "_" + questionId;
        recordersLayout.bindPlayer(playerBus);
        recordersLayout.setOnRecorderChangedListener(cancelDialogHost);
    }

    View.OnClickListener clickListener = new RecorderClickListener(this);

    /**
     * Any cancel dialog still showing is dismissed before a new one replaces it, so only one is up
     * at a time; the answer goes to RecorderDialogListener.
     */
    void confirmCancel() {
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
        cancelDialog = DialogFactory.createMessageDialog(getActivity(), "取消编辑", "确定", "取消", "取消将不保存编辑的语音，是否取消？", new RecorderDialogListener(this));
        cancelDialog.show();
    }

    /**
     * On success, every listed recorder is uploaded, and an empty paths map goes to the listener.
     * Otherwise only finish() runs.
     */
    final void saveRecorders(boolean success) {
        if (success) {
            HashMap paths = new HashMap();
            ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoadingDialog();
            // A new FileUploadManager on each call; UploadStatsListener gets this fragment and the
            // shared paths map.
            new FileUploadManager(getActivity()).uploadFiles(recordersLayout.getRecorders(), new UploadStatsListener(this, paths));
        } else {
            finish();
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_recorder, null);
    }

    /**
     * Builds {"audios":[{"src":...,"duration":...}],"question_id":...} from the layout's current
     * list; two notes, for example, give two entries.
     */
    void submitRecorders() {
        JSONObject requestJson = new JSONObject();
        try {
            JSONArray audios = new JSONArray();
            for (LabelValue value : (List<LabelValue>) recordersLayout.getRecorders()) {
                JSONObject recorder = new JSONObject();
                // putOpt skips a null text, so that entry then carries only a duration.
                recorder.putOpt("src", value.text);
                recorder.put("duration", value.count);
                audios.put(recorder);
            }

            requestJson.put("audios", audios);
            requestJson.put("question_id", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Action 1 carries the JSON string as objects[0], which onProcess reads.
            loadData(1, 2, new Object[]{requestJson.toString()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public com.solsabex.framework.network.ResponseResult onProcess(int action, int id, Object... objects) {
        // The body comes in as objects[0]; action and id are not checked, so every loadData call
        // in this class posts to the audio upload url.
        String url = TeacherApiUrls.getUploadTeacherQuestionAudioUrl(AccountHelper.getCurrentUserId());
        com.solsabex.framework.network.ResponseResult responseResult = new com.solsabex.framework.network.HttpProvider()
                .post(url, (String) objects[0], new com.solsabex.framework.network.ResponseResult());
        // Only an available result is returned; otherwise null goes back to the caller.
        if (responseResult.isAvailable()) {
            return responseResult;
        }
        return null;
    }

    @Override
    public void onPreAction(int action, int id) {
        super.onPreAction(action, id);
        ((TeacherFragmentHelper) getUIFragmentHelper()).getLoadingView().showLoadingDialog();
    }

    @Override
    public void onGet(int action, int id, com.solsabex.framework.network.ResponseResult result) {
        super.onGet(action, id, result);
        if (recordListener != null) {
            // A new list is handed over, so later changes to the layout's list do not change what
            // the listener holds.
            List recorders = new ArrayList();
            recorders.addAll(recordersLayout.getRecorders());
            recordListener.onResult(true, recorders);
        }
        finish();
    }

    @Override
    public void onFail(int action, int id, com.solsabex.framework.network.ResponseResult result) {
        super.onFail(action, id, result);
        // The fragment stays open with its recorders, so the user can send again.
        showContent();
        ToastUtils.showShortToast(BaseApp.getAppContext(), "上传失败，请稍后重试");
    }


    void onRecordersChanged() {
        refreshTip();
    }

    private void refreshTip() {
        // Five is the slot count: with 2 recorders the format argument is 3.
        String tip = String.format(getResources().getString(R.string.recorder_tip), 5 - recordersLayout.getRecorders().size());
        SpannableStringBuilder style = new SpannableStringBuilder(tip);
        // Colours only the character at index 4 of the formatted tip; the recorder_tip string
        // decides what sits there.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_base)), 4, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        voiceNumTip.setText(style);
        // The empty hint is visible exactly when the list has no recorders.
        if (recordersLayout.getRecorders().size() == 0) {
            emptyHint.setVisibility(View.VISIBLE);
        } else {
            emptyHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // playerBus.stopPlay() is called only while the layout reports playing. An exception there is
        // printed, and the player is still unbound.
        if (playerBus != null) {
            try {
                if (recordersLayout.isPlaying()) {
                    playerBus.stopPlay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            recordersLayout.unbindPlayer();
        }
    }
}
