/*
 * Parses the grade reply for OpearDetailActivity and, only on code 200, passes the whole response
 * to showGradeDetail. Network errors and other codes leave the bars as they were and show no
 * message.
 */
package com.pellevel.youxiclient.module.opear;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetGradeDetailResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Shows the grades the user gave this opera on the four bars.
 */
class opearDetailActivityGradeStringCallback extends StringCallback {
    final OpearDetailActivity activity;

    opearDetailActivityGradeStringCallback(OpearDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        GetGradeDetailResponse grades = new Gson().fromJson(response, GetGradeDetailResponse.class);
        if (grades.status.errorCode == 200) {
            activity.showGradeDetail(grades);
        }
    }
}
