/*
 * Hosts a five-tab bottom bar whose tabs are backed by fragments created on first visit and kept
 * in the fragments array. A click or a login callback sets selectedIndex, and switchTab then hides
 * the fragment at currentIndex, adds or shows the selected one, and moves the tab highlight. The
 * fifth tab opens only after LoginUtils reports a login. The shown tab index survives recreation
 * through the saved-state bundle, and a result code of 6000 discards the fifth fragment and
 * returns to the first tab.
 */
package com.pellevel.youxiclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.fragment.playcircle.PlayCircleFragment;
import com.pellevel.youxiclient.module.home.HomeFragment;
import com.pellevel.youxiclient.module.home.HomeStateHolder;
import com.pellevel.youxiclient.module.me.MeFragment;
import com.pellevel.youxiclient.module.opear.OpearFragment;
import com.pellevel.youxiclient.module.shop.ShopFragment;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.OnClickLoginInterfece;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

public class MainActivity extends BaseActivity implements View.OnClickListener, HomeStateHolder.LoginListener, OnClickLoginInterfece {

    private final String tag = "MainActivity";
    /**
     * A value of -1 means no tab has been shown yet, so switchTab skips hiding a fragment and
     * clearing a highlight.
     */
    private int currentIndex = -1;
    private int selectedIndex = 0; //页面切换选中索引

    /**
     * These arrays run parallel to fragments and are indexed 0–4 in the order initViews fills
     * them: home, opear, communtity, shop, mine.
     */
    private ImageView[] tabIcons = new ImageView[5];
    private TextView[] tabLabels = new TextView[5];

    /**
     * A null slot means the tab has not been visited yet or was discarded by onActivityResult;
     * switchTab creates the fragment when the slot is null.
     */
    private Fragment[] fragments = new Fragment[5];

    private HomeFragment homeFragment;

    private PlayCircleFragment playCircleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Constant.windowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        initViews();

        // The activity registers itself as the shared login listener, and onDestroy unregisters
        // it.
        HomeStateHolder.getInstance().loginListener = this;

