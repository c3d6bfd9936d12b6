/*
 * Drives the user's profile screen: the saved user's name, WeChat id, follow count, VIP badge and
 * avatar, three tabbed child pages, and a voice introduction that can be recorded, played,
 * uploaded or deleted. onResume reloads the user through refreshUserInfo, which also picks the
 * initial voice controls. onClick then moves between the record panel, the playback panel and the
 * single replay icon, using four boolean flags to decide what each button does. Downloads are
 * given the file name yuyin.amr in external storage, the same file the play and upload branches
 * read. Server calls go through OkHttpUtils with callbacks that hold this fragment.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.MinePagerAdapter;
import com.pellevel.youxiclient.app.BaseFragment;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.PhotoUtils;
import com.pellevel.youxiclient.util.RecordUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.TabPageIndicator;
import com.pellevel.youxiclient.widget.TimeText;

import java.io.File;
import java.io.IOException;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    private final String tag = "MeFragment";

    /**
     * Inflated once and reused across view recreations; initViews resolves all widgets from it.
     */
    private View contentView;

    private TextView titleText;
    private SimpleDraweeView avatarView, avatarBitmapView;
    private ImageView settingsIcon;
    private ImageView vipIcon;
    private TextView nameText;
    private TextView wechatText;
    private TextView followCountText;

    private ImageView recordIcon, recordCancelIcon, recordStartIcon, recordStopIcon;
    private ImageView deleteAudioIcon, replayIcon, pauseIcon, playToggleIcon, uploadIcon;

    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private MinePagerAdapter pagerAdapter;

    private TimeText timeText;
    private LinearLayout recordLayout, playbackLayout;
    private boolean isLoaded = false;

    /**
     * Replaced from the saved user on every onResume; uploadAudio, deleteAudio and the download
     * branch of play_toggle read its token and voice URL, so they rely on onResume having already
     * run.
     */
    GetUserDetail userDetail;

    /**
     * Resolves the URI to a file path, replaces any existing player and plays the file from the
     * start.
     */
    private void playRecording(Uri uri) {
        voicePath = PhotoUtils.getPhotoUtils().getpath(uri, getActivity());
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // Once playback ends, the player is released and the field is cleared, so later stop calls
        // skip it through their null check.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                mediaPlayer = null;
            }
        });

        // prepare is synchronous, so the file is fully opened on the calling thread before start.
        try {
            mediaPlayer.setDataSource(voicePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
            playToggleIcon.setImageResource(R.drawable.btn_radio_play);
        }
    }

    /**
     * Filesystem path of the last audio file played or uploaded, resolved from its URI through
     * PhotoUtils.
     */
    String voicePath;

    /**
     * Skips the request when the user has no access token. Here the token is sent as a USER-TOKEN
     * request header, while deleteAudio sends it as a form parameter.
     */
    public void uploadAudio(String base64) {
        if (!userDetail.accessToken.isEmpty()) {
            OkHttpUtils.post()
                    .url(WebInterface.updateUserAudio())
                    .addHeader("USER-TOKEN", userDetail.accessToken)
                    .addParams("audioData", base64)
                    .build()
                    .execute(new UpdateAudioCallback(this));
        }

    }

    @Override
    protected void loadData() {

    }

    /**
     * At most one player exists at a time: playRecording releases the previous one before creating
     * the next.
     */
    MediaPlayer mediaPlayer;

    /**
     * An empty URL, which is what the user has when no voice is saved, sends nothing; otherwise
     * the GET response is handed to DownloadAudioCallback with the external storage directory and
     * the file name yuyin.amr.
     */
    public void downloadVoice(String url) {
        if (!url.isEmpty()) {
            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new DownloadAudioCallback(this, Environment.getExternalStorageDirectory().getAbsolutePath(), "yuyin.amr"));
        }


    }

    public void initViews() {
        titleText = (TextView) contentView.findViewById(R.id.txt_title);
        nameText = (TextView) contentView.findViewById(R.id.txt_my_nick);
        followCountText = (TextView) contentView.findViewById(R.id.txt_my_follow_count);
        wechatText = (TextView) contentView.findViewById(R.id.txt_my_weixin);
        settingsIcon = (ImageView) contentView.findViewById(R.id.img_my_settings);
        vipIcon = (ImageView) contentView.findViewById(R.id.img_vip);
        // The VIP badge shows for any non-zero userVipType and is hidden only for 0; it is set
        // once, when the view is first built.
        if (SharedPreferenceUtil.getNowUser().userVipType != 0) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }

        recordLayout = (LinearLayout) contentView.findViewById(R.id.ll_recording);
        recordIcon = (ImageView) contentView.findViewById(R.id.img_personal_audio_record);
        recordStartIcon = (ImageView) contentView.findViewById(R.id.btn_record_panel_start);
        recordStopIcon = (ImageView) contentView.findViewById(R.id.btn_record_panel_stop);
        recordCancelIcon = (ImageView) contentView.findViewById(R.id.btn_record_panel_close);
        timeText = (TimeText) contentView.findViewById(R.id.txt_record_panel_timer);
        playbackLayout = (LinearLayout) contentView.findViewById(R.id.ll_personal_audio_player);
        replayIcon = (ImageView) contentView.findViewById(R.id.img_personal_audio_play);
        uploadIcon = (ImageView) contentView.findViewById(R.id.img_personal_audio_over);
        pauseIcon = (ImageView) contentView.findViewById(R.id.img_personal_audio_pause);
        playToggleIcon = (ImageView) contentView.findViewById(R.id.play_toggle);
        deleteAudioIcon = (ImageView) contentView.findViewById(R.id.img_personal_audio_delete);
        avatarView = (SimpleDraweeView) contentView.findViewById(R.id.img_my_photo);
        avatarBitmapView = (SimpleDraweeView) contentView.findViewById(R.id.img_main_photo);
        tabIndicator = (TabPageIndicator) contentView.findViewById(R.id.home_banner_indicator);
        viewPager = (ViewPager) contentView.findViewById(R.id.vp_main);
        // Keeps one page on each side of the current tab alive when swiping.
        viewPager.setOffscreenPageLimit(1);

        settingsIcon.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
        recordCancelIcon.setOnClickListener(this);
        recordStartIcon.setOnClickListener(this);
        recordStopIcon.setOnClickListener(this);
        replayIcon.setOnClickListener(this);
        uploadIcon.setOnClickListener(this);
        pauseIcon.setOnClickListener(this);
        playToggleIcon.setOnClickListener(this);
        deleteAudioIcon.setOnClickListener(this);
    }

    /**
     * Builds the three-tab pager on the child fragment manager, so the tab pages are nested in
     * this fragment. It runs on every onCreateView, even when the view is reused, so a fresh
     * adapter replaces the old one each time.
     */
    public void initViewPager() {
        String[] titles = {"关于", "动态", "购物历史"};
        pagerAdapter = new MinePagerAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabIndicator.setViewPager(viewPager);
    }

    /**
     * Reloads the saved user and resets the header and the voice controls to their resting state.
     * Because it runs in onResume, changes made in the settings screen appear on return.
     */
    public void refreshUserInfo() {
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();

        nameText.setText(userDetail.userName);
        wechatText.setText(userDetail.wechat);
        followCountText.setText("" + userDetail.followCount);
        // With a URL, both the small avatar and the second drawee load the same image, the latter
        // through ImageLoadUtils.
        if (!userDetail.avatarPictureUrl.isEmpty()) {
            avatarView.setImageURI(Uri.parse(userDetail.avatarPictureUrl));
            ImageLoadUtils.getInstance(getActivity()).getBitmap(avatarBitmapView, Uri.parse(userDetail.avatarPictureUrl));
        } else {
            ImageLoadUtils.getInstance(getActivity()).getBitmap(avatarBitmapView, Uri.parse("http://c.hiphotos.baidu.com/image/pic/item/10dfa9ec8a136327408ff2f2958fa0ec09fac794.jpg"));
            avatarView.setImageURI(Uri.parse("http://c.hiphotos.baidu.com/image/pic/item/10dfa9ec8a136327408ff2f2958fa0ec09fac794.jpg"));
        }
        // No saved voice: only the record entry and the upload icon are offered, and both panels
        // start hidden.
        if (userDetail.voice.isEmpty()) {
            recordIcon.setVisibility(View.VISIBLE);
            replayIcon.setVisibility(View.GONE);
            recordLayout.setVisibility(View.GONE);
            playbackLayout.setVisibility(View.GONE);
            pauseIcon.setVisibility(View.GONE);
            uploadIcon.setVisibility(View.VISIBLE);
            Log.i("MeFragment", "无录音");
        } else {
            Log.i("MeFragment", "有录音");
            replayIcon.setVisibility(View.VISIBLE);
            recordIcon.setVisibility(View.GONE);
            playbackLayout.setVisibility(View.GONE);
            uploadIcon.setVisibility(View.GONE);
            pauseIcon.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the token as a form parameter; DeleteAudioCallback handles the reply. The delete
     * branch of onClick has already switched the UI back to the record entry before this request
     * returns.
     */
    public void deleteAudio() {
        OkHttpUtils.post()
                .url(WebInterface.deleteUserAudio())
                .addParams("USER-TOKEN", userDetail.accessToken)
                .build()
                .execute(new DeleteAudioCallback(this));
    }

    /**
     * Request 6000 gets no special handling here; the profile refresh after the settings screen
     * closes comes from onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set only once RecordUtils reports it actually started, so the stop button does nothing
     * unless recording began.
     */
    boolean isRecording = false;
    /**
     * Tracks which face the play toggle shows: true means the stop image is up and a press will
     * stop playback.
     */
    boolean isPlaying = false;
    /**
     * True when a local yuyin.amr should be played instead of downloading userDetail.voice; set
     * after stop or upload, cleared by delete and by the first inflation.
     */
    boolean hasRecordedFile = false;
    /**
     * True right after a recording stops; the toggle then plays the local file without reshaping
     * the panels. The replay and record buttons clear it.
     */
    boolean isVoiceReady = false;


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_my_settings:
                Intent intent = new Intent(getActivity(), MyInformation_Activity.class);
                // Opens the profile editor with request code 6000.
                startActivityForResult(intent, 6000);
                break;

            // Opens the playback panel in its idle state; clearing isVoiceReady sends the next
            // toggle press down the path that picks between the local file and a download.
            case R.id.img_personal_audio_play:
                playToggleIcon.setImageResource(R.drawable.btn_radio_play);
                isPlaying = false;
                isVoiceReady = false;

                replayIcon.setVisibility(View.GONE);
                playbackLayout.setVisibility(View.VISIBLE);
                uploadIcon.setVisibility(View.GONE);
                pauseIcon.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);
                break;
            // Opens the record panel showing only the start button; the timer stays hidden until
            // recording really starts.
            case R.id.img_personal_audio_record:
                isRecording = false;
                isVoiceReady = false;
                recordIcon.setVisibility(View.GONE);
                recordLayout.setVisibility(View.VISIBLE);
                recordStartIcon.setVisibility(View.VISIBLE);
                recordStopIcon.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                break;
            // Stops playback if it is running and returns to the replay icon; any exception from
            // the player is only logged.
            case R.id.img_personal_audio_pause:
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recordIcon.setVisibility(View.GONE);
                replayIcon.setVisibility(View.VISIBLE);
                playbackLayout.setVisibility(View.GONE);
                recordLayout.setVisibility(View.GONE);
                break;
            // Marks the recording as local, stops playback, and returns to the replay icon before
            // reading the file.
            case R.id.img_personal_audio_over:
                hasRecordedFile = true;
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                playbackLayout.setVisibility(View.GONE);
                recordLayout.setVisibility(View.GONE);
                recordIcon.setVisibility(View.GONE);
                replayIcon.setVisibility(View.VISIBLE);
                // The same fixed file that the play branches read, so the upload is whatever was
                // last recorded or downloaded.
                Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "yuyin.amr"));
                voicePath = PhotoUtils.getPhotoUtils().getpath(uri, getActivity());
                String voiceBase64 = Utils.ioToBase64(voicePath);
                // An empty encoding uploads nothing.
                if (!voiceBase64.isEmpty()) {
                    Log.i("MeFragment==", voiceBase64);
                    uploadAudio(voiceBase64);
                }
                break;

            // Clears the local-file flag first, so a later play goes back to downloading, then
            // resets to the record entry and asks the server to delete the voice.
            case R.id.img_personal_audio_delete:
                hasRecordedFile = false;
                recordIcon.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);
                playbackLayout.setVisibility(View.GONE);
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deleteAudio();
                break;
            // Toggles playback. Stopping only collapses the panels when the toggle was not reached
            // straight from a finished recording.
            case R.id.play_toggle:
                if (isPlaying) {
                    playToggleIcon.setImageResource(R.drawable.btn_radio_play);
                    isPlaying = false;

                    if (!isVoiceReady) {
                        replayIcon.setVisibility(View.VISIBLE);
                        recordIcon.setVisibility(View.GONE);
                        playbackLayout.setVisibility(View.GONE);
                        recordLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    isPlaying = true;
                    playToggleIcon.setImageResource(R.drawable.btn_radio_stop);
                    // Right after recording, the playback panel is already in place, so it just
                    // plays the local file.
                    if (isVoiceReady) {
                        Uri uri1 = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "yuyin.amr"));
                        playRecording(uri1);
                        // Leaves the whole switch, skipping the panel changes below.
                        break;
                    }
                    replayIcon.setVisibility(View.GONE);

                    playbackLayout.setVisibility(View.VISIBLE);
                    uploadIcon.setVisibility(View.GONE);
                    pauseIcon.setVisibility(View.VISIBLE);
                    recordLayout.setVisibility(View.GONE);
                    try {
                        // For example, after the user taps stop and then upload, hasRecordedFile
                        // is true and the local file plays; for a voice loaded from the server,
                        // the saved URL is downloaded instead.
                        if (hasRecordedFile) {
                            Uri uri1 = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "yuyin.amr"));
                            playRecording(uri1);
                        } else {
                            downloadVoice(userDetail.voice);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Closes the record panel, returns to the record entry, and tells RecordUtils to stop.
            case R.id.btn_record_panel_close:
                playbackLayout.setVisibility(View.GONE);
                recordLayout.setVisibility(View.GONE);
                replayIcon.setVisibility(View.GONE);
                recordIcon.setVisibility(View.VISIBLE);
                RecordUtils.getRecordUtils().stop();
                break;

            // Asks RecordUtils to record, then checks its isRecording field to see whether
            // recording actually began.
            case R.id.btn_record_panel_start:
                RecordUtils.getRecordUtils().record();
                if (RecordUtils.getRecordUtils().isRecording) {
                    // Sets the record timer's length to 60 * 1000 = 60000 ms, one minute, and then
                    // calls onding.
                    timeText.setTextAfter("0:").setTextBefore("录音结束").setLenght(60 * 1000);
                    timeText.onding();
                    recordStartIcon.setVisibility(View.GONE);
                    recordStopIcon.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.VISIBLE);
                    isRecording = true;
                } else {
                    // Reached when RecordUtils did not start recording; the panel stays on the
                    // start button.
                    showToast("请打开权限，在进行录音...");
                }
                break;
            // Ignored unless a recording is running. Stopping switches to the playback panel with
            // upload offered and the toggle idle, and marks the file as local and ready.
            case R.id.btn_record_panel_stop:
                if (isRecording) {
                    isRecording = false;
                    isVoiceReady = true;
                    recordLayout.setVisibility(View.GONE);
                    playbackLayout.setVisibility(View.VISIBLE);
                    uploadIcon.setVisibility(View.VISIBLE);
                    pauseIcon.setVisibility(View.GONE);
                    playToggleIcon.setImageResource(R.drawable.btn_radio_play);
                    hasRecordedFile = true;
                    isPlaying = false;
                    RecordUtils.getRecordUtils().stop();
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation only: build the views and forget any earlier local recording.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_me, null);
            initViews();
            hasRecordedFile = false;

        }
        // The cached view may still be attached to an old container; it must be detached before it
        // can be returned and attached again.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        // Runs even for a reused view, giving the pager a new adapter on the current child
        // fragment manager.
        initViewPager();

        return contentView;
    }

    @Override
    public void onPause() {
        // Clears the record panel's timer whenever the fragment leaves the foreground.
        timeText.clearTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads userDetail before the user can interact, so the click handlers that read it see
        // the current saved user.
        refreshUserInfo();
    }
}
