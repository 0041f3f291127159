/*
 * Collects the phone number and code for the register or reset flow and sends taps to
 * RegisterVerifyFragment. The next button validates locally and opens PasswordFragment for result
 * with request code 200, passing the fragment's type plus the phone and code. The send button asks
 * the fragment to request a code.
 */
package com.meltatia.user.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.core.base.utils.Util;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class RegisterVerifyDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener {
    private EditText mPhoneView, mCodeView;
    private RegisterVerifyFragment mFragment;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_register_verify;
    }

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (RegisterVerifyFragment) getFragment();
    }

    @Override
    public void initWidget() {
        mPhoneView = get(R.id.et_phone);
        mCodeView = get(R.id.et_code);
        setOnClickListener(this, R.id.tv_next, R.id.tv_send_code);
    }

    @Override
    public void onClick(View view) {
        // Both fields are read before the switch for either button, so the send tap also reads the
        // code field.
        String phone = mPhoneView.getText().toString();
        String code = mCodeView.getText().toString();
        switch (view.getId()) {
            case R.id.tv_next:
                // The phone is checked before the code. The code only has to be non-empty here,
                // because it is sent to the server later together with the password.
                if (StringUtils.isEmpty(phone) || !Util.getInstance().checkPhone(phone)) {
                    UIUtils.showToastSafe("手机号不正确");
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    UIUtils.showToastSafe("验证码不能为空");
                    return;
                }
                // Request code 200 is the value that RegisterVerifyFragment.onFragmentResult
                // matches to close the flow after a reset.
                mFragment.startForResult(PasswordFragment.newInstance(mFragment.getType(), phone, code), 200);
                break;
            case R.id.tv_send_code:
                mFragment.getVerificationCode(phone);
                break;
        }
    }

    /**
     * Lets the fragment attach the countdown to this button after a code request.
     */
    public TextView getCodeView() {
        return get(R.id.tv_send_code);
    }
}
