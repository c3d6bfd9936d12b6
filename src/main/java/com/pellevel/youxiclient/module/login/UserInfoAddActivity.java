/*
 * Lets a user fill in or change their avatar, nickname and gender, starting from the user stored
 * through SharedPreferenceUtil. The avatar comes from one of the AlertPopup choices and then an
 * image crop; the cropped file is Base64-encoded into avatarBase64 and avatarChanged is set.
 * submitInfo decides which update request to send. Each request goes through OkHttpUtils with the
 * user token as a header, and its callback receives this activity. The fromMe extra controls the
 * return button, the back key and how submitInfo validates.
 */
package com.pellevel.youxiclient.module.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.AlertPopup;

import java.io.File;
import java.io.InputStream;

/**
 * 补充用户信息
 */

public class UserInfoAddActivity extends BaseActivity {

    private final String TAG = UserInfoAddActivity.class.getSimpleName();
    ImageView headImageView;
    GetUserDetail userDetail;
    private ImageView returnView;
    private EditText nickNameInput;
    RadioButton manRadio, womanRadio;
    private TextView completeView;

    Uri cropSourceUri;
    Uri photoUri;


    /**
     * 0 means no gender chosen yet; loadUserInfo sets 1 with the man radio checked or 2 with the
     * woman radio checked.
     */
    int gender = 0;

    /**
     * Read from the launching Intent with a default of false. When false, the return button is
     * hidden and the back key is ignored.
     */
    boolean fromMe = false;     //是否是从我的页面进入的
    private boolean flag = false;

    boolean avatarChanged = false;  //头像是否修改
    boolean genderChanged = false;
    /**
     * Empty until a crop result has been decoded; the first-time path refuses to submit while it
     * is empty.
     */
    String avatarBase64 = "";

