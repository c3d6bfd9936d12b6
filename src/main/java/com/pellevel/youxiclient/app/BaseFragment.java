/*
 * Base for tab fragments. onCreate copies two optional string arguments into param1 and param2.
 * setUserVisibleHint records visibility and then calls onUserVisible, which by default runs the
 * subclass's loadData, or onUserInvisible, which does nothing.
 */
package com.pellevel.youxiclient.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * A simple {@link Fragment} subclass.
 */
public abstract class BaseFragment extends Fragment {

    private Toast toast = null;
    protected boolean userVisible;
    protected String param1;
    protected String param2;

    protected abstract void loadData();

    protected void onUserVisible() {
        loadData();
    }

    protected void onUserInvisible() {

    }

    public BaseFragment() {
    }

    public void showToast(String msg){
        // One Toast is created lazily and then reused with new text, so repeated calls do not
        // build a new toast per message.
        if(toast == null){
            toast = Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("ARG_PARAM1");
            param2 = getArguments().getString("ARG_PARAM2");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // loadData runs each time the hint turns true, so it can run more than once for the same
        // fragment.
        if (getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }
}
