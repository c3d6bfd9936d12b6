/*
 * Runs the app's main screen: four tabs whose fragments are created on first use and then hidden
 * and shown, plus unread dots on the tab bar. The tab listeners, bus events, login callback and
 * new intents all write selectedIndex and then call showSelectedFragment, which moves currentIndex
 * to match. At startup initViews fires a version check. Its callback either opens the update
 * dialog or runs the once-a-day ad check, which loads banners and may open the ad dialog. Both
 * dialogs share one dialog field that the click listeners dismiss. The activity is on the event
 * bus from onCreate until onDestroy.
 */
package com.pellevel.youxiclient.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.squareup.otto.Subscribe;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.entity.TabEntity;
import com.pellevel.youxiclient.event.OnFragmentEvent;
import com.pellevel.youxiclient.event.OnMsgDotHideEvent;
import com.pellevel.youxiclient.event.OnReceiveMsgEvent;
import com.pellevel.youxiclient.module.find.FindFragment;
import com.pellevel.youxiclient.module.funguide.MeFragment;
import com.pellevel.youxiclient.module.home.HomeFragmentNew;
import com.pellevel.youxiclient.module.operanews.NewsFragment;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.OnClickLoginInterfece;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.commontablayout.CommonTabLayout;
import com.pellevel.youxiclient.widget.commontablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.Date;

