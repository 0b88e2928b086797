/*
 * Watches the phone field on the account step. Each edit shows or hides the clear button. When the
 * text holds eleven characters after dashes are removed, a valid number starts the registration
 * check through loadData; any other eleven-character text clears phoneValid, disables sending and
 * shows a toast. Any other length also clears phoneValid and disables the send-code button. After
 * every change the fragment's checkInput runs.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.cyvorio.teacher.base.util.HtmlTextUtil;
import com.cyvorio.teacher.base.util.InputUtils;
import com.solsabex.framework.network.ResponseResult;

class PhoneTextWatcher implements TextWatcher {

  PhoneTextWatcher(RegistStepAccountFragment fragment) {
    this.fragment = fragment;
  }

  final RegistStepAccountFragment fragment;

  private int previousLength;

  @Override
  public void afterTextChanged(Editable s) {
    fragment.checkInput();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
                                int after) {
    previousLength = s.length();
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s.length() > 0) {
      fragment.clearPhoneView.setVisibility(View.VISIBLE);
    } else {
      fragment.clearPhoneView.setVisibility(View.GONE);
    }
    // Dashes do not count toward the length, so text with two dashes and eleven digits still
    // reaches the check below.
    String curText = s.toString().replace("-", "");

    if (curText.toString().length() == 11) {
      if (HtmlTextUtil.isPhoneNumber(curText.toString())) {
        //检查是否被注册
        fragment.loadData(160, 0, new ResponseResult());
      }else{
        // A number of the right length that fails the pattern disables sending, warns the user and
        // refocuses the field.
        fragment.phoneValid = false;
        fragment.setSendCodeEnabled(fragment.phoneValid);
        Toast.makeText(fragment.getActivity(), "请填写正确的手机号码", Toast.LENGTH_SHORT)
                .show();
        InputUtils.focusInput(fragment.phoneText);
      }
    } else {
      // Any length other than eleven, such as ten digits, keeps sending disabled.
      fragment.phoneValid = false;
      fragment.setSendCodeEnabled(fragment.phoneValid);
    }
  }
}
