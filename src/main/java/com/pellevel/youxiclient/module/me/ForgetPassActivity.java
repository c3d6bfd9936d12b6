/*
 * Collects a phone number and a new password entered twice, checks them in a fixed order, and on
 * success hands the phone and password to RsetPass_va_Activity and closes itself.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.Utils;

/**
 * 修改密码页面
 */
public class ForgetPassActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView backView;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private final String TAG = "ForgetPassActivity";

	/**
	 * Binds the inputs and routes taps on the verify button and the back text to onClick; call it
	 * only after setContentView.
	 */
	public void exitOnDoubleBack() {
		backView = (TextView) this.findViewById(R.id.toolbar_back);
		phoneEdit = (EditText) this.findViewById(R.id.phone);
		passwordEdit = (EditText) this.findViewById(R.id.password);
		confirmEdit = (EditText) this.findViewById(R.id.confirm);
		findViewById(R.id.verify).setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_back:
			onBackPressed();
			break;
		case R.id.verify:
			// Checks run in order and only the first failure is shown as a toast: empty phone,
			// phone format, empty password, password format, then an empty or mismatched
			// confirmation.
			if (phoneEdit.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "手机号不能为空!",
						Toast.LENGTH_SHORT).show();
			} else if (!Utils.checkPhone(phoneEdit.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), "手机号格式不正确!",
						Toast.LENGTH_SHORT).show();
			} else if (passwordEdit.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "密码不能为空!",
						Toast.LENGTH_SHORT).show();
			} else if (!Utils.checkPass(passwordEdit.getText().toString())) {
				Toast.makeText(getApplicationContext(), "密码格式不正确!",
						Toast.LENGTH_SHORT).show();
			} else if (confirmEdit.getText().toString().trim().equals("")
					|| !passwordEdit
							.getText()
							.toString()
							.trim()
							.equals(confirmEdit.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), "两次输入的密码不一致!",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this , RsetPass_va_Activity.class);
				// The extras carry the text exactly as typed, untrimmed. finish() removes this
				// page, so going back from the next screen skips it.
				intent.putExtra("phone", phoneEdit.getText().toString());
				intent.putExtra("password", passwordEdit.getText().toString());
				startActivity(intent);
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968608);
		exitOnDoubleBack();
	}
}
