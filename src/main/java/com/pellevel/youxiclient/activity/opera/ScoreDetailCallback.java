/*
 * Fills the score screen with an earlier grade from the server. The JSON reply is parsed by Gson
 * into a GetGradeDetailBean. Code 200 with a non-empty list uses the first entry; 401 and 1213145
 * go to the shared login handling with request code 273, and other codes show the server's error
 * text. A network failure shows a generic error string.
 */
package com.pellevel.youxiclient.activity.opera;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.GetGradeDetailBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ScoreDetailCallback extends StringCallback {
    final OperaScoreActivity activity;

    ScoreDetailCallback(OperaScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String response1;
        response1 = (String)response;
        handleResponse(response1);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToastT(activity.getString(R.string.has_false));
    }

    public void handleResponse(String response) {
        LogUtils.e("OperaScoreActivity",response);
        Gson gson = new Gson();
        GetGradeDetailBean baseBean = gson.fromJson(response,GetGradeDetailBean.class);

        switch (baseBean.getStatus().getErrorCode()){
            case 200:
                if(null != baseBean.getBody().getList()&& baseBean.getBody().getList().size()>0 ) {
                    // Grades below 2, an empty list or a null list leave the rating view
                    // unchanged.
                    if (baseBean.getBody().getList().get(0).getGrade() >= 2) {
                        // If the grade is an integer, the division truncates, so 7 becomes 7/2*2 =
                        // 6 and odd grades drop to the even value below.
                        activity.score = baseBean.getBody().getList().get(0).getGrade()/2*2;
                        activity.starRatingView.setRating(activity.score);
                        activity.showScore(activity.score);
                    }
                }
               break;
            case 401:
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(baseBean.getStatus().getErrorCode(), 273);
                break;
            default:
                Toast.makeText(activity,baseBean.getStatus().getErrorText(),Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
