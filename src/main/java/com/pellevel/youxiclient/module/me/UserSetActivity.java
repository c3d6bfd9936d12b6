/*
 * Lets the signed-in user edit their profile and avatar, starting from the user record read
 * through SharedPreferenceUtil. onCreate binds the views in exitOnDoubleBack and then fills them
 * in loadUserInfo; both methods need the views, so this order must hold. Tapping the avatar opens
 * a bottom popup whose listeners start the image picking; onActivityResult reads the image file at
 * tempImageUri, Base64-encodes it and passes it to uploadAvatar. The confirm button sends the four
 * trimmed text fields through updateProfile. Both uploads need network access and a non-empty
 * access token, and they report back through callback objects that receive this activity.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.PhotoUtils;
import com.pellevel.youxiclient.util.PopuWindowUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.io.File;
import java.io.InputStream;

public class UserSetActivity extends BaseActivity implements View.OnClickListener
{
    private EditText wechatInput;
    private EditText userNameInput;
    private EditText descriptionInput;
    private EditText recommendationInput;

    SimpleDraweeView avatarView;
    String pictureBase64;
    FrameLayout popupParent;
    /**
     * Loaded in loadUserInfo and read by both upload methods for its access token, so those
     * methods depend on loadUserInfo having run first.
     */
    private GetUserDetail userDetail;
    private final String logTag = UserSetActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set);
        exitOnDoubleBack();

        loadUserInfo();
    }


    /**
     * Posts the encoded picture with the token in the USER-TOKEN header. It returns without
     * feedback when there is no network or the token is empty. The progress dialog shown here is
     * left for UploadAvatarCallback to handle.
     */
    public void uploadAvatar(String pictureData)
    {
        if (!NetUtil.hasNet(getApplicationContext()))
        {
            return;
        }
        if (userDetail.accessToken.isEmpty())
        {
            return;
        }

        // Uses the application context for the progress dialog, whereas updateProfile passes the
        // activity itself.
        ProgressDialogUtil.showProgress(getApplicationContext(), "");
        String url = WebInterface.updateAvatarPicture();
        OkHttpUtils.post()
                .url(url)
                .addHeader("USER-TOKEN", userDetail.accessToken)
                .addParams("pictureData", pictureData)
                .build()
                .execute(new UploadAvatarCallback(UserSetActivity.this));
    }


    /**
     * Sends all four profile fields in one form post, even ones the user left blank, as empty
     * strings. It is gated the same way as uploadAvatar and ends in UpdateProfileCallback.
     */
    public void updateProfile(String recommendation,String wechat,String userName,String description)
    {
        if (!NetUtil.hasNet(getApplicationContext()))
        {
            return;
        }
        if (userDetail.accessToken.isEmpty())
        {
            return;
        }

        ProgressDialogUtil.showProgress(this, "");
        String url = WebInterface.updateUserProfile();
        OkHttpUtils.post()
                .url(url)
                .addHeader("USER-TOKEN", userDetail.accessToken)
                .addParams("recommendation", recommendation)
                .addParams("wechat", wechat)
                .addParams("userName", userName)
                .addParams("description", description)
                .build()
                .execute(new UpdateProfileCallback(UserSetActivity.this));
    }


    /**
     * Despite its name, this only binds the views and registers this activity as click listener
     * for the avatar, back and confirm buttons; onClick routes these by view id.
     */
    public void exitOnDoubleBack()
    {
        popupParent = (FrameLayout) findViewById(R.id.popup_parent_frame);
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar_sdv);

        wechatInput = (EditText) findViewById(R.id.wechat_et);
        userNameInput = (EditText) findViewById(R.id.nick_name_et);
        descriptionInput = (EditText) findViewById(R.id.describe_me_et);
        recommendationInput = (EditText) findViewById(R.id.filter_type_et);

        avatarView.setOnClickListener(this);

        findViewById(R.id.back_bt).setOnClickListener(this);
        findViewById(R.id.user_set_sure_bt).setOnClickListener(this);

    }

    /**
     * Set when the activity is constructed, so every pick and crop result reads and writes this
     * one file (test.png at the root of external storage).
     */
    Uri tempImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.png"));


    /**
     * Builds the photo-source popup from popup_set_photo, sizes it to the full screen width and
     * anchors it at the bottom centre of parentView. popupParent is made visible alongside it.
     * Each option listener is given the PopupWindow so it can dismiss it.
     */
    public void getPopuWindow(View parentView)
    {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_set_photo, null);

        RelativeLayout photoLayout = (RelativeLayout) contentView.findViewById(R.id.photo_rl);
        RelativeLayout pick = (RelativeLayout) contentView.findViewById(R.id.pick_rl);
        TextView title = (TextView) contentView.findViewById(R.id.popup_photo_title_tv);
        TextView pickTV = (TextView) contentView.findViewById(R.id.pick_tv);
        TextView photoTV = (TextView) contentView.findViewById(R.id.photo_tv);
        TextView closeTV = (TextView) contentView.findViewById(R.id.close_tv);
        title.setText("设置图像");
        photoTV.setText("拍照");
        pickTV.setText("本地选择");

        PopuWindowUtils popuWindowUtils =
                PopuWindowUtils.getPopuWindow();

        PopupWindow popuWindow = popuWindowUtils.showPopupWindow(this, contentView, popupParent);
            popuWindow.setWidth(Utils.getScreenWidth(this));
        popuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupParent.setVisibility(View.VISIBLE);
        closeTV.setVisibility(View.VISIBLE);
        //拍照
        photoTV.setOnClickListener(new TakePhotoListener(this, popuWindow));
        //本地选择
        pick.setOnClickListener(new LocalPickListener(this, popuWindow));
        closeTV.setOnClickListener(new CancelPopupListener(this, popuWindow));
    }


    public void loadUserInfo()
    {
        // Called before getNowUser; its return value is discarded.
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();

        // Shows a fixed placeholder image first, so the avatar is never blank when the stored URL
        // is empty.
        avatarView.setImageURI(Uri.parse("http://c.hiphotos.baidu.com/image/pic/item/10dfa9ec8a136327408ff2f2958fa0ec09fac794.jpg"));
        if (!userDetail.avatarPictureUrl.isEmpty())
        {
            avatarView.setImageURI(Uri.parse(userDetail.avatarPictureUrl));
        }
        userNameInput.setText(userDetail.userName);
        wechatInput.setText(userDetail.wechat);
        descriptionInput.setText(userDetail.description);
        recommendationInput.setText(userDetail.recommendation);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 292 starts a 120 by 120 crop of tempImageUri that returns as 293. Both 291 and
        // 293 decode the same file, encode it and upload it. Any other request code, or a result
        // other than RESULT_OK, does nothing.
        switch (requestCode)
        {
            case 291:
            {
                if (resultCode == RESULT_OK)
                {
                    try
                    {
                        InputStream imageStream = getContentResolver().openInputStream(tempImageUri);
                        Bitmap bitmapFormUri = BitmapFactory.decodeStream(imageStream);
                        imageStream.close();
                        pictureBase64 = Utils.Bitmap2StrByBase64(bitmapFormUri);
                        uploadAvatar(pictureBase64);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case 292:
            {
                if (resultCode == RESULT_OK)
                {
                    PhotoUtils.getPhotoUtils().cropImageUri(this, tempImageUri, 120, 120,
                            293);
                }
                break;
            }

            case 293:
            {
                if (resultCode == RESULT_OK)
                {
                    try
                    {
                        InputStream imageStream = getContentResolver().openInputStream(tempImageUri);
                        Bitmap bitmapFormUri = BitmapFactory.decodeStream(imageStream);
                        imageStream.close();
                        pictureBase64 = Utils.Bitmap2StrByBase64(bitmapFormUri);
                        uploadAvatar(pictureBase64);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }


    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_bt:
            {
                this.finish();
            }
            break;

            case R.id.user_set_sure_bt:
            {
                // Each field is trimmed before sending, so "  abc " is posted as "abc" and a field
                // of only spaces becomes an empty string.
                String recommendation = recommendationInput.getText().toString().trim();
                String wechat = wechatInput.getText().toString().trim();
                String userName = userNameInput.getText().toString().trim();
                String description = descriptionInput.getText().toString().trim();

                updateProfile(recommendation,wechat,userName,description);
            }
            break;

            case R.id.avatar_sdv:
            {
                getPopuWindow(avatarView);
            }
            break;
            default:
                break;
        }
    }

}
