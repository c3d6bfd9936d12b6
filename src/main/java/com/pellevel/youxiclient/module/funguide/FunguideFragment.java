/*
 * Runs a profile screen: a fragment that inflates its view once, fills a four-section tab bar and
 * pager, and switches between a logged-in panel and a login/register panel depending on whether
 * Utils.getUsrToken() is empty. User data is read from the USERINFO store through
 * SharedPreferenceUtil.getNowUser and requested again from the server through loadUserDetail.
 * Nickname changes, daily sign-in and avatar changes each post to a WebInterface URL with the
 * token in a USER-TOKEN header. An avatar is picked, cropped and Base64-encoded through
 * onActivityResult before upload. The callback and listener classes are each given this fragment
 * when built, an Otto bus subscription held from onCreateView to onDestroy reacts to login events,
 * and a per-user preferences file drives the unread dot on the last tab.
 */
package com.pellevel.youxiclient.module.funguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.adapter.MinePagerAdapter;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.entity.TabEntity;
import com.pellevel.youxiclient.event.OnLoginSuccess;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.AlertPopup;
import com.pellevel.youxiclient.widget.commontablayout.CommonTabLayout;
import com.pellevel.youxiclient.widget.commontablayout.listener.CustomTabEntity;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

public class FunguideFragment extends BaseFragment {
    private final String TAG = "FunguideFragment";
    ViewPager viewPager;
    private boolean firstShow = true;

    private RelativeLayout infoLayout;
    private RelativeLayout rootLayout;

    ImageView settingsImage;
    private ImageView memberImage;
    ImageView editNameImage;
    ImageView addFriendsImage;
    ImageView userImage;
    EditText userNameEdit;

    private LinearLayout contentLayout;
    private LinearLayout unloginLayout;

    private LinearLayout titleLayout;
    private LinearLayout likeLayout;
    private LinearLayout fansLayout;
    private LinearLayout photoLayout;

    private TextView loginText;
    private TextView registerText;
    TextView signText;
    private TextView memberDegreeText;
    TextView confirmText;
    TextView likeNumText;
    TextView fansNumText;
    TextView picNumText;

    private boolean hasLikeMsg = false;
    private boolean hasSystemMsg = false;
    private boolean hasLogisticsMsg = false;

