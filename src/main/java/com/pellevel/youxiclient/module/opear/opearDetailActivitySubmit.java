/*
 * Builds the grade text and submits it once the login check succeeds. Each of the four bar grades
 * is keyed by its bar number, 1 to 4, and a grade of 0 counts as unset and is skipped. The text
 * goes with the current user's id and the opera id to activity.submitGrade. A failed login check
 * sends nothing.
 */
package com.pellevel.youxiclient.module.opear;

import com.pellevel.youxiclient.util.OnClickLoginInterfece;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;

/**
 * Once the login is confirmed, sends the grades of the bars that were set, by type:
 * bars 1 and 3 at 8 and 6 send {'1':'8','3':'6'}.
 */
class opearDetailActivitySubmit implements OnClickLoginInterfece {
    final OpearDetailActivity activity;
    final int grade;

    opearDetailActivitySubmit(OpearDetailActivity activity, int grade) {
        this.activity = activity;
        this.grade = grade;
    }

    @Override
    public void onSuccess(int code, String result) {
        int[] grades = {activity.selectedCountOne, activity.selectedCountTwo,
                activity.selectedCountThree, activity.selectedCountFour};
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < grades.length; i++) {
            if (grades[i] != 0) {
                // The first grade opens the text with "{" and each later grade is preceded by a
                // comma, so only bar 4 at 10 gives {'4':'10'}.
                json.append(json.length() == 0 ? "{" : ",").append("'").append(i + 1).append("':'").append(grades[i]).append("'");
            }
        }
        SharedPreferenceUtil.getInstance("USERINFO");
        // Integer.parseInt throws NumberFormatException if the stored userId is not a decimal
        // number.
        activity.submitGrade(Integer.parseInt(SharedPreferenceUtil.getNowUser().userId), activity.operaId, json.append("}").toString());
    }

    @Override
    public void onFailure(int code, String result) {
    }
}
