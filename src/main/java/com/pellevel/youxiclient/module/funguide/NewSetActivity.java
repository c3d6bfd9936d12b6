/*
 * Settings screen: it shows the masked phone number, the birthday and the cache size, and sends
 * taps to the logout, clear-cache, password, address, about, feedback and birthday handlers.
 * onCreate reads the current user from stored preferences first, because loadData reads the phone
 * and birthday from it. The cache size adds up a local file path, the main Fresco disk cache and
 * an image folder, and clearing removes those same sources. A birthday can be set only once from
 * here: picking a date posts it, and success locks the row. One shared Timer closes the "cache
 * cleared" dialog after two seconds and is cancelled when the screen closes.
 */
package com.pellevel.youxiclient.module.funguide;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.BaseResult;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.util.ImageCatchUtil;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.PopuWindowUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.callback.Callback;
import com.pellevel.youxiclient.widget.datepick.TimePickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class NewSetActivity extends BaseActivity {

    private LinearLayout clearCacheLayout;
    private LinearLayout updatePswLayout;
    private LinearLayout addressLayout;
    private LinearLayout aboutLayout;
    private LinearLayout feedbackLayout;
    private TextView titleLeftText;
    private TextView titleText;
    private ImageView pswIcon;
    private ImageView addressIcon;
    private ImageView aboutIcon;
    private ImageView feedbackIcon;
    private TextView exitLoginText;
    private TextView phoneText;
    /**
     * 缓存大小
     */
    TextView cacheText;
    /**
     * Created on first use by showCacheClearedDialog and set back to null when cancelled in finish
     * or onDestroy.
     */
    Timer clearTimer;
    TimePickerView timePicker;
    TextView birthText;
    LinearLayout birthLayout;

    /**
     * Read once in onCreate. It supplies the token, phone and birthday used on this screen.
     */
    private GetUserDetail user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new);
        user = SharedPreferenceUtil.getInstance("USERINFO").getNowUser();
        initViews();
        loadData();
    }

    private void initViews() {
        // Runs before loadData, which attaches the select listener to this picker. The year range
        // is the current year minus 100 up to the current year, for example Y-100 to Y. The picker
        // starts on today and its wheels do not wrap around.
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        timePicker.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        timePicker.setTime(new Date());
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
    }

    /**
     * Despite its name, this method finds and binds views and listeners. It reads the cache size
     * and user fields already loaded.
     */
    private void loadData() {
        initTitleBar();
        phoneText = (TextView) findViewById(R.id.tv_user_phone);
        exitLoginText = (TextView) findViewById(R.id.tv_exit_login);
        birthText = (TextView) findViewById(R.id.tv_user_birth);
        cacheText = (TextView) findViewById(R.id.tv_cache);
        birthLayout = (LinearLayout) findViewById(R.id.llt_birth);
        clearCacheLayout = (LinearLayout) findViewById(R.id.llt_clear_cache);
        updatePswLayout = (LinearLayout) findViewById(R.id.llt_update_psw);
        addressLayout = (LinearLayout) findViewById(R.id.llt_address);
        aboutLayout = (LinearLayout) findViewById(R.id.llt_about);
        feedbackLayout = (LinearLayout) findViewById(R.id.llt_feedback);
        pswIcon = (ImageView) findViewById(R.id.img_update_psw);
        addressIcon = (ImageView) findViewById(R.id.img_receive_address);
        aboutIcon = (ImageView) findViewById(R.id.img_about);
        feedbackIcon = (ImageView) findViewById(R.id.img_feedback);
        // 1048576 is the number of bytes in a mebibyte. The formatted value gets an "M" suffix.
        cacheText.setText(Utils.priceToOne2(getCacheSize(), 1048576L) + "M");
        // A leading minus sign is removed, so the label shows the value without its sign.
        if(cacheText.getText().toString().startsWith("-")){
            cacheText.setText(cacheText.getText().toString().substring(1));
        }
        if (!TextUtils.isEmpty(user.phone)) {
            // Only an 11-character phone number is masked, keeping the first three and last three
            // characters. For example, 13812345678 becomes 138*****678. Other lengths leave the
            // label as it is.
            if (user.phone.length() == 11) {
                phoneText.setText(user.phone.substring(0, 3) + "*****" + user.phone.substring(8));
            }
        }

        //exit
        exitLoginText.setOnClickListener(new NewSetClearListener(this));

        //clear cache
        clearCacheLayout.setOnClickListener(new NewSetSwitchListener(this));

        //updatePassword
        updatePswLayout.setOnClickListener(new NewSetUpdatePswListener(this));

        //address
        addressLayout.setOnClickListener(new NewSetReceiveAddressListener(this));

        //about
        aboutLayout.setOnClickListener(new NewSetAboutUsListener(this));

        //feedback
        feedbackLayout.setOnClickListener(new NewSetFeedBackListener(this));

        // The label shows the date as formatDate gives it, while the server gets the
        // Utils.formattime form of the same date.
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                birthText.setText(formatDate(date));
                updateBirthday(Utils.formattime(date));
            }
        });

        //birthday
        birthLayout.setOnClickListener(new NewSetShowPickerListener(this));

        // A stored birthday is shown and the row is made non-clickable, so the picker cannot open
        // again.
        if (!TextUtils.isEmpty(user.brithday)) {
            birthText.setText(Utils.formattime5(Utils.toDate(user.brithday)));
            birthLayout.setClickable(false);
        }
    }

    /**
     * Builds a new SimpleDateFormat on each call with the default locale, giving year年month月day日
     * with two-digit month and day.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }


    /**
     * Returns a raw total that loadData formats for display.
     */
    private double getCacheSize() {
        // json cache
        double jsonCacheSize = 0.0;
        File file = new File(Utils.getLocalPath());
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The JSON part uses available() on the stream as the file size. If the path is a
                // directory, opening it throws and this part counts as 0.
                jsonCacheSize = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
                jsonCacheSize = 0.0;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        double cache = 0;
        // Any exception while measuring the Fresco or folder caches leaves cache at 0, so the JSON
        // size is dropped as well.
        try {
            // disk cache
            final long diskCacheSize = Fresco.getImagePipelineFactory().getMainDiskStorageCache().getSize();
            // total cache size
            cache = ImageCatchUtil.getFolderSize(
                    new File(ImageCatchUtil.getInstance().ImageExternalCatchDir))
                    + diskCacheSize + jsonCacheSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }


    /**
     * Anchors the logout confirmation on the title's left label, which initTitleBar has already
     * found.
     */
    final void showAlertPopup() {
        getpopuwindow(titleLeftText);
    }

    /**
     * The popup fills the screen and is centred on the given view. Cancel and the background
     * layout close it, and confirm goes to NewSetLogoutListener, with each listener given the
     * popup instance.
     */
    public void getpopuwindow(View view) {
        View ritem = LayoutInflater.from(this).inflate(R.layout.alert, null);
        Button cancel = (Button) ritem.findViewById(R.id.alert_cancel_btn);
        Button confirm = (Button) ritem.findViewById(R.id.alert_confirm_btn);
        RelativeLayout rl = (RelativeLayout) ritem.findViewById(R.id.bj_popu);
        final PopupWindow popupWindow = PopuWindowUtils.getPopuWindow().showPopupWindow(this, ritem);
        popupWindow.setWidth(Utils.getScreenWidth(this));
        popupWindow.setHeight(Utils.getScreenHeight(this));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        cancel.setOnClickListener(new NewSetPopupCancelListener(this, popupWindow));
        confirm.setOnClickListener(new NewSetLogoutListener(this, popupWindow));

        // 点击外部区域关闭弹框
        rl.setOnClickListener(new NewSetPopupDismissListener(this, popupWindow));

    }


    final void showClearCacheDialog() {
        // The message is empty and the button reads "清除缓存". NewSetCacheClearCallback handles the
        // confirm action.
        com.pellevel.youxiclient.view.AlertPopup.showPopup(this, "", "清除缓存", null, new NewSetCacheClearCallback(this));
    }

    /**
     * Clears the same sources that getCacheSize measures, plus the image memory cache. The local
     * path is removed only if it exists.
     */
    final void clearCache() {
        Fresco.getImagePipelineFactory().getMainDiskStorageCache().clearAll();
        ImageCatchUtil.getInstance().clearImageDiskCache();
        ImageCatchUtil.getInstance().clearImageMemoryCache();
        File file = new File(Utils.getLocalPath());
        if (file.exists()) {
            deleteRecursively(file);
        }
    }

    /**
     * Walks down into directories and deletes only the plain files. The directories themselves are
     * left in place.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                deleteRecursively(listFiles[i]);
            }
        } else {
            file.delete();
        }
    }

    private void initTitleBar() {
        titleLeftText = (TextView) findViewById(R.id.tv_title_left);
        titleText = (TextView) findViewById(R.id.tv_title);

        titleText.setText("设置");

        titleLeftText.setVisibility(View.VISIBLE);
        titleLeftText.setOnClickListener(new NewSetCloseListener(this));
    }


    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    final void showCacheClearedDialog() {
        // One Timer is shared by all calls; finish() and onDestroy() cancel it.
        if (clearTimer == null) {
            clearTimer = new Timer();
        }
        // The dialog is shown before its content and size are set. The window size is 133 by 111
        // dp, converted to pixels.
        final Dialog clearCacheDialog = new Dialog(this, R.style.register_dialog);
        View dialogContainView = LayoutInflater.from(this).inflate(R.layout.update_psw_comlete, null);
        ImageView iconImg = (ImageView) dialogContainView.findViewById(R.id.img_icon);
        TextView remain1Text = (TextView) dialogContainView.findViewById(R.id.tv_remian_1);
        TextView remain2Text = (TextView) dialogContainView.findViewById(R.id.tv_remian_2);

        iconImg.setImageResource(R.drawable.icon_clear_cache);
        remain1Text.setText("缓存清除成功");
        remain2Text.setVisibility(View.GONE);

        clearCacheDialog.show();
        clearCacheDialog.setContentView(dialogContainView);
        clearCacheDialog.getWindow().setLayout(Utils.dip2px(this, 133.0F), Utils.dip2px(this, 111.0F));
        // NewSetDialogDismissTask runs 2000 ms later on the Timer's own thread, not on the UI
        // thread.
        clearTimer.schedule(new NewSetDialogDismissTask(this, clearCacheDialog), 2000L);
    }

    @Override
    public void finish() {
        // Cancelling drops any pending dismiss task, so none runs after the screen has gone.
        // Setting the field to null lets a later call create a fresh Timer.
        if (clearTimer != null) {
            clearTimer.cancel();
            clearTimer = null;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (clearTimer != null) {
            clearTimer.cancel();
            clearTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Runs only with network and a non-empty token. Otherwise nothing is sent, an error is shown
     * and the label is cleared. birth is the Utils.formattime form of the date, not the display form.
     */
    final void updateBirthday(String birth) {
        if (NetUtil.hasNet(this)
                && !user.accessToken.isEmpty()) {
            // The progress dialog is shown here and dismissed in both callbacks.
            ProgressDialogUtil.showProgress(NewSetActivity.this, "");
            OkHttpUtils.post()
                    .url(WebInterface.updateUserBirth())
                    .addHeader("USER-TOKEN", user.accessToken)
                    .addParams("birthday", birth)
                    .build()
                    .execute(new Callback<BaseResult>() {
                        @Override
                        public BaseResult parseNetworkResponse(Response response, int id) throws Exception {
                            return JSON.parseObject(response.body().string(), BaseResult.class);
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // On failure the label is cleared and the row made clickable again, so
                            // the user can pick a date again.
                            ProgressDialogUtil.dismissProgress();
                            showToast("网络错误，请检查");
                            birthText.setText("");
                            birthLayout.setClickable(true);
                        }

                        @Override
                        public void onResponse(BaseResult response, int id) {
                            ProgressDialogUtil.dismissProgress();
                            // Code 0 locks the row. Any other code shows the server's message and
                            // resets the label and row. A null reply only closes the progress
                            // dialog and leaves the chosen date shown.
                            if (response != null) {
                                if (response.code == 0){
                                    birthLayout.setClickable(false);
                                    showToast("修改成功");
                                } else {
                                    showToast(response.message);
                                    birthText.setText("");
                                    birthLayout.setClickable(true);
                                }
                            }
                        }
                    });
        } else {
            showToast("网络错误，请检查");
            birthText.setText("");
        }
    }
}