    /**
     * Folder on external storage; onCreate creates it if it is missing.
     */
    String imageDir = Environment.getExternalStorageDirectory()
            + File.separator + "YouXiAndroidClient";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_info);
        fromMe = getIntent().getBooleanExtra("fromMe", false);
        File img = new File(imageDir);
        if (!img.exists()) {
            // mkdir creates only this last folder, directly under the external storage root.
            img.mkdir();
        }
        initViews();
    }

    private void initViews() {
        returnView = (ImageView) findViewById(R.id.img_return);
        headImageView = (ImageView) findViewById(R.id.img_upload_header);
        nickNameInput = (EditText) findViewById(R.id.et_new_nick_name);
        manRadio = (RadioButton) findViewById(R.id.rb_man);
        womanRadio = (RadioButton) findViewById(R.id.rb_woman);
        completeView = (TextView) findViewById(R.id.tv_complete);
        if (fromMe) {
            returnView.setVisibility(View.VISIBLE);
        } else {
            returnView.setVisibility(View.GONE);
        }
        manRadio.setOnClickListener(new UserInfoAddSelectMaleListener(this));
        womanRadio.setOnClickListener(new UserInfoAddSelectFemaleListener(this));
        completeView.setOnClickListener(new UserInfoAddSubmitClickListener(this));
        headImageView.setOnClickListener(new UserInfoAddAvatarClickListener(this));
        returnView.setOnClickListener(new UserInfoAddCloseClickListener(this));
        loadUserInfo();
    }


    private void loadUserInfo() {
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();
        // With an empty avatar URL the image view keeps its layout default.
        if (!Utils.isNullOrEmpty(userDetail.avatarPictureUrl)) {
            ImageLoadUtils.setHeadUrl(UserInfoAddActivity.this, userDetail.avatarPictureUrl, headImageView);
        }
        // Only stored values 1 and 2 change the radios; any other value leaves both radios as laid
        // out and gender at 0.
        if (userDetail.extInfo.gender == 1) {
            womanRadio.setChecked(false);
            manRadio.setChecked(true);
            gender = 1;
        } else if (userDetail.extInfo.gender == 2) {
            manRadio.setChecked(false);
            womanRadio.setChecked(true);
            gender = 2;
        }
        if (!Utils.isNullOrEmpty(userDetail.userName)) {
            nickNameInput.setText(userDetail.userName);
        }

    }

    /**
     * The two actions are passed as one comma-separated string; AvatarPickCallback, built with
     * this activity, handles the user's choice.
     */
    public void getPopuWindow(View view) {
        AlertPopup.showPopup(this, "设置头像", "拍照,本地选择", null, new AvatarPickCallback(this));
    }

    /**
     * With fromMe set, at most one request is sent per tap, chosen by priority: the nickname if it
     * differs from the stored name, else the gender if it differs, else the avatar if a new crop
     * was decoded; otherwise a toast says nothing changed. For example, a new name plus a new
     * gender sends only updateNickName. On the first-time path avatar, nickname and gender must
     * all be set, checked in that order, and only updateNickName is called.
     */
    final void submitInfo() {
        if (fromMe) {

            if (userDetail.extInfo.gender == gender) {
                genderChanged = false;
            } else {
                genderChanged = true;
            }

            if (!userDetail.userName.equals(nickNameInput.getText().toString().trim())) {
                updateNickName(nickNameInput.getText().toString().trim());
            } else if (genderChanged) {
                updateGender(gender);
            } else if (avatarChanged) {
                uploadAvatar(avatarBase64);
            } else {
                showToastT("您神马都木有修改");
            }
        } else {
            if (TextUtils.isEmpty(avatarBase64)) {
                showToastT("头像不能为空");
            } else if (TextUtils.isEmpty(nickNameInput.getText().toString().trim())) {
                showToastT("昵称不能为空");
            } else if (gender == 0) {
                showToastT("性别不能为空");
            } else {
                updateNickName(nickNameInput.getText().toString().trim());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 291 and 292 both lead to the crop step, and 293 is the crop's own result.
        switch (requestCode) {
            case 291:
                try {
                    // If the pick returns no data, for example a cancel with a null Intent,
                    // getData throws and the method returns before cropping.
                    cropSourceUri = data.getData();
                } catch (Exception e) {
                    return;
                }
            // Reached directly for 292, or by fall-through from 291 once cropSourceUri is set; the
            // resultCode check covers both cases.
            case 292:
                if (resultCode == RESULT_OK) {

                    // Asks a crop activity for a square 120 by 120 JPEG written to photoUri rather
                    // than returned in the Intent, then waits for request 293.
                    Intent cropPhotoIntent = new Intent("com.android.camera.action.CROP");
                    cropPhotoIntent.setDataAndType(cropSourceUri, "image/*");
                    cropPhotoIntent.putExtra("crop", "true");
                    cropPhotoIntent.putExtra("aspectX", 1);
                    cropPhotoIntent.putExtra("aspectY", 1);
                    cropPhotoIntent.putExtra("outputX", 120);
                    cropPhotoIntent.putExtra("outputY", 120);
                    cropPhotoIntent.putExtra("scale", true);
                    cropPhotoIntent.putExtra("output", photoUri);
                    cropPhotoIntent.putExtra("return-data", false);
                    cropPhotoIntent.putExtra("scale", true);
                    cropPhotoIntent.putExtra("scaleUpIfNeeded", true);
                    cropPhotoIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    cropPhotoIntent.putExtra("noFaceDetection", true);
                    startActivityForResult(cropPhotoIntent, 293);
                }
                break;
            case 293:
                if (resultCode == RESULT_OK) {
                    // The cropped file is shown first, then decoded from photoUri; only a
                    // successful decode and encode set avatarBase64 and avatarChanged.
                    ImageLoadUtils.setHeadUrl(this, photoUri.toString(), headImageView);
                    //获取裁剪后的图片，并显示出来
                    try {
                        InputStream in = getContentResolver().openInputStream(photoUri);
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            avatarBase64 = Utils.Bitmap2StrByBase64(bitmap);
                            avatarChanged = true;
                        } finally {
                            if (in != null) {
                                in.close();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Sends nothing unless there is network and a non-empty user token; the token goes in the
     * USER-TOKEN header.
     */
    private void updateNickName(String nick) {
        if (NetUtil.hasNet(this) && !Utils.isNullOrEmpty(Utils.getUsrToken())) {
            OkHttpUtils
                    .post()
                    .url(WebInterface.updateUserNickName())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("userName", nick)
                    .build()
                    .execute(new UserInfoAddNameCallback(this, nick));

        }
    }

    /**
     * Sends the gender as text, so 2 becomes "2", to WebInterface.updateUserNickName(), and hands
     * the choice to the callback. The same network and token conditions as the other updates
     * apply.
     */
    void updateGender(int choice) {
        if (NetUtil.hasNet(this) && !Utils.isNullOrEmpty(Utils.getUsrToken())) {
            OkHttpUtils
                    .post()
                    .url(WebInterface.updateUserNickName())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("gender", choice + "")
                    .build()
                    .execute(new UserInfoAddGenderCallback(this, choice));

        }
    }

    /**
     * Posts the Base64 text from the crop step as pictureData, under the same network and token
     * conditions.
     */
    public void uploadAvatar(String pictureData) {
        if (NetUtil.hasNet(this) && !Utils.isNullOrEmpty(Utils.getUsrToken())) {
            OkHttpUtils
                    .post()
                    .url(WebInterface.updateAvatarPicture())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("pictureData", pictureData)
                    .build()
                    .execute(new UserInfoAddAvatarCallback
                            (this));
        }
    }

    @Override
    public void onBackPressed() {
        if (fromMe) {
            super.onBackPressed();
        }
    }
}
