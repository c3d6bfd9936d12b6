/*
 * Decides whether a user is signed in, opens the login screen when not, and passes outcomes to one
 * shared OnClickLoginInterfece. isLogin and getUserDetail both store the caller's listener in the
 * static loginInterfece, so each call replaces the previous listener. loginreslut(true) is what
 * notifies it of success. getUserDetail checks the stored access token with a server request, and
 * the login screens are started with request code 1000 so the calling Activity gets a result back.
 */
package com.pellevel.youxiclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.module.me.OnPasswordUpdateListener;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

public class LoginUtils {
    /**
     * Cached current user, re-read from preferences by isLogin and onUpdatePassSucess.
     */
    public static GetUserDetail user;
    public static final String  TAG = "LoginUtils";

    /**
     * The context must be an Activity; when the stored user is not logged in, this returns false
     * and starts login for result 1000.
     */
    public static boolean isLogin(Context context, OnClickLoginInterfece loginInterfece) {
        LoginUtils.loginInterfece = loginInterfece;
        // Called for USERINFO before getNowUser reads the stored user.
        SharedPreferenceUtil.getInstance("USERINFO");
        user = SharedPreferenceUtil.getNowUser();
        if (!user.isLogin) {
            Intent intent = new Intent(context, NewLoginActivity.class);
            ((Activity) context).startActivityForResult(intent, 1000);
            return false;
        }
        return user.isLogin;
    }

   public static OnClickLoginInterfece loginInterfece;

    /**
     * A false result notifies nobody; a true one calls onSuccess with code 0 and an empty string.
     */
    public static void loginreslut(boolean result) {
        if (result) {
            if (loginInterfece != null) loginInterfece.onSuccess(0, "");
        }

    }

    /**
     * 获取用户信息
     */
    public static void getUserDetail(final Context context, OnClickLoginInterfece loginInterfece) {
        LoginUtils.loginInterfece = loginInterfece;
        SharedPreferenceUtil.getInstance("USERINFO");
        // The empty default means a missing token takes the else branch and goes straight to
        // login.
        String accessToken = SharedPreferenceUtil.getStringData("accessToken", "");
        if (!accessToken.isEmpty()) {
//有accessToken
            OkHttpUtils.post().url(WebInterface.getUserDetail()).addParams("USER-TOKEN", accessToken).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    // A network error reaches onFailure with code 0 and the exception's text.
                    if (LoginUtils.loginInterfece != null) LoginUtils.loginInterfece.onFailure(0, String.valueOf(e));
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, response);
                    final GetUserDetailResponse response1 = new Gson().fromJson(response, GetUserDetailResponse.class);
                    // Code 200 reports success and 401 opens the login screen. Any other code
                    // leaves the callback uncalled.
                    switch (response1.status.errorCode) {
                        case 200:
                            loginreslut(true);
                            break;
                        case 401:
                            Intent intent = new Intent(context, NewLoginActivity.class);
                            ((Activity) context).startActivityForResult(intent, 1000);
                            break;
                        default:

                            break;
                    }
                }
            });
        } else {
            // Without a token no callback fires; only the login screen opens.
            LogUtils.d("这是" , "空的");
            Intent intent = new Intent(context, NewLoginActivity.class);
            ((Activity) context).startActivityForResult(intent, 1000);
        }
    }



    /** A login callback that only wants to hear of success. */
    public static abstract class GuestLoginListener implements OnClickLoginInterfece {
        /**
         * Called for every onSuccess, whatever its code.
         */
        public abstract void onUserLogin();

        @Override
        public void onSuccess(int code, String result) {
            onUserLogin();
        }

        /**
         * Failures are ignored on purpose, so guests see nothing.
         */
        @Override
        public void onFailure(int code, String result) {
        }
    }

    /** After a password change the stored login is dropped, and the listener closes its screen. */
    public static void onUpdatePassSucess(Context context, OnPasswordUpdateListener listener) {
        // The user is re-read after clearing so the cached user matches the emptied store.
        SharedPreferenceUtil.getInstance(SharedPreferenceUtil.USERINFO).clearUserinfo();
        user = SharedPreferenceUtil.getNowUser();
        listener.setTranslucentNavigation(true);
    }

    /**
     * Plain startActivity, so unlike the other login paths no result comes back.
     */
    public static void goToLoginPage(Activity activity) {
        Intent intent = new Intent(activity, NewLoginActivity.class);
        activity.startActivity(intent);
    }

}
