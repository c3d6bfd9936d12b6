/*
 * Abstract fragment that calls loadData each time it is marked visible to the user and keeps a
 * visibility flag. It reports page start and end to TalkingData, reads two optional string
 * arguments, and reuses one Toast.
 */
package com.pellevel.youxiclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.tendcloud.tenddata.TCAgent;

/**
 * Fragment 基类，可见时懒加载数据
 */
public abstract class BaseFragment extends Fragment {
    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visible hint triggers a load, so subclasses must tolerate loadData running
        // repeatedly.
        if (getUserVisibleHint()) {
            userVisible = true;
            lazyLoad(); //实现数据的懒加载
        } else {
            userVisible = false;
            onUserInvisible();
        }

    }

    protected void lazyLoad() {
        loadData();
    }

    protected void onUserInvisible() {
    }


    protected abstract void loadData();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onPageStart(getActivity(), getClass().getSimpleName());
        // Without arguments, param1 and param2 stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        TCAgent.onPageEnd(getActivity(), getClass().getSimpleName());
        super.onDestroy();
    }

    /**
     * the arg name of param1
     */
    private static final String ARG_PARAM1 = "ARG_PARAM1";
    /**
     * the arg name of param2
     */
    private static final String ARG_PARAM2 = "ARG_PARAM2";

    protected String param1;
    protected String param2;

    private Toast toast = null;

    public void showToast(String msg) {
        // One Toast is reused, so rapid calls replace its text instead of queuing new toasts; its
        // context comes from the first call.
        if (toast == null) {
            toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public void loginOverDueOrOtherDevLogin(int errorcode, int requestcode) {
        // Unlike BaseActivity's version, no message is shown before opening login.
        if (401 == errorcode || 1213145 == errorcode) {
            Intent it = new Intent(getActivity(), NewLoginActivity.class);
            startActivityForResult(it, requestcode);
        }
    }

}
