/*
 * Collects free-text feedback and sends it to the server. The page hides the framework title bar
 * and uses its own back and send views, both handled by one click listener, and
 * SuggestionTextWatcher sees each edit of the input. For a request with id requestSend, onProcess
 * puts the text into the suggestion URL. onGet then confirms with a dialog, and onFail shows a
 * toast.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.common.DialogFactory;

/**
 * 建议
 */
public class SuggestionFragment extends BaseUIFragment {

    EditText inputEdit;
    private View sendButton;
    TextView remainText;

    private View.OnClickListener clickListener = new SuggestionClickListener(this);

    boolean hasInput() {
        // Any character counts, spaces included. Only an empty field gives false.
        return !inputEdit.getText().toString().equals("");
    }

    /**
     * Clickable and selected change together, so the selected look marks the button as usable.
     */
    final void setSendEnabled(boolean enabled) {
        sendButton.setClickable(enabled);
        sendButton.setSelected(enabled);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_suggestion, null);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // The page has its own back and send buttons.
        setTitleBarEnabled(false);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        remainText = (TextView) view.findViewById(R.id.remain_text);
        inputEdit = (EditText) view.findViewById(R.id.suggestion_text);
        inputEdit.addTextChangedListener(new SuggestionTextWatcher(this));

        sendButton = view.findViewById(R.id.header_send);
        // Starts unselected. Whether it can be clicked is left to setSendEnabled.
        sendButton.setSelected(false);
        sendButton.setOnClickListener(clickListener);

        view.findViewById(R.id.header_back).setOnClickListener(clickListener);
    }

    /**
     * The only request id handled here. onProcess, onGet and onFail ignore any other id, and for
     * those onProcess returns null.
     */
    static int requestSend = 1;

    @Override
    public ResponseResult onProcess(int requestId, int resultId, Object... objects) {
        ResponseResult responseResult = null;
        if (requestId == requestSend) {
            // Reads the input text when onProcess runs, so inputEdit must still be set at that
            // point.
            String url = TeacherApiUrls.getSuggestUrl(AccountHelper.getCurrentUserId(), inputEdit.getText().toString());
            HttpProvider request = new HttpProvider();
            ResponseResult result = new ResponseResult();
            responseResult = request.getNoCache(url, result);
        }
        return responseResult;
    }

    @Override
    public void onGet(int requestId, int resultId, ResponseResult responseResult) {
        super.onGet(requestId, resultId, responseResult);
        if (requestId == requestSend) {
            DialogFactory.createMessageDialog(getActivity(), "提示", "确认", "", "已收录您的宝贵意见，谢谢您的反馈！",
                    new SuggestionDialogListener(this)).show();
        }
    }

    @Override
    public void onFail(int requestId, int resultId, ResponseResult responseResult) {
        super.onFail(requestId, resultId, responseResult);
        if (requestId == requestSend) {
            showContent();
            Toast.makeText(getActivity(), "反馈失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // Dropped with the view. Methods that read inputEdit need a live view.
        inputEdit = null;
    }
}
