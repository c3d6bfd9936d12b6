/*
 * Main screen with five bottom tabs, each backed by a fragment that is created on first selection
 * and then kept, hidden and shown, in the fragments array. Clicks, selectTab, login results and
 * restored state all set selectedIndex and then call switchFragment, which acts only when it
 * differs from currentIndex. The My tab is gated by LoginUtils.isLogin, and a later onSuccess only
 * marks it, leaving the switch to onResume. onCreate also registers a location receiver, which
 * onDestroy unregisters, starts LocService and starts the update check.
 */
package com.pellevel.youxiclient.app;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.UpdateListener;
import com.pellevel.youxiclient.constant.ConstantFinal;
import com.pellevel.youxiclient.module.community.CommunityFragment;
import com.pellevel.youxiclient.module.home.CallbackManager;
import com.pellevel.youxiclient.module.home.HomeFragment;
import com.pellevel.youxiclient.module.home.RequestCallback;
import com.pellevel.youxiclient.module.me.MeFragment;
import com.pellevel.youxiclient.module.news.NewsFragment;
import com.pellevel.youxiclient.module.opear.OpearFragment;
import com.pellevel.youxiclient.service.LocService;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.OnClickLoginInterfece;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

public class MainActivity extends BaseActivity
        implements View.OnClickListener, RequestCallback, OnClickLoginInterfece {

    /**
     * Index of the tab on screen. -1 means none has been shown yet, which makes switchFragment
     * skip hiding and deselecting.
     */
    private int currentIndex = -1;
    private int selectedIndex = 0;
    /**
     * Set by onSuccess so the My tab is shown on the next onResume rather than from inside the
     * login callback.
     */
    boolean refreshOnResume = false;
    String message  ="";
    /**
     * 首页
     */
    private HomeFragment homeFragment;
    /**
     * 发现
     */
    private OpearFragment opearFragment;
    /**
     * 社区
     */
    private CommunityFragment communityFragment;
    /**
     * 资讯
     */
    private NewsFragment newsFragment;
    /**
     * 我的
     */
    private MeFragment meFragment;
    /**
     * 底部布局中5个imageView组件
     */
    private ImageView[] tabIcons = new ImageView[5];
    /**
     * 底部布局中5个textView组件
     */
    private TextView[] tabTexts = new TextView[5];
    /**
     * 底部5个按钮对应的Fragment
     */
    private Fragment[] fragments = new Fragment[5];


    private final String tag = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startLocationService();
        initViews();
        // Stores this activity in CallbackManager's shared callback field, which keeps a reference
        // to it until replaced.
        CallbackManager.getInstance().callback = this;
        selectedIndex = 0;

        if (savedInstanceState != null) {
            // Restores the tab saved by onSaveInstanceState, falling back to currentIndex.
            selectedIndex = savedInstanceState.getInt("key_bundle_index", currentIndex);
        }
        switchFragment();
    }


    @Override
    public void selectTab(int index, String name) {
        // Only indexes 1 to 3 are handled. 0, 4 or any other value changes nothing, so this path
        // never opens the login-gated My tab.
        switch (index) {
            case 1:
                selectedIndex = 1;
                switchFragment();
                break;
            case 2:
                selectedIndex = 2;
                switchFragment();
                break;
            case 3:
                selectedIndex = 3;
                switchFragment();
                break;
        }
    }


    public void initViews() {
        ConstantFinal.isComing = true;
        tabIcons[0] = (ImageView) findViewById(R.id.iv_home);
        tabIcons[1] = (ImageView) findViewById(R.id.iv_discovery);
        tabIcons[2] = (ImageView) findViewById(R.id.iv_community);
        tabIcons[3] = (ImageView) findViewById(R.id.iv_news);
        tabIcons[4] = (ImageView) findViewById(R.id.iv_my);

        tabTexts[0] = (TextView) findViewById(R.id.tv_home);
        tabTexts[1] = (TextView) findViewById(R.id.tv_opear);
        tabTexts[2] = (TextView) findViewById(R.id.tv_community);
        tabTexts[3] = (TextView) findViewById(R.id.tv_news);
        tabTexts[4] = (TextView) findViewById(R.id.tv_my);

        findViewById(R.id.rl_home).setOnClickListener(this);
        findViewById(R.id.rl_opear).setOnClickListener(this);
        findViewById(R.id.rl_community).setOnClickListener(this);
        findViewById(R.id.rl_news).setOnClickListener(this);
        findViewById(R.id.rl_my).setOnClickListener(this);

        checkUpdate();
    }

    public void switchFragment() {
        // Example: on Home (currentIndex 0), tapping News sets selectedIndex 3. The transaction
        // hides fragments[0], finds fragments[3] null, creates a NewsFragment, adds it to
        // R.id.content and commits. Tab 0 then gets color yxc6, tab 3 is selected with yxc9, and
        // currentIndex becomes 3. Tapping News again does nothing.
        if (currentIndex != selectedIndex) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit);
            if (currentIndex != -1 && fragments[currentIndex] != null) {
                if (currentIndex == 4) {
                    fragmentTransaction.hide(fragments[currentIndex]);
                } else {
                    fragmentTransaction.hide(fragments[currentIndex]);
                }
            }
            if (fragments[selectedIndex] != null) {
                if (!fragments[selectedIndex].isAdded()) {
                    fragmentTransaction.add(R.id.content, fragments[selectedIndex]);
                }
                if (selectedIndex == 4) {
                    fragmentTransaction.show(fragments[selectedIndex]).commit();
                } else {
                    fragmentTransaction.show(fragments[selectedIndex]).commit();
                }
            } else {
                switch (selectedIndex) {
                    case 0:
                        homeFragment = new HomeFragment();
                        fragments[0] = homeFragment;
                        break;
                    case 1:
                        opearFragment = new OpearFragment();
                        fragments[1] = opearFragment;
                        break;
                    case 2:
                        communityFragment = new CommunityFragment();
                        fragments[2] = communityFragment;
                        break;
                    case 3:
                        newsFragment = new NewsFragment();
                        fragments[3] = newsFragment;
                        break;
                    case 4:
                        meFragment = new MeFragment();
                        fragments[4] = meFragment;
                        break;
                }

                fragmentTransaction.add(R.id.content, fragments[selectedIndex]).commit();
            }
            // Highlighting uses the same indexes as the fragments, so tabIcons, tabTexts and
            // fragments must stay aligned by position.
            if (currentIndex != -1) {
                tabIcons[currentIndex].setSelected(false);
                tabTexts[currentIndex].setTextColor(
                        getResources().getColor(R.color.yxc6));
            }
            tabIcons[selectedIndex].setSelected(true);
            tabTexts[selectedIndex].setTextColor(
                    getResources().getColor(R.color.yxc9));
            currentIndex = selectedIndex;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 6000 re-runs the login check and removes the My fragment, so a fresh one is
        // built on its next selection; the screen then returns to Home.
        switch (resultCode) {
            case 6000:
                LoginUtils.isLogin(this, this);
                if (fragments[4] != null) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.remove(fragments[4]);
                    fragmentTransaction.commit();
                    fragments[4] = null;
                }
                selectedIndex = 0;
                switchFragment();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_home:
                selectedIndex = 0;
                break;
            case R.id.rl_opear:
                selectedIndex = 1;
                break;
            case R.id.rl_community:
                selectedIndex = 2;
                break;
            case R.id.rl_news:
                selectedIndex = 3;
                break;
            case R.id.rl_my:
                // When isLogin returns false, the method returns before selectedIndex changes, so
                // the current tab stays. An unknown view id also leaves selectedIndex as it is,
                // making the switch a no-op.
                if (!LoginUtils.isLogin(this, this)) {
                    return;
                }
                selectedIndex = 4;
                break;
        }
        switchFragment();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The index is saved only once a tab has been shown; -1 is never stored.
        if (outState != null && currentIndex != -1) {
            outState.putInt("key_bundle_index", currentIndex);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in startLocationService, which onCreate calls.
        unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    LocationReceiver locationReceiver;

    private void startLocationService() {
        // The receiver is registered for the locationAction broadcast before LocService starts, so
        // broadcasts sent once the service runs can reach it.
        locationReceiver = new LocationReceiver(this);
        //注册:locationAction
        IntentFilter i = new IntentFilter();
        i.addAction("locationAction");
        registerReceiver(locationReceiver, i);
        Intent serLx = new Intent();
        //开启
        serLx.setClass(MainActivity.this, LocService.class);
        startService(serLx);
    }

    private void checkUpdate() {
        // Configures the Umeng update agent to check on any network, to show its own prompt and to
        // report to UpdateListener, and then starts the check.
        UpdateConfig.setDebug(true);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
        UmengUpdateAgent.update(MainActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Performs the tab switch that onSuccess deferred, then clears the flag so later resumes
        // do not repeat it.
        if (refreshOnResume) {
            switchFragment();
            refreshOnResume = false;
        }
    }

    @Override
    public void onSuccess(int id, String result) {
        Log.d(tag, "授权成功，显示我的模块");
        selectedIndex = 4;
        refreshOnResume = true;
    }

    @Override
    public void onFailure(int id, String error) {

    }
}
