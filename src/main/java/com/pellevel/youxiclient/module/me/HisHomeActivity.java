/*
 * Shows another user's profile: name, WeChat id, follower count, avatar, a follow button, an
 * optional voice clip, and a two-tab pager for details and activities. onCreate takes the target
 * userId from the intent, reads the signed-in user's id, binds the views and requests the profile.
 * bindUserDetail then fills everything from userDetail and builds the pager. The voice button
 * toggles between downloading the clip and stopping playback, and playVoice creates a fresh
 * MediaPlayer each time. Follow changes go through toggleFollow, which picks the add or cancel
 * request from the button's current state.
 */
package com.pellevel.youxiclient.module.me;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.HisPagerAdapter;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.PhotoUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.FollowBtn;
import com.pellevel.youxiclient.widget.TabPageIndicator;

import java.io.IOException;

public class HisHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static flag shared by all instances; it is reset to false each time this page resumes.
     */
    public static boolean needRefresh = false;

    private final String TAG = "HisHomeActivity";

    private TextView titleView;

    private TextView wechatView;
    private SimpleDraweeView avatarView;
    private SimpleDraweeView bgAvatarView;

    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private HisPagerAdapter pagerAdapter;

    GetUserDetailResponse userDetail;
    TextView followCountView;
    private TextView nameView;
    ImageView voiceButton;
    FollowBtn followButton;


    String voicePath;
    MediaPlayer mediaPlayer;

    private String myUserId;
    /**
     * Tracks the voice button's play/stop state; the button icon is switched together with it.
     */
    boolean isPlaying = false;

    /**
     * Resolves the Uri to a file path and releases any earlier player before creating a new one.
     * It then prepares synchronously, so prepare() blocks until the file is ready. On IOException
     * the button returns to its play icon and the player is released.
     */
    void playVoice(Uri uri) {
        voicePath = PhotoUtils.getPhotoUtils().getpath(uri, this);
        stopVoice();
        mediaPlayer = new MediaPlayer();
        // When the clip ends, the player is released and the field is cleared.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopVoice();
            }
        });

        try {
            mediaPlayer.setDataSource(voicePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            isPlaying = false;
            voiceButton.setBackgroundResource(R.drawable.btn_radio_play);
            stopVoice();
        }
    }

    /**
     * Chooses the request from the button's displayed state: a followed button sends the cancel
     * request, otherwise the add request. Both read userDetail, so it must already be loaded.
     */
    final void toggleFollow() {
        if (followButton.isFollowed()) {
            // cancle follow
            cancelFollow();
        } else {
            // add follow
            addFollow();
        }
    }

    private void cancelFollow() {
        // Sends the signed-in user's token and the viewed user's id as query parameters;
        // CancelFollowCallback handles the reply.
        OkHttpUtils.get()
                .url("http://203.0.113.10:8080/YouXiGateServ/community/cancleFollow.json")
                .addParams("USER-TOKEN", SharedPreferenceUtil.getInstance("USERINFO").getNowUser().accessToken)
                .addParams("followedUserId", userDetail.body.item.userId)
                .build()
                .execute(new CancelFollowCallback(this));
    }

    private void addFollow() {
        // Same parameters as cancelFollow, with AddFollowCallback handling the reply.
        OkHttpUtils.get()
                .url("http://203.0.113.10:8080/YouXiGateServ/community/addFollow.json")
                .addParams("USER-TOKEN", SharedPreferenceUtil.getInstance("USERINFO").getNowUser().accessToken)
                .addParams("followedUserId", userDetail.body.item.userId)
                .build()
                .execute(new AddFollowCallback(this));
    }

    /**
     * Stops the player if it is playing, then releases it and clears the field, so a later call
     * finds null and does nothing. Exceptions are printed rather than rethrown.
     */
    private void stopVoice() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The indicator is attached last, after the adapter is in place and page 0 is selected.
     */
    public void setupPager(GetUserDetailResponse getUserDetailResponse) {
        String[] pageTitles = new String[]{"个人信息", "动态"};
        pagerAdapter = new HisPagerAdapter(getSupportFragmentManager(), pageTitles, getUserDetailResponse);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabIndicator.setViewPager(viewPager);
    }

    /**
     * Fetches the clip into the external storage root under the name yuyin.amr;
     * VoiceDownloadCallback receives that directory and file name.
     */
    public void downloadVoice(String url) {

        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new VoiceDownloadCallback(this, Environment.getExternalStorageDirectory().getAbsolutePath(),
                        "yuyin.amr"));
    }

    private String userId;

    /**
     * Does nothing without a network connection or a stored accessToken. The token goes in a
     * USER-TOKEN header here, while the follow requests send it as a parameter.
     */
    public void loadUserInfo(String userId) {
        String token = SharedPreferenceUtil.getInstance("USERINFO").getStringData("accessToken", "");
        if (NetUtil.hasNet(getApplicationContext()) && !token.isEmpty()) {
            ProgressDialogUtil.showProgress(getApplicationContext(), "");
            OkHttpUtils.post()
                    .url(WebInterface.getUserByUserId())
                    .addHeader("USER-TOKEN", token)
                    .addParams("userId", userId)
                    .build()
                    .execute(new UserByIdCallback(this));
        }
    }

    /**
     * Must follow setContentView. The view found by numeric id 2131558507 is the one onClick
     * treats as back.
     */
    public void exitOnDoubleBack() {
        titleView = (TextView) this.findViewById(R.id.title);
        nameView = (TextView) findViewById(R.id.name);
        followCountView = (TextView) findViewById(R.id.follow_count);
        wechatView = (TextView) findViewById(R.id.wechat);
        followButton = ((FollowBtn) findViewById(R.id.btn_follow));
        voiceButton = ((ImageView) this.findViewById(R.id.voice2));

        avatarView = (SimpleDraweeView) this.findViewById(2131558701);
        bgAvatarView = (SimpleDraweeView) this.findViewById(R.id.bg_avatar);
        tabIndicator = (TabPageIndicator) this.findViewById(R.id.tab_indicator);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        // A limit of 1 keeps one page on each side alive, so with two tabs both fragments stay
        // created.
        viewPager.setOffscreenPageLimit(1);

        findViewById(2131558507).setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    /**
     * Does nothing while userDetail is null.
     */
    public void bindUserDetail() {

        if (userDetail != null) {

            nameView.setText(userDetail.body.item.userName);
            wechatView.setText(userDetail.body.item.wechat);
            followCountView.setText(userDetail.body.item.followCount + "");

            // On the user's own profile the follow button is hidden. Otherwise a relationCount of
            // 0 shows it as unfollowed, and any other value shows it as followed.
            if (myUserId.equals(userId)) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);

                if (userDetail.body.item.relationCount == 0) {
                    followButton.setUnfollowed();
                } else {
                    followButton.setFollowed();
                }
            }

            // Avatar and background are set only for a non-empty URL, and both use the same
            // picture.
            if (!userDetail.body.item.avatarPictureUrl.isEmpty()) {
                avatarView.setImageURI(Uri.parse(userDetail.body.item.avatarPictureUrl));
                ImageLoadUtils.getInstance(this).getBitmap(bgAvatarView, Uri.parse(userDetail.body.item.avatarPictureUrl));
            }

            // The voice button appears only when a non-empty voice URL is present.
            if (userDetail.body.item.voice != null && !userDetail.body.item.voice.isEmpty()) {
                Log.i(TAG, "有录音");
                voiceButton.setVisibility(View.VISIBLE);
            } else {
                voiceButton.setVisibility(View.GONE);
                Log.i(TAG, "无录音");
            }

            setupPager(userDetail);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131558507:
                onBackPressed();
                break;

            case R.id.voice2:
                // Starting flips the state and icon first, then downloads the clip when a URL
                // exists. Stopping resets the state and icon and releases the player.
                if (isPlaying == false) {
                    isPlaying = true;
                    voiceButton.setBackgroundResource(R.drawable.btn_radio_stop);
                    if (!userDetail.body.item.voice.isEmpty()) {
                        downloadVoice(userDetail.body.item.voice);
                    }

                } else {
                    isPlaying = false;
                    voiceButton.setBackgroundResource(R.drawable.btn_radio_play);
                    stopVoice();
                }

                break;

            case R.id.btn_follow:

                // Taps that come too soon after the previous one are dropped; otherwise
                // LoginUtils.getUserDetail runs with LoginDetailCallback.
                if (!Utils.isFastDoubleClick()) {
                    LoginUtils.getUserDetail(this, new LoginDetailCallback(this));
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968669);
        // userId is null when the extra is absent; myUserId.equals(null) is then false, so
        // bindUserDetail treats the page as someone else's profile.
        userId = getIntent().getStringExtra("userId");
        myUserId = SharedPreferenceUtil.getInstance("USERINFO").getNowUser().userId;

        exitOnDoubleBack();
        loadUserInfo(userId);
    }

    @Override
    protected void onResume() {
        needRefresh = false;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the media player so playback does not outlive the page.
        stopVoice();
        super.onDestroy();
    }
}
