/*
 * Presents a phone-and-password login form and starts the login request. A click on the login
 * button checks the phone field for emptiness and format and the password for emptiness. If those
 * pass, it hashes the password with MD5 and, when the network is available, posts the credentials,
 * with LoginCallback receiving the response. getUserDetail posts a token to the user-detail
 * endpoint and hands both the fragment and the token to GetUserDetailCallback. The inflated view
 * is cached, so the form survives view recreation.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.util.MD5Util;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once in onCreateView and then reused; initViews finds every widget through it, so
     * it must be set before initViews runs.
     */
    private View contentView;

    private EditText phoneEdit;
    private EditText passwordEdit;
    private Button loginButton;

    /**
     * Shows a progress dialog and posts the phone or email together with the already hashed
     * password. The request is asynchronous and this method does not close the dialog, so success,
     * failure and dismissal are all left to LoginCallback, which holds this fragment.
     */
    public void login(final String num, final String password) {
        ProgressDialogUtil.showProgress(getActivity(), "");

        OkHttpUtils.post()
                .url(WebInterface.login())
                .addParams("phoneOrEmail", num)
                .addParams("password", password)
                .build()
                .execute(new LoginCallback(this));
    }

    /**
     * Sends the token as a form parameter named USER-TOKEN rather than as a header, and passes it
     * on to GetUserDetailCallback along with this fragment.
     */
    public void getUserDetail(String token) {
        OkHttpUtils.post()
                .url(WebInterface.getUserDetail())
                .addParams("USER-TOKEN", token)
                .build()
                .execute(new GetUserDetailCallback(this, token));
    }

    @Override
    protected void loadData() {

    }


    public void initViews() {
        phoneEdit = (EditText) contentView.findViewById(R.id.et_login_phone);
        passwordEdit = (EditText) contentView.findViewById(R.id.et_login_password);
        loginButton = (Button) contentView.findViewById(R.id.btn_login);

        contentView.findViewById(R.id.btn_login_forget).setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The login checks run in order and stop at the first failure, so each click shows at most
        // one toast; phone and password are trimmed before every check and before use.
        switch (v.getId()) {
            //登录
            case R.id.btn_login:
                if (phoneEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "手机号不能为空!", Toast.LENGTH_SHORT).show();
                } else if (!Utils.checkPhone(phoneEdit.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "手机号格式不正确!", Toast.LENGTH_SHORT).show();
                } else if (passwordEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    String password = passwordEdit.getText().toString().trim();
                    // Only the MD5 digest of the trimmed password reaches login; for example a
                    // typed " abc " is hashed as "abc".
                    password = MD5Util.encodeByMD5(password);
                    // Without a network connection the click does nothing further here and no
                    // request is made.
                    if (NetUtil.hasNet(getActivity())) {
                        login(phoneEdit.getText().toString().trim(), password);
                    }
                }
                break;
            //忘记密码
            case R.id.btn_login_forget:
                startActivity(new Intent(getActivity(), ForgetPassActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only on the first call keeps the typed phone and password when the fragment's
        // view is recreated; the null root means no parent layout parameters are applied during
        // inflation.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_login, null);
            initViews();
        }
        // A view can have only one parent, so the cached view is detached from its previous
        // container before being returned; re-adding a view that still has a parent throws
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

}
