/*
 * Loads one page of the points history into NewIntegralActivity. Both the pull-down and the
 * pull-up refresh indicators are stopped on success and on error, whichever of them started the
 * load. The parsed reply is kept in the activity's flowBean. On code 200 the rows go into records
 * and the list view is updated; any other code shows the server's error text.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.IntegralFlowAdapter;
import com.pellevel.youxiclient.bean.IntegralFlowBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class IntegralFlowCallback extends StringCallback {
    final NewIntegralActivity activity;
    IntegralFlowCallback(NewIntegralActivity activity) { this.activity = activity; }
    @Override public void onResponse(Object response) { applyFlowList(((String) response)); }

    @Override public void onError(Request request, Exception e) {
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
        activity.showToast(activity.getString(R.string.has_false));
    }

    public void applyFlowList(String response) {
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
        LogUtils.d("NewIntegralActivity", response);
        Gson gson = new Gson();
        activity.flowBean = gson.fromJson(response, IntegralFlowBean.class);
        switch (activity.flowBean.getStatus().getErrorCode()) {
            default:
                activity.showToast(activity.flowBean.getStatus().getErrorText());
                return;
            case 200:
                // Page 1 counts as a fresh load. For example, after pages 1 to 3 were shown,
                // loading page 1 again leaves only that page's rows, while loading page 4 adds its
                // rows to the ones already there.
                if (activity.page == 1) {
                    activity.records.clear();
                    activity.records.addAll(activity.flowBean.getBody().getList());
                } else {
                    activity.records.addAll(activity.flowBean.getBody().getList());
                }
                // The adapter is created on the first successful load and bound to the records
                // list. Later loads only notify it that the list it was built with has changed.
                if (activity.recordAdapter == null) {
                    activity.recordAdapter = new IntegralFlowAdapter(activity, activity.records);
                    activity.recordList.setAdapter(activity.recordAdapter);
                } else {
                    activity.recordAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
