/*
 * First registration step: collects a user name, phone and password with its confirmation, checks
 * them in order, and opens Register_va_Activity with the trimmed values. The view is inflated once
 * and cached in rootView. onCreateView detaches it from any earlier parent before returning it
 * again. Launching the code screen sets clearOnResume, so onResume empties the fields when the
 * user comes back. The agreement row opens AgreementActivity.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.util.Utils;

public class RegisterFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Cached across onCreateView calls so field contents and listeners survive view recreation.
     */
    private View rootView;
    private EditText userNameEdit;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    LinearLayout agreementLayout ;
    /**
     * Set only just before the code screen is launched, and read and reset in onResume.
     */
    private boolean clearOnResume;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent, so the root layout's params are not resolved against the
            // container.
            rootView = inflater.inflate(R.layout.fragment_register, null);
            initViews();
        }
            // A view that still has a parent cannot be added to a new one; Android throws
            // IllegalStateException. Detaching it lets the cached view be reused.
            ViewGroup parent = ( ViewGroup) rootView.getParent();
            if ( parent != null){
            parent.removeView(rootView);
            }
        return rootView;
    }

    /**
     * Requires rootView to be inflated; only onCreateView calls this.
     */
    public void initViews() {
        userNameEdit = (EditText) rootView.findViewById(R.id.user_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.phone);
        passwordEdit = (EditText) rootView.findViewById(R.id.password);
        confirmPasswordEdit = (EditText) rootView.findViewById(R.id.confirm_password);
        agreementLayout = (LinearLayout) rootView.findViewById(R.id.agreement);
        View registerTv = rootView.findViewById(R.id.register);

        registerTv.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    public void clearInputs() {
        userNameEdit.setText("");
        phoneEdit.setText("");
        passwordEdit.setText("");
        confirmPasswordEdit.setText("");
    }



    @Override
    public void onClick(View v) {
        // Each failed check shows one toast and breaks out of the switch, so only the first
        // problem is reported and nothing is launched.
        switch (v.getId()) {

            case R.id.register:
                if (userNameEdit.getText().toString().trim().equals("")){
                    Toast.makeText(getActivity(),"用户名不能为空!",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (phoneEdit.getText().toString().trim().equals("")){
                    Toast.makeText(getActivity(),"手机号不能为空!",Toast.LENGTH_SHORT).show();
                    break;
                }
                // The phone is checked after trimming, matching the trimmed value put in the
                // intent.
                if (!Utils.checkPhone(phoneEdit.getText().toString().trim())){
                    Toast.makeText(getActivity(),"手机号格式不正确!",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (passwordEdit.getText().toString().trim().equals("")){
                    Toast.makeText(getActivity(),"密码不能为空!",Toast.LENGTH_SHORT).show();
                    break;

                }
                // The format check sees the raw text including spaces, while the emptiness check
                // and the value sent onward are trimmed.
                if (!Utils.checkPass(passwordEdit.getText().toString())){
                    Toast.makeText(getActivity(),"密码格式不正确!",Toast.LENGTH_SHORT).show();
                    break;

                }
                // An empty confirmation and a mismatch share one message; both sides are compared
                // after trimming.
                if (confirmPasswordEdit.getText().toString().trim().equals("")
                        ||!passwordEdit.getText().toString().trim().equals(confirmPasswordEdit.getText().toString().trim())){
                    Toast.makeText(getActivity(),"两次输入的密码不一致!",Toast.LENGTH_SHORT).show();
                    break;
                }

                Intent intent = new Intent(getActivity(),Register_va_Activity.class);
                intent.putExtra("username", userNameEdit.getText().toString().trim());
                intent.putExtra("phone",phoneEdit.getText().toString().trim());
                intent.putExtra("password",passwordEdit.getText().toString().trim());
                // Set before launching so the next onResume, on return from the code screen,
                // clears the form.
                clearOnResume = true;
                // Started through the host activity with request code 3000, so the result goes to
                // the activity's onActivityResult.
                getActivity().startActivityForResult(intent,3000);

                break;
            case R.id.agreement:
                startActivity(new Intent(getActivity(),AgreementActivity.class));


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears only on the return from the code screen; other resumes keep the entered fields.
        if (clearOnResume) {
            // Reset before clearing so later resumes leave the fields alone.
            clearOnResume = false;
            clearInputs();
        }
    }
}