    CommonTabLayout tabLayout;
    /**
     * Titles, selected icons and unselected icons are parallel arrays read by the same index in
     * initData, so all three must keep the same length; index 3, the last title, is the tab that
     * carries the message dot.
     */
    private String[] tabTitles = {"动态", "会员", "订单", "消息"};
    private int[] unselectedIcons = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] selectedIcons = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private MinePagerAdapter pagerAdapter;

    private View rootView;
    private GetUserDetail userDetail;

    /**
     * photoUri holds the picture to crop and is set from the result data for request 291;
     * cropOutputUri is where the crop activity is told to write and where request 293 reads the
     * image back.
     */
    Uri photoUri;
    Uri cropOutputUri;
    //选择头像
    String avatarBase64;
    /**
     * Holds the nickname captured when editing starts and is written back by onStop. Because it
     * starts empty, an onStop before any edit blanks the field until refreshUserInfo fills it
     * again on resume.
     */
    String savedNickName = "";
    NickNameTextWatcher nickNameWatcher;

    /**
     * Built once per fragment instance from external storage; initData creates only this last
     * directory level, with mkdir.
     */
    String appDirPath = Environment.getExternalStorageDirectory() + File.separator +
            "YouXiAndroidClient";

    final int maxNameLength = 20;
    InputFilter nickNameFilter = new NickNameInputFilter(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView");
        // The view is inflated and wired only on the first call; later calls return the same
        // rootView, so bus registration and listeners are set up once per instance. Order matters:
        // initData fills tabEntities before initView hands them to the tab bar. initTitleBar
        // assigns addFriendsImage and settingsImage before initView calls showLoggedInState or
        // showLoggedOutState, which use them. initTabs needs viewPager and tabLayout from
        // initView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine_new, null);
            BusProvider.getInstance().register(this);

            initData();
            initTitleBar();
            initView();
            initTabs();
        }
        return rootView;
    }

    @Override
    protected void loadData() {
        LogUtils.e(TAG, "lazyLoad");
    }

    private void initData() {
        File appDirFile = new File(appDirPath);
        if (!appDirFile.exists()) {
            appDirFile.mkdir();
        }

        LogUtils.e(TAG, "initValue");

        // The returned instance is discarded, so this call matters only for what it sets up before
        // getNowUser reads the current user; the same pair appears wherever the user is read.
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();

        // One TabEntity per title; for example, index 0 pairs the first title with
        // selectedIcons[0] and unselectedIcons[0].
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        LogUtils.e(TAG, "initView");

        photoLayout = (LinearLayout) rootView.findViewById(R.id.llt_photo);
        likeLayout = (LinearLayout) rootView.findViewById(R.id.llt_like);
        fansLayout = (LinearLayout) rootView.findViewById(R.id.llt_fans);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.llt_content);
        unloginLayout = (LinearLayout) rootView.findViewById(R.id.llt_me_unlogin);
        loginText = (TextView) rootView.findViewById(R.id.tv_to_login);
        registerText = (TextView) rootView.findViewById(R.id.tv_to_register);
        infoLayout = (RelativeLayout) rootView.findViewById(R.id.mine_info);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.llt_root);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        signText = (TextView) rootView.findViewById(R.id.tv_sign);
        memberDegreeText = (TextView) rootView.findViewById(R.id.tv_member_degree);
        editNameImage = (ImageView) rootView.findViewById(R.id.img_edit_name);
        memberImage = (ImageView) rootView.findViewById(R.id.img_member);
        userImage = (ImageView) rootView.findViewById(R.id.image_user);
        userNameEdit = (EditText) rootView.findViewById(R.id.tv_user_name);
        confirmText = (TextView) rootView.findViewById(R.id.tv_cancel_and_sure);
        picNumText = (TextView) rootView.findViewById(R.id.tv_pic_num);
        likeNumText = (TextView) rootView.findViewById(R.id.tv_like_num);
        fansNumText = (TextView) rootView.findViewById(R.id.tv_fans_num);
        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.cyl_user_item);

        // setFilters replaces any filters from the layout, so the nickname filter is the only one
        // on the field.
        userNameEdit.setFilters(new InputFilter[]{nickNameFilter});

        tabLayout.setTabData(tabEntities);
        // Starts selected; refreshUserInfo later sets the selection from isVip.
        memberDegreeText.setSelected(true);

        photoLayout.setOnClickListener(new OpenPhotoListener(this));
        likeLayout.setOnClickListener(new OpenLikeListener(this));
        fansLayout.setOnClickListener(new OpenFansListener(this));
        signText.setOnClickListener(new SignClickListener2(this));
        editNameImage.setOnClickListener(new EditNameClickListener(this));
        userImage.setOnClickListener(new UserImageClickListener(this));
        confirmText.setOnClickListener(new CancelEditClickListener(this));
        loginText.setOnClickListener(new LoginClickListener(this));
        registerText.setOnClickListener(new RegisterClickListener(this));

        // Utils.isNullOrEmpty on the token decides which panel shows; onHiddenChanged and
        // onLoginSuccess repeat the same test.
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            showLoggedOutState();
        } else {
            showLoggedInState();
        }
    }

    private void showLoggedInState() {
        contentLayout.setVisibility(View.VISIBLE);
        unloginLayout.setVisibility(View.GONE);
        addFriendsImage.setVisibility(View.VISIBLE);
        settingsImage.setVisibility(View.VISIBLE);
        // The request is asynchronous, so refreshUserInfo right after it draws from the stored
        // user without waiting for the response.
        loadUserDetail(Utils.getUsrToken());
        refreshUserInfo();
    }

    final void showLoggedOutState() {
        contentLayout.setVisibility(View.GONE);
        unloginLayout.setVisibility(View.VISIBLE);
        addFriendsImage.setVisibility(View.GONE);
        settingsImage.setVisibility(View.GONE);
    }

    /**
     * 进入用户图片库
     */
    final void openUserGallery() {
        Intent intent = new Intent(getActivity(), UserGalleryActivity.class);
        // userDetail is the copy last read from preferences by initData or refreshUserInfo.
        intent.putExtra("userId", userDetail.userId);
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reacts only when the fragment becomes visible; becoming hidden changes nothing.
        if (!hidden) {
            if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
                LogUtils.e(TAG, "onHiddenChanged--show");
                showLoggedInState();
                //刷新个人信息
                loadUserDetail(Utils.getUsrToken());
                //显示消息提示点
                FragmentActivity activity = getActivity();
                SharedPreferenceUtil.getInstance("USERINFO");
                // Unread flags live in a separate preferences file per user, named by appending
                // the current user's phone, so each account keeps its own flags.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("WanZhu-Message" +
                        SharedPreferenceUtil.getNowUser().phone,
                        Context.MODE_PRIVATE);
                hasLikeMsg = sharedPreferences.getBoolean("hasLikeMsg", false);
                hasSystemMsg = sharedPreferences.getBoolean("hasSystemMsg", false);
                hasLogisticsMsg = sharedPreferences.getBoolean("hasLogisticsMsg", false);
                // Any one of the three flags shows the dot on tab index 3; the dot is hidden only
                // when all three are false.
                if (hasLikeMsg || hasSystemMsg || hasLogisticsMsg) {
                    LogUtils.e(TAG, "showDot");
                    tabLayout.showDot(3);
                } else {
                    tabLayout.hideMsg(3);
                }
            } else {
                showLoggedOutState();
            }
        }
    }

    /**
     * 打开喜欢列表
     */
    final void openLikesList() {
        Intent intent = new Intent(getActivity(), LikeAndFansActivity.class);
        // Differs from openFansList only in the show extra, 0 here and 1 there, which is passed to
        // LikeAndFansActivity.
        intent.putExtra("show", 0);
        startActivity(intent);
    }

    /**
     * 打开粉丝列表
     */
    final void openFansList() {
        Intent intent = new Intent(getActivity(), LikeAndFansActivity.class);
        intent.putExtra("show", 1);
        startActivity(intent);
    }

    /**
     * 编辑昵称
     */
    final void startNickNameEdit() {
        // The trimmed current name is kept so that onStop can restore it if editing is abandoned.
        savedNickName = userNameEdit.getText().toString().trim();
        userNameEdit.setEnabled(true);
        userNameEdit.requestFocus();
        editNameImage.setVisibility(View.GONE);
        confirmText.setVisibility(View.VISIBLE);
        confirmText.setText("取消");
        Utils.showSoftInput(userNameEdit);
        // Removing the previous watcher before adding a new one keeps at most one watcher on the
        // field across repeated edits.
        userNameEdit.removeTextChangedListener(nickNameWatcher);
        nickNameWatcher = new NickNameTextWatcher(this);
        userNameEdit.addTextChangedListener(nickNameWatcher);
    }

    /**
     * 更换昵称
     */
    final void updateNickName(String nickName) {
        // Checks run in order: an empty name shows a toast, no network does nothing, and an empty
        // access token returns before the progress dialog opens, so the dialog appears only when a
        // request is sent.
        if (TextUtils.isEmpty(nickName)) {
            showToast("新昵称不能为空");
        } else if (NetUtil.hasNet(getActivity())) {
            if (userDetail.accessToken.isEmpty()) return;
            ProgressDialogUtil.showProgress(getActivity(), "");
            String url = WebInterface.updateUserNickName();
            // UpdateNickNameCallback is given the new name along with this fragment.
            OkHttpUtils.post()
                    .url(url)
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("userName", nickName)
                    .build()
                    .execute(new UpdateNickNameCallback(this, nickName));
        }
    }

    /**
     * 用户签到
     */
    final void signIn() {
        // The button is disabled before any check so that repeated taps cannot start several
        // requests. Both early exits re-enable it; on the request path this method leaves it
        // disabled.
        signText.setClickable(false);
        if (NetUtil.hasNet(getActivity())) {
            if (userDetail.accessToken.isEmpty()) {
                signText.setClickable(true);
                return;
            }
            String url = WebInterface.sign();
            OkHttpUtils.post()
                    .url(url)
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .build()
                    .execute(new SignCallback(this));
        } else {
            signText.setClickable(true);
        }
    }

    public void initTabs() {
        LogUtils.e(TAG, "initTab");

        // The adapter gets the same tabTitles that initData turned into tab entries.
        pagerAdapter = new MinePagerAdapter(getChildFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        //tab标题栏
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        //滑动viewpager
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    private void initTitleBar() {
        LogUtils.e(TAG, "initTitle");

        titleLayout = (LinearLayout) rootView.findViewById(R.id.mine_title);

        // Looked up inside the title bar view rather than rootView; these two must be assigned
        // before showLoggedInState or showLoggedOutState runs.
        addFriendsImage = (ImageView) titleLayout.findViewById(R.id.img_add_friends);
        settingsImage = (ImageView) titleLayout.findViewById(R.id.img_set);

        addFriendsImage.setOnClickListener(new AddFriendsClickListener(this));
        settingsImage.setOnClickListener(new SettingsClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume");
        // Runs on every resume, logged in or not, and redraws from the stored user.
        refreshUserInfo();
    }

    /**
     * 刷新个人信息
     */
    final void refreshUserInfo() {
        LogUtils.e(TAG, "updateUI");
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();
        // The counts are concatenated onto an empty string so setText receives text; an int
        // argument would be treated as a resource id.
        userNameEdit.setText(userDetail.userName);
        ImageLoadUtils.setHeadUrl(getContext(), userDetail.avatarPictureUrl, userImage);
        likeNumText.setText("" + userDetail.followCount);
        picNumText.setText("" + userDetail.photoCount);
        fansNumText.setText("" + userDetail.fansCount);

        // isStar and isVip are string flags; only the exact value "1" counts as set.
        if (userDetail.isStar.equals("1")) {
            memberImage.setVisibility(View.VISIBLE);
        } else {
            memberImage.setVisibility(View.GONE);
        }
        if (userDetail.isVip.equals("1")) {
            memberDegreeText.setSelected(true);
            memberDegreeText.setText("黄金会员");
        } else {
            memberDegreeText.setSelected(false);
            memberDegreeText.setText("普通会员");
        }
        if (TextUtils.isEmpty(userDetail.signDate)) {
            signText.setSelected(false);
            signText.setText("签到");
        } else {
            String lastSignDate = userDetail.signDate;
            // The stored sign date is compared with the current time. A result of 0 from
            // Utils.compareDate marks the button as signed and unclickable; other results only
            // reset the selection and text, leaving clickability as it was.
            if (Utils.compareDate(Utils.toDate(userDetail.signDate), new Date(System.currentTimeMillis())) == 0) {
                signText.setSelected(true);
                signText.setText("已签到");
                signText.setClickable(false);
            } else {
                signText.setSelected(false);
                signText.setText("签到");
            }
        }
        //显示消息提示点
        FragmentActivity activity = getActivity();
        SharedPreferenceUtil.getInstance("USERINFO");
        SharedPreferences sharedPreferences = activity.getSharedPreferences("WanZhu-Message" +
                SharedPreferenceUtil.getNowUser().phone, Context.MODE_PRIVATE);
        hasLikeMsg = sharedPreferences.getBoolean("hasLikeMsg", false);
        hasSystemMsg = sharedPreferences.getBoolean("hasSystemMsg", false);
        hasLogisticsMsg = sharedPreferences.getBoolean("hasLogisticsMsg", false);
        if (hasLikeMsg || hasSystemMsg || hasLogisticsMsg) {
            tabLayout.showDot(3);
        } else {
            tabLayout.hideMsg(3);
        }
    }

    public void showAvatarPicker(View view) {
        // The two options are passed as one comma-separated string, and ActionMenuClickListener
        // handles the choice.
        AlertPopup.showPopup(getActivity(), "设置头像", "拍照,本地选择", null, new ActionMenuClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 273 runs signIn again on success, 291 and 292 break out of the switch to
        // start cropping, 293 receives the cropped image, and any other code is ignored.
        switch (requestCode) {
            case 273:
                if (resultCode == Activity.RESULT_OK) {
                    signIn();
                }
                return;
            case 291:
                try {
                    // If data is null, the call throws and the catch returns without cropping. The
                    // result code is checked after the switch, before cropping.
                    photoUri = data.getData();
                    break;
                } catch (Exception e) {
                    return;
                }
            case 292:
                // Breaks without reading data, so cropping uses whatever photoUri already holds.
                break;
            case 293:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        InputStream avatarStream =
                                getActivity().getContentResolver().openInputStream(cropOutputUri);
                        Bitmap bitmapTmp;
                        try {
                            // The stream is closed in finally whether decoding succeeds or throws.
                            // Any exception from opening, decoding, encoding or uploading is
                            // printed, and the method then returns.
                            bitmapTmp = BitmapFactory.decodeStream(avatarStream);
                        } finally {
                            if (avatarStream != null) {
                                avatarStream.close();
                            }
                        }

                        // The Base64 text is kept in avatarBase64 and sent as the pictureData
                        // parameter.
                        avatarBase64 = Utils.Bitmap2StrByBase64(bitmapTmp);
                        uploadAvatar(avatarBase64);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                return;
        }
        // 291/292: crop the chosen picture
        if (resultCode == Activity.RESULT_OK) {
            // Asks an activity handling the crop action for a square 1:1 crop scaled to 120 by
            // 120. It is written as JPEG to cropOutputUri instead of being returned in the result
            // intent, and its result comes back as request 293.
            Intent photoIntent = new Intent("com.android.camera.action.CROP");
            photoIntent.setDataAndType(photoUri, "image/*");
            photoIntent.putExtra("crop", "true");
            photoIntent.putExtra("aspectX", 1);// 裁剪框比例
            photoIntent.putExtra("aspectY", 1);
            photoIntent.putExtra("outputX", 120);// 输出图片大小
            photoIntent.putExtra("outputY", 120);
            photoIntent.putExtra("scale", true);
            photoIntent.putExtra("output", cropOutputUri);
            photoIntent.putExtra("return-data", false);
            photoIntent.putExtra("scale", true);
            photoIntent.putExtra("scaleUpIfNeeded", true);
            photoIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            photoIntent.putExtra("noFaceDetection", true);
            startActivityForResult(photoIntent, 293);
        }
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(String avatar) {
        if (NetUtil.hasNet(getActivity())) {
            // As in updateNickName, having no network or an empty access token sends nothing, and
            // the progress dialog opens only when the request goes out.
            if (userDetail.accessToken.isEmpty()) return;
            ProgressDialogUtil.showProgress(getActivity(), "");
            OkHttpUtils.post()
                    .url(WebInterface.updateAvatarPicture())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("pictureData", avatar)
                    .build()
                    .execute(new UploadAvatarCallback(this));
        }
    }

    /**
     * 加载个人数据
     */
    public void loadUserDetail(String token) {
        // Unlike the other requests, the token travels as a form parameter named USER-TOKEN rather
        // than a header, and no network check comes first. UserDetailCallback receives the token
        // as well.
        String url = WebInterface.getUserDetail();
        OkHttpUtils.post()
                .url(url)
                .addParams("USER-TOKEN", token)
                .build()
                .execute(new UserDetailCallback(this, token));
    }

    /**
     * 递归删除文件夹下的文件
     */
    private void deleteRecursively(File dir) {
        // Only plain files are deleted, each path being logged first; directories are walked but
        // stay in place.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        } else {
            LogUtils.e(TAG, dir.getAbsolutePath());
            dir.delete();
        }
    }

    @Override
    public void onStop() {
        // Leaving the screen cancels any nickname edit in progress: the field returns to
        // savedNickName, is disabled and loses focus, and the edit icon replaces the cancel text.
        userNameEdit.setText(savedNickName);
        confirmText.setVisibility(View.GONE);
        editNameImage.setVisibility(View.VISIBLE);
        userNameEdit.setEnabled(false);
        userNameEdit.clearFocus();
        super.onStop();
    }

    @Subscribe
    public void onLoginSuccess(OnLoginSuccess onLoginSuccess) {
        LogUtils.e(TAG, "onLoginSuccess");
        // Delivered by Otto through the registration made in onCreateView; it checks the token
        // again and switches panels, loading fresh data when logged in.
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            showLoggedOutState();
        } else {
            showLoggedInState();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so the bus stops delivering events to this
        // fragment.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

}