public class HomeActivity extends BaseActivity implements OnClickLoginInterfece {
    private final String TAG = "HomeActivity";
    /**
     * These indices match the order of tabText, both icon arrays, the fragments array and the
     * radio buttons in menuGroup.
     */
    private final int homeTabIndex = 0, newsTabIndex = 1, findTabIndex = 2, meTabIndex = 3;
    private RadioGroup menuGroup;
    private CommonTabLayout tabLayout;
    private ImageView dotImage;
    private HomeFragmentNew homeFragment;
    private NewsFragment newsFragment;
    private FindFragment findFragment;
    private MeFragment meFragment;
    /**
     * -1 means no fragment has been shown yet. showSelectedFragment uses it to skip hiding on the
     * first call.
     */
    private int currentIndex = -1;
    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * Package-visible so the tab listeners can set the wanted tab before calling
     * showSelectedFragment.
     */
    int selectedIndex = 0;
    /**
     * Each slot stays null until its tab is first selected. After that the fragment is reused, so
     * its state lasts across tab switches.
     */
    private Fragment fragments[] = new Fragment[4];
    private int[] mIconSelectIds = {R.drawable.opera_on, R.drawable.opera_news_on,
            R.drawable.find_on, R.drawable.user_on};
    private int[] mIconUnselectIds = {R.drawable.opera_close, R.drawable.opera_news_close,
            R.drawable.find_close, R.drawable.user_close};
    private String[] tabText = {"看戏", "戏闻", "发现", "我的"};
    /**
     * Opened in checkUpdate before the request is sent, so it is already set when
     * VersionCheckCallback saves the update dialog time.
     */
    SharedPreferences appUpdatePrefs;
    long lastUpdateShowTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Read here but only acted on after the tabs are set up, at the end of onCreate.
        GetBannerListResponse.BodyBean.ListBean adm = (GetBannerListResponse.BodyBean.ListBean) getIntent().getSerializableExtra("adm");
        Constant.windowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        BusProvider.getInstance().register(this);
        initTabs();
        initViews();
        // Must follow initViews, because it calls into tabLayout, which is null until initViews
        // finds it.
        updateFindDot();
        selectedIndex = 0;
        // The intent's tab_index replaces the default 0.
        if (getIntent() != null) {
            selectedIndex = getIntent().getIntExtra("tab_index", 0);
        }
        // A saved index from a rebuilt activity takes priority over the intent extra.
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("key_bundle_index", currentIndex);
        }

        showSelectedFragment();
        // An ad item handed in by the caller is opened on top of the home screen only if it
        // carries a banner URL.
        if (adm != null && adm.getBannerUrl() != null) {
            Intent intent = new Intent(this, AdministerActivity.class);
            intent.putExtra("adm", adm);
            intent.putExtra("title", "");
            startActivity(intent);
        }
    }

    /**
     * Builds one tab entry per tab title from the same position in the two icon arrays, so all
     * three arrays must have the same length.
     */
    private void initTabs() {
        tabEntities = new ArrayList<>();
        for (int i = 0; i < tabText.length; i++) {
            tabEntities.add(new TabEntity(tabText[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
    }

    /**
     * Writes the index only after some tab has been shown, so onCreate falls back to its default
     * when the key is absent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            if (currentIndex != -1) {
                outState.putInt("key_bundle_index", currentIndex);
            }
        }
    }

    public void initViews() {
        LogUtils.e(TAG, "initView");
        Constant.isComing = true;
        menuGroup = (RadioGroup) findViewById(R.id.rg_main_menu);
        tabLayout = (CommonTabLayout) findViewById(R.id.ctl_main_menu);
        dotImage = (ImageView) findViewById(R.id.img_dot);
        tabLayout.setTabData(tabEntities);
        // Both the radio group and the custom tab layout send clicks through selectedIndex and
        // showSelectedFragment, so either control switches tabs the same way.
        menuGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        // Starts the startup chain: version check, then the update dialog or the daily ad check.
        checkUpdate();
    }


    /**
     * Returns early when the wanted tab is already shown. Otherwise it hides the current fragment,
     * then shows the wanted one or creates and adds it, in a single animated transaction. Example:
     * currentIndex 0 and selectedIndex 2 with no fragment yet hides the home fragment, creates
     * FindFragment, adds it, and sets currentIndex to 2.
     */
    public void showSelectedFragment() {
        if (currentIndex == selectedIndex) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_in,
                R.anim.fragment_out);
        // On the first call there is nothing to hide.
        if (currentIndex != -1 && fragments[currentIndex] != null) {
            if (currentIndex == 4) {
                ft.hide(fragments[currentIndex]);
            } else {
                ft.hide(fragments[currentIndex]);
            }

        }
        if (fragments[selectedIndex] != null) {
            // Adding a fragment that is already added makes the FragmentManager throw, so only a
            // fragment not yet attached is added before it is shown.
            if (fragments[selectedIndex].isAdded() == false) {
                ft.add(R.id.fragment_framelayout, fragments[selectedIndex]);
            }
            if (selectedIndex == 4) {
                ft.show(fragments[selectedIndex]).commit();
            } else {
                ft.show(fragments[selectedIndex]).commit();
            }
        } else {
            // Creates the fragment for the first visit to this tab and keeps it in both its named
            // field and the array.
            switch (selectedIndex) {
                case homeTabIndex:
                    homeFragment = new HomeFragmentNew();
                    fragments[homeTabIndex] = homeFragment;
                    break;
                case newsTabIndex:
                    newsFragment = new NewsFragment();
                    fragments[newsTabIndex] = newsFragment;
                    break;
                case findTabIndex:
                    findFragment = new FindFragment();
                    fragments[findTabIndex] = findFragment;
                    break;
                case meTabIndex:
                    meFragment = new MeFragment();
                    fragments[meTabIndex] = meFragment;
                    break;
            }
            ft.add(R.id.fragment_framelayout, fragments[selectedIndex]).commit();
        }
        // Records the shown tab and moves the custom tab bar's highlight to match.
        currentIndex = selectedIndex;
        tabLayout.setCurrentTab(currentIndex);
    }

    @Override
    protected void onActivityResult(int arg0, int resultCode, Intent data) {
        super.onActivityResult(arg0, resultCode, data);
    }


    /**
     * A tab switch asked for while the activity was away is carried out here. The radio button of
     * the current tab is then checked, and the check listener that fires leaves the fragments
     * unchanged when its index matches the current tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            showSelectedFragment();
            pendingRefresh = false;
        }
        ((RadioButton) menuGroup.getChildAt(currentIndex)).setChecked(true);
        updateMsgDots();
    }

    /**
     * Shows the dot on the "me" tab (index 3) only when at least one message kind is flagged and
     * the flagged counts add up to more than zero. Example: likes flagged with 2 and system not
     * flagged with 5 gives 2, so the dot shows. All flags set but every count 0 hides it.
     */
    private void updateMsgDots() {
        SharedPreferenceUtil.getInstance("USERINFO");
        // The message flags are kept in a preferences file per user, named with the current user's
        // phone.
        SharedPreferences sharedPreferences = getSharedPreferences("WanZhu-Message" + SharedPreferenceUtil.getNowUser().phone, MODE_PRIVATE);
        boolean logisticsShow = sharedPreferences.getBoolean("hasLogisticsMsg", false);
        boolean likeShow = sharedPreferences.getBoolean("hasLikeMsg", false);
        boolean systemShow = sharedPreferences.getBoolean("hasSystemMsg", false);
        int msgCount = 0;
        int logisticsCount = 0, likeCount = 0, systemCount = 0;
        // A kind's count is added only when its flag is set, so a stale count under a cleared flag
        // is ignored.
        if (likeShow) {
            likeCount = sharedPreferences.getInt("NewlikeAndZanMsgNum", 0);
            msgCount = msgCount + likeCount;
        }
        if (systemShow) {
            systemCount = sharedPreferences.getInt("NewsystemNum", 0);
            msgCount = msgCount + systemCount;
        }
        if (logisticsShow) {
            logisticsCount = sharedPreferences.getInt("logisticsMsgNum", 0);
            msgCount = msgCount + logisticsCount;
        }
        if (likeShow || systemShow || logisticsShow) {
            if (msgCount > 0) {
                tabLayout.showDot(3);
                return;
            }
        }
        tabLayout.hideMsg(3);
    }

    /**
     * An incoming message posted on the bus lights the "me" tab dot without reading the counts.
     * The null check covers events that arrive before initViews has found the tab bar.
     */
    @Subscribe
    public void onReceiveMsg(OnReceiveMsgEvent event) {
        if (tabLayout != null) {
            tabLayout.showDot(3);
        }
    }

    /**
     * The event says which tab's dot to hide.
     */
    @Subscribe
    public void onScanMsg(OnMsgDotHideEvent event) {
        if (tabLayout != null) {
            tabLayout.hideMsg(event.position);
        }
    }

    /**
     * Set by onSuccess and handled in onResume, so the switch to the "me" tab runs while the
     * activity is in the foreground.
     */
    boolean pendingRefresh = false;

    /**
     * Login success picks the "me" tab but only marks the switch as pending. onResume carries it
     * out.
     */
    @Override
    public void onSuccess(int requestCode, String object) {
        LogUtils.e(TAG, "授权成功，显示我的模块");
        selectedIndex = 3;
        pendingRefresh = true;
    }

    @Override
    public void onFailure(int requestCode, String object) {

    }

    /**
     * Shows whatever selectedIndex holds, then checks the "me" radio button, which runs the check
     * listener for that tab.
     */
    @Subscribe
    public void onWitchFragment(OnFragmentEvent event) {
        LogUtils.e(TAG, "onFragmentEvent");
        showSelectedFragment();
        ((RadioButton) menuGroup.getChildAt(3)).setChecked(true);
    }

    /**
     * Matches the register call in onCreate, so a destroyed activity gets no more bus events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * The request runs only when a network is present. With no network, neither the update dialog
     * nor the ad check happens this launch, because both are started only from the version
     * callback.
     */
    private void checkUpdate() {
        LogUtils.e(TAG, "update");
        appUpdatePrefs = getSharedPreferences("app_update", MODE_PRIVATE);
        lastUpdateShowTime = appUpdatePrefs.getLong("lastUpdateDialogShowTime", 0);
        if (NetUtil.hasNet(this)) {
            long curTime = System.currentTimeMillis();
            // The time taken before the request goes to the callback, which saves it as the update
            // dialog time.
            OkHttpUtils.get().url(WebInterface.getVersionInfo()).addParams("versionType", "1").build().execute(new VersionCheckCallback(this, curTime));
        }

    }

    /**
     * Compares dotted version strings part by part. Unparsable or missing parts count as 0, and
     * parts beyond the server string's length are ignored. Example: server "1.2.10" against local
     * "1.2.9" gives true. Server "1.2.1" against local "1.2" gives true, because reading the
     * missing local part throws, the catch drops it and it stays 0. Server "1.2" against local
     * "1.2.1" gives false.
     */
    boolean isNewerVersion(String serverVersionName) {
        LogUtils.e(TAG, "version：" + serverVersionName);
        LogUtils.e(TAG, "Constant.version:" + Constant.version);
        boolean nNeedUpdate = false;
        String[] arrayNew = serverVersionName.split("\\.");
        String[] arrayOld = Constant.version.split("\\.");
        int[] iArrayNew = new int[arrayNew.length];
        // Sized by the server parts so the comparison loop can index both arrays by the same
        // counter.
        int[] iArrayOld = new int[arrayNew.length];
        for (int i = 0; i < arrayNew.length; ++i) {
            try {
                iArrayNew[i] = Integer.parseInt(arrayNew[i]);
            } catch (Exception e) {
            }
            try {
                iArrayOld[i] = Integer.parseInt(arrayOld[i]);
            } catch (Exception e) {
            }
        }
        // The first differing part decides
        for (int i = 0; i < arrayNew.length; ++i) {
            if (iArrayOld[i] < iArrayNew[i]) {
                nNeedUpdate = true;
                break;
            } else if (iArrayOld[i] > iArrayNew[i]) {
                nNeedUpdate = false;
                break;
            }
        }
        // Equal versions leave the flag false, so no update is offered.
        return nNeedUpdate;
    }

    /**
     * Holds both the update dialog and the ad dialog. The click listeners dismiss whatever was
     * stored here last.
     */
    Dialog dialog = null;

    /**
     * A relaunch with a tagIndex extra switches tabs, and the range check keeps the value inside
     * the fragments array. A missing extra gives -1 and is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int iTagIndex = intent.getIntExtra("tagIndex", -1);
            LogUtils.e("onNewIntent", "iTagIndex:" + iTagIndex);
            if (iTagIndex >= 0 && iTagIndex < fragments.length) {
                selectedIndex = iTagIndex;
                showSelectedFragment();
                ((RadioButton) menuGroup.getChildAt(iTagIndex)).setChecked(true);
            }
        }
    }

    /**
     * Opens the update prompt with decline and download buttons.
     */
    final void showUpdateDialog() {
        AlertDialog.Builder build = new AlertDialog.Builder(this, R.style.dialog_pinglun);
        View view = LayoutInflater.from(this).inflate(R.layout.update_dialog, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.tv_certain).setOnClickListener(new DownloadClickListener(this));
        dialog = build.create();
        dialog.show();
        // The custom layout is set after show(), once the dialog has been created, so it replaces
        // the builder's default content.
        dialog.setContentView(view);
    }


    /**
     * Loads the banner list at most once per calendar day, judged by the saved time of the last
     * shown ad. It also opens admPrefs, which showAdDialog later writes through, so this must run
     * before showAdDialog.
     */
    final void checkAdDialog() {
        admPrefs = getSharedPreferences("adm", MODE_PRIVATE);
        long lastAdmShowTime = admPrefs.getLong("lastAdmDialogShowTime", 0);
        long curTime = System.currentTimeMillis();
        // A saved time of 0 means the ad has never been shown, so the banner list is loaded.
        if (lastAdmShowTime == 0 || isDifferentDay(lastAdmShowTime, curTime)) {
            loadBannerList();
        }
    }

    SharedPreferences admPrefs;

    /**
     * Lights the find tab dot unless the saved time falls on today.
     */
    private void updateFindDot() {
        findPrefs = getSharedPreferences("find_opera_play", MODE_PRIVATE);
        long lastfindShowTime = findPrefs.getLong("lastfindDotShowTime", 0);
        long curTime = System.currentTimeMillis();
        // A saved time from earlier today hides the dot. A time of 0 or from another day shows it.
        if (lastfindShowTime != 0 && !isDifferentDay(lastfindShowTime, curTime)) {
            tabLayout.hideMsg(2);
            return;
        }
        tabLayout.showDot(2);
    }

    SharedPreferences findPrefs;

    /**
     * Compares calendar dates in the device's local time zone, not elapsed time. Example: 23:59
     * one day and 00:01 the next give true, though only two minutes apart.
     */
    private boolean isDifferentDay(long stampTime, long stampTime2) {
        Date date = new Date(stampTime);
        Date date2 = new Date(stampTime2);
        if (date.getYear() != date2.getYear() || date.getMonth() != date2.getMonth() || date.getDate() != date2.getDate()) {
            return true;
        }
        return false;
    }

    /**
     * Saves the shown time before showing the dialog, so the ad counts as shown for the day even
     * if its image never loads.
     */
    void showAdDialog(GetBannerListResponse bannerResponse) {
        long now = System.currentTimeMillis();
        admPrefs.edit().putLong("lastAdmDialogShowTime", now).commit();
        AlertDialog.Builder build = new AlertDialog.Builder(this, R.style.dialog_pinglun);
        View view = LayoutInflater.from(this).inflate(R.layout.adm_dialog, null);
        ImageView advertise = (ImageView) view.findViewById(R.id.img_adm_home);
        // Reads the first list item. BannerListCallback checks that it exists and has a picture
        // before calling this method.
        ImageLoadUtils.loadImagByUrlForOrder(this, bannerResponse.getBody().getList().get(0).getBannerPic(), advertise);
        view.findViewById(R.id.img_close).setOnClickListener(new CloseDialogClickListener(this));
        advertise.setOnClickListener(new BannerClickListener(this, bannerResponse));
        dialog = build.create();
        dialog.show();
        dialog.setContentView(view);
    }

    /**
     * Written by BannerListCallback with the parsed reply.
     */
    GetBannerListResponse bannerResponse;

    /**
     * The reply goes to BannerListCallback, which may call showAdDialog.
     */
    public void loadBannerList() {
        OkHttpUtils.get().url(WebInterface.getBannerList()).
                addParams("type", "index_popup").addParams("isIndex", "1").build().execute(new BannerListCallback(this));
    }


}
