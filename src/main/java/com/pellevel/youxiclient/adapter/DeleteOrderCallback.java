/*
 * Receives the server's reply to an order deletion. When the body's status code is 200, it removes
 * the order at the stored position from the adapter's list, refreshes the list and shows a success
 * toast; any other code leaves the list unchanged.
 */
package com.pellevel.youxiclient.adapter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class DeleteOrderCallback extends StringCallback {
    final MyOrderAdapter adapter;

    /**
     * Index captured when the delete button was bound; it must still point at the same order when
     * the reply arrives.
     */
    final int position;

    DeleteOrderCallback(MyOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Request request, Exception e) {

    }
    public void handleResponse(String response) {
        LogUtils.e("MyOrderAdapter", response);
        BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);

        switch (baseResponse.getStatus().getErrorCode()) {
            case 200://正常返回
                adapter.list.remove(position);
                adapter.notifyDataSetChanged();
                Toast.makeText(adapter.context, "删除成功", Toast.LENGTH_SHORT).show();

                break;
            default:
                break;
        }
    }
}
