/*
 * Login screen: it collects a phone number and password, keeps submit enabled only when both look
 * complete, validates on submit and hands the credentials to a login service looked up from the
 * activity. Helper classes share its package-private views: a text watcher re-checks the button on
 * each edit, one click listener dispatches the buttons, a touch listener hides the keyboard, a
 * resize listener toggles the register button, and a login callback drives loading, success and
 * error states. updateSubmitState and submitLogin read views found in onViewCreatedImpl, so they
 * must not run before it.
 */
package com.cyvorio.teacher.modules.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.NetworkProvider;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.base.util.InputUtils;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.base.BaseClickListener;
import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.modules.login.services.LoginCallback;
import com.cyvorio.teacher.widgets.CleanableEditText;
import com.cyvorio.teacher.widgets.ResizeLayout;

@SuppressLint("ClickableViewAccessibility")
public class LoginFragment extends BaseUIFragment {

    private ImageView bgView;    
    
    private CleanableEditText phoneEdit;
    private CleanableEditText passwordEdit;
    /**
     * Package-private so LoginButtonsClickListener can identify clicks by reference and the result
     * tasks can enable or disable submit.
     */
    View forgetPasswordTxt;
    View submitBtn;
    View registBtn;
    
    private ResizeLayout resizeLayout;
    
    /**
     * Watcher for the phone field; the password field gets its own instance, and both call
     * updateSubmitState.
     */
    private TextWatcher textWatcher = new LoginInputWatcher(this);
    /**
     * One listener serves submit, forgot-password and register, and also carries the statistics
     * tag set in trackForgetPasswordClick.
     */
    private BaseClickListener clickListener = new LoginButtonsClickListener(this);
    private LoginCallback loginCallback = new LoginResultCallback(this);
    /**
     * Set at the end of onViewCreatedImpl from the activity's named system service; submitLogin
     * sends the request through it.
     */
    private LoginApi loginService;
    
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
    	super.onCreateImpl(savedInstanceState);
    	setSlideable(true);
    	setAnimType(AnimType.ANIM_NONE);
    	
    }
    
    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.layout_login, null);
        return contentView;
    }
    
    @Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		
		bgView = (ImageView) view.findViewById(R.id.login_bg_view);
		
		phoneEdit = (CleanableEditText) view.findViewById(R.id.login_phone_edit);
		phoneEdit.setLeftIcon(R.drawable.login_phone);
		// Eleven matches the length updateSubmitState requires before submit is enabled.
		phoneEdit.setMaxLength(11);
		phoneEdit.setHint(getString(R.string.login_hint_phone_number));
		phoneEdit.setHintTextColor(0xffc9c8ce);
		phoneEdit.getEditText().setTextColor(0xff808080);
		phoneEdit.addTextChangedListener(textWatcher);
		phoneEdit.setInputType(195);
		phoneEdit.setDigist("1234567890");
		passwordEdit = (CleanableEditText) view.findViewById(R.id.login_password_edit);
		passwordEdit.setLeftIcon(R.drawable.login_password);
		passwordEdit.setHint(getString(R.string.login_hint_password));
		passwordEdit.setHintTextColor(0xffc9c8ce);
		passwordEdit.getEditText().setTextColor(0xff808080);
		passwordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEdit.addTextChangedListener(new LoginInputWatcher(this));
		
		forgetPasswordTxt = view.findViewById(R.id.login_forget_password_txt);
		forgetPasswordTxt.setOnClickListener(clickListener);
		submitBtn = view.findViewById(R.id.login_submit_btn);		
		submitBtn.setOnClickListener(clickListener);
		registBtn = view.findViewById(R.id.login_regist_btn);
		registBtn.setOnClickListener(clickListener);
		
		resizeLayout = (ResizeLayout) view.findViewById(R.id.login_layout);
		// Any touch on the layout hides the keyboard, and a change in its height shows or hides
		// the register button.
		resizeLayout.setOnTouchListener(new KeyboardHideListener(this));
		resizeLayout.setOnResizeListener(new LoginResizeListener(this));
		
		// Runs once with both fields empty, so submit starts disabled.
		updateSubmitState();
		loginService = (LoginApi) getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
		trackForgetPasswordClick();		
	}
    
    /**
     * Tags the forgot-password view's id on the shared click listener; it reads forgetPasswordTxt,
     * so the views must be found first.
     */
    public void trackForgetPasswordClick(){
    	if (clickListener != null){
    		clickListener.setStatTag(forgetPasswordTxt.getId(), "b_forgetpwd");
    	}
    	
    }
    
    /**
     * Validates in a fixed order and stops at the first problem, focusing the offending field and
     * showing a toast: empty phone, phone rejected by HtmlTextUtil.isPhoneNumber, empty password,
     * no network. Only when all pass does it start the login and hide the keyboard.
     */
    void submitLogin() {
    	// Surrounding spaces and every hyphen are removed before checking, e.g. " 138-1234-5678 "
    	// becomes 13812345678.
    	String phone = phoneEdit.getText().toString().trim().replace("-", "");
    	// The password is trimmed, so one made only of spaces counts as empty.
    	String password = passwordEdit.getText().toString().trim();
    	if (TextUtils.isEmpty(phone)) {
    		InputUtils.focusInput(phoneEdit);
    		Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	
    	if (!HtmlTextUtil.isPhoneNumber(phone)) {
    		InputUtils.focusInput(phoneEdit);
    		Toast.makeText(getActivity(), "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	if (TextUtils.isEmpty(password)) {
    		InputUtils.focusInput(passwordEdit);
    		Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	if (!NetworkProvider.getInstance().getNetworkSensor().isNetworkAvailable()){
    		Toast.makeText(getActivity(), "当前网络无连接", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	
    	// Results come back through loginCallback, whose start, success and failure handlers post
    	// UI updates for this fragment.
    	loginService.login(phone, password, loginCallback);
    	ScreenUtils.hideKeyboard(getActivity());    	
    }
    
    /**
     * Enables submit only when the raw phone text has at least 11 characters and the password is
     * non-empty; a 10-digit phone keeps it disabled whatever the password. Unlike submitLogin it
     * counts untrimmed text, so spaces or hyphens count toward the 11.
     */
    void updateSubmitState() {
    	String phone = phoneEdit.getText().toString();
    	String password = passwordEdit.getText().toString();
    	if (phone.length() < 11 || password.length() <= 0) {
    		// Clickable, focusable and enabled change together, so a disabled button neither
    		// responds nor takes focus.
    		submitBtn.setClickable(false);
    		submitBtn.setFocusable(false);
    		submitBtn.setEnabled(false);
    		
    	} else {
    		submitBtn.setClickable(true);
    		submitBtn.setFocusable(true);
    		submitBtn.setEnabled(true);
    	}    	
    }
    
    @Override
    public void onResumeImpl() {
    	super.onResumeImpl();
    	if (bgView != null) {
    	}
    }
    
}