        selectedIndex = 0;
        if (savedInstanceState != null) {
            // The tab index written by onSaveInstanceState is restored so that a recreated
            // activity reopens the same tab.
            selectedIndex = savedInstanceState.getInt("key_bundle_index", currentIndex);
        }
        switchTab();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing is saved until a tab has been shown.
        if (outState != null && currentIndex != -1) {
            outState.putInt("key_bundle_index", currentIndex);
        }
    }

    /**
     * 初始化views
     */
    public void initViews() {
        Constant.isComing = true;

        tabIcons[0] = (ImageView) findViewById(R.id.home_image);
        tabIcons[1] = (ImageView) findViewById(R.id.opear_image);
        tabIcons[2] = (ImageView) findViewById(R.id.communtity_image);
        tabIcons[3] = (ImageView) findViewById(R.id.shop_image);
        tabIcons[4] = (ImageView) findViewById(R.id.mine_image);

        tabLabels[0] = (TextView) findViewById(R.id.home_tv);
        tabLabels[1] = (TextView) findViewById(R.id.opear_tv);
        tabLabels[2] = (TextView) findViewById(R.id.communtity_tv);
        tabLabels[3] = (TextView) findViewById(R.id.shop_tv);
        tabLabels[4] = (TextView) findViewById(R.id.mine_tv);

        findViewById(R.id.home_lin).setOnClickListener(this);
        findViewById(R.id.opear_lin).setOnClickListener(this);
        findViewById(R.id.communtity_lin).setOnClickListener(this);
        findViewById(R.id.shop_lin).setOnClickListener(this);
        findViewById(R.id.mine_lin).setOnClickListener(this);

        // The update check runs once the tab views and click handlers are wired.
        checkUpdate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_lin:
                selectedIndex = 0;
                break;
            case R.id.opear_lin:
                selectedIndex = 1;
                break;
            case R.id.communtity_lin:
                selectedIndex = 2;
                break;
            case R.id.shop_lin:
                selectedIndex = 3;
                break;
            case R.id.mine_lin:
                // If LoginUtils reports no login, the click ends here: selectedIndex and the shown
                // tab stay unchanged.
                if (LoginUtils.isLogin(MainActivity.this, this)) {
                    selectedIndex = 4;
                } else {
                    return;
                }
                break;
        }
        switchTab();
    }

    public void switchTab() {

        // Selecting the tab that is already shown does nothing, so repeated clicks cause no
        // transaction or animation.
        if (currentIndex != selectedIndex) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out);
            // The previous fragment is hidden rather than removed, so it keeps its view and state
            // for the next visit.
            if (currentIndex != -1 && fragments[currentIndex] != null) {
                if (currentIndex == 4) {
                    ft.hide(fragments[currentIndex]);
                } else {
                    ft.hide(fragments[currentIndex]);
                }
            }
            if (fragments[selectedIndex] != null) {

                // A fragment that is in the array but not yet attached to the container is added
                // before it is shown.
                if (!fragments[selectedIndex].isAdded()) {
                    ft.add(R.id.fragment_framelayout, fragments[selectedIndex]);
                }


                if (selectedIndex == 4) {
                    ft.show(fragments[selectedIndex]).commit();
                } else {

                    ft.show(fragments[selectedIndex]).commit();
                }

            } else {
                // On the first visit the fragment is created; the home and play-circle fragments
                // are also kept in their own fields.
                switch (selectedIndex) {
                    case 0:
                        homeFragment = new HomeFragment();
                        fragments[selectedIndex] = homeFragment;
                        break;
                    case 1:
                        fragments[selectedIndex] = new OpearFragment();
                        break;
                    case 2:
                        playCircleFragment = new PlayCircleFragment();
                        fragments[selectedIndex] = playCircleFragment;
                        break;
                    case 3:
                        fragments[selectedIndex] = new ShopFragment();
                        break;
                    case 4:
                        fragments[selectedIndex] = new MeFragment();
                        break;
                }
                // A newly added fragment is visible without a separate show call.
                ft.add(R.id.fragment_framelayout, fragments[selectedIndex]).commit();
            }

            // The highlight moves from the old tab to the new one. For example, going from 1 to 3
            // resets icon 1 and gives label 1 text_color, then selects icon 3 and turns label 3
            // red.
            if (currentIndex != -1) {
                tabIcons[currentIndex].setSelected(false);
                tabLabels[currentIndex].setTextColor(getResources().getColor(R.color.text_color));
            }
            tabIcons[selectedIndex].setSelected(true);
            tabLabels[selectedIndex].setTextColor(getResources().getColor(R.color.red));

            // The index is recorded so that the next switch knows which fragment to hide.
            currentIndex = selectedIndex;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This branches on resultCode, not requestCode, so any child activity that returns 6000
        // triggers the reset.
        switch (resultCode) {
            case 6000:
                LoginUtils.isLogin(MainActivity.this, this);

                if (fragments[4] != null){
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    // The fifth fragment is removed and its slot cleared, so the next visit builds
                    // a fresh MeFragment.
                    ft.remove(fragments[4]);
                    ft.commit();

                    fragments[4] = null;
                }

                // If tab 4 was showing, its slot is now null, so switchTab skips the hide step,
                // shows home, and clears tab 4's highlight.
                selectedIndex = 0;
                switchTab();
                
                break;
        }
    }

    /**
     * onSuccess sets this flag, and onResume runs switchTab, so the fragment transaction is
     * committed while the activity is resumed.
     */
    boolean needsRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            switchTab();
            needsRefresh = false;
        }
    }

    @Override
    public void onSuccess(int requestCode, String msg) {

        Log.d(tag, "授权成功，显示我的模块");
        // Only the target index is set here; the switch itself waits for onResume.
        selectedIndex = 4;
        needsRefresh = true;

    }

    @Override
    public void onFailure(int requestCode, String msg) {

    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only if it still points to this instance, so a registration made
        // by a newer MainActivity is kept.
        if (HomeStateHolder.getInstance().loginListener == this) {
            HomeStateHolder.getInstance().loginListener = null;
        }
        super.onDestroy();
    }

    /**
     * 检查版本、更新
     */
    private void checkUpdate() {
        // The update agent is set to debug mode, to check on any network, to show its dialog
        // automatically, and to report to an UpdateListener bound to this activity.
        com.umeng.update.UpdateConfig.setDebug(true);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateListener(new UpdateListener(MainActivity.this));
        UmengUpdateAgent.update(MainActivity.this);
    }

}
