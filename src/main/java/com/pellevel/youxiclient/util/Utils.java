package com.pellevel.youxiclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pellevel.youxiclient.YouxiApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;

/**
 * App-wide helpers: the logged-in user's stored fields, input checks, date and price text, screen
 * sizes and the soft keyboard.
 */
public class Utils {
    public static final int ADD_FOLLOW = 1;
    public static final int CANCEL_FOLLOW = 2;
    private static long lastClickTime;

    private static SharedPreferences userInfo() {
        return YouxiApplication.getInstance().getSharedPreferences(SharedPreferenceUtil.USERINFO, Context.MODE_PRIVATE);
    }

    /** The stored access token, "" when logged out. */
    public static String getUsrToken() {
        return userInfo().getString("accessToken", "");
    }

    /** The stored user id, 0 when logged out. */
    public static int getUsrId() {
        try {
            return Integer.parseInt(userInfo().getString("userId", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 1 for a member (isVip "1"), else 0. */
    public static int getVipType() {
        return "1".equals(userInfo().getString("isVip", "")) ? 1 : 0;
    }

    /** Keeps the stored count of users followed in step with a follow (ADD_FOLLOW) or unfollow. */
    public static void onFollowStateChange(int change) {
        int count = userInfo().getInt("followCount", 0) + (change == ADD_FOLLOW ? 1 : -1);
        userInfo().edit().putInt("followCount", Math.max(count, 0)).commit();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Mainland mobile number: 11 digits starting with 1 and a second digit of 3 to 9. */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Password: 6 to 20 letters or digits, no special characters. */
    public static boolean checkPass(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,20}");
    }

    /** Query parameters of a url (after the first "?"), values url-decoded. */
    public static HashMap<String, String> handleUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (url == null || url.indexOf('?') < 0) return params;
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /** Encodes a value so that special characters survive as one url query parameter. */
    public static String decodeSpecialChar(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static Date toDate(String time) {
        return DateFormatUtils.toDate(time);
    }

    /** 0 when both dates fall on the same day, else -1 or 1 by order. */
    public static int compareDate(Date a, Date b) {
        if (a == null || b == null) return -1;
        String dayA = format("yyyyMMdd", a), dayB = format("yyyyMMdd", b);
        return Integer.signum(dayA.compareTo(dayB));
    }

    private static String format(String pattern, Date date) {
        return DateFormatUtils.format(pattern, date);
    }

    public static String formattime(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String formattime2(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    public static String formattime3(Date date) {
        return format("MM-dd HH:mm", date);
    }

    public static String formattime5(Date date) {
        return format("yyyy年MM月dd日", date);
    }

    public static String formattime6(Date date) {
        return format("MM-dd", date);
    }

    public static String formattime7(Date date) {
        return format("yyyy.MM.dd", date);
    }

    public static String formattimeForNews(Date date) {
        return format("MM月dd日 HH:mm", date);
    }

    /** The current time in the given pattern. */
    public static String getDateByFormat(String pattern) {
        return format(pattern, new Date());
    }

    /** An amount in hundredths as yuan with two decimals: 12345 gives "123.45". */
    public static String priceTo(double hundredths) {
        return String.format("%.2f", hundredths / 100);
    }

    /** value / unit with two decimals, e.g. bytes over 1024 * 1024 for megabytes. */
    public static String priceToOne2(double value, long unit) {
        return String.format("%.2f", value / unit);
    }

    public static String formatDouble(double value) {
        return String.format("%.2f", value);
    }

    public static String formatInt(int value) {
        return String.valueOf(value);
    }

    /** A folder for the app's photos and files, ending with "/". */
    public static String getLocalPath() {
        Context context = YouxiApplication.getInstance();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The text cut with "..." so that it fits the given number of lines of the view. */
    public static String getSubString(Context context, TextView view, String text, int lines) {
        if (isNullOrEmpty(text)) return "";
        int width = view.getWidth() > 0 ? view.getWidth() : getScreenWidth(context);
        float room = (width - view.getPaddingLeft() - view.getPaddingRight()) * lines;
        TextPaint paint = view.getPaint();
        if (paint.measureText(text) <= room) return text;
        int count = paint.breakText(text, true, Math.max(room - paint.measureText("..."), 0), null);
        return text.substring(0, count) + "...";
    }

    public static void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeSoftInputFromWindow(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** True for a second click within 500 ms of the previous one. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** Whether the app with the given package name is installed. */
    public static boolean isWeixinAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** The file's bytes in Base64, "" when it can't be read. */
    public static String ioToBase64(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }
}
