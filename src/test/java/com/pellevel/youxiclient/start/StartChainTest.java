/*
 * Walks the app's start screens under Robolectric: the splash's delay and its choice of guide or
 * home from the first_pref flag, the guide's exit, and HomeActivity's tabs, update and ad dialogs,
 * message dot, back key and relogin. Timed steps use nextStarted, which moves the main looper
 * clock forward while waiting for a started activity; settle only lets HTTP replies arrive and
 * runs the tasks already due. home builds HomeActivity and settles for 300 ms, so its startup
 * requests have answered before the checks. Constant.version is captured when the instance is made
 * and restored in tearDown, because the update dialog test lowers it.
 */
package com.pellevel.youxiclient.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.AdministerActivity;
import com.pellevel.youxiclient.activity.HomeActivity;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.event.OnReceiveMsgEvent;
import com.pellevel.youxiclient.gateway.Gateway;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.module.welcome.BufferPlashActivity;
import com.pellevel.youxiclient.module.welcome.GuideActivity;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start chain: splash, guide, home and its tabs, dialogs, dots, back and relogin. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read when the instance is created, before any test can change it.
     */
    private final String version = Constant.version;

    @Before
    public void setUp() {
        OkHttpUtils.initClient(Gateway.client());
    }

    @After
    public void tearDown() {
        Constant.version = version;
    }

    /** Lets timers and the HTTP threads run and the main looper deliver, up to millis. */
    private Intent nextStarted(Activity from, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        // Stops as soon as an activity is started or the deadline passes; a null return means
        // nothing was started in time.
        while ((next = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // idleFor moves the looper clock forward by 20 ms each round, so a delayed post on the
            // splash comes due roughly in step with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return next;
    }

    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // idle runs only tasks that are already due and does not move the looper clock, so
            // delayed posts such as the splash timer stay pending unless their time has already
            // come.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private HomeActivity home(Intent intent) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The 300 ms lets the home screen's startup requests return and the dialogs and tabs they
        // drive settle.
        settle(300);
        return home;
    }

    private View tabDot(HomeActivity home, int tab) {
        ViewGroup tabs = home.findViewById(R.id.ctl_main_menu);
        // Child 1 of each tab's layout is taken as its dot; tab 3 carries the message dot checked
        // below.
        return ((ViewGroup) tabs.getChildAt(tab)).getChildAt(1);
    }

    @Test
    public void firstLaunchGoesFromSplashToGuideToHome() throws Exception {
        BufferPlashActivity splash = Robolectric.buildActivity(BufferPlashActivity.class).setup().get();
        // With no first_pref stored this is a first launch, and the splash opens the guide within
        // 4 s.
        Intent guideIntent = nextStarted(splash, 4000);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.vPager);
        // ViewPager keeps neighbouring pages among its children, each with its own go_home, so the
        // loop keeps the one whose button is visible on the last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View go = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.go_home);
            if (b.getVisibility() == View.VISIBLE) go = b;
        }
        go.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Leaving the guide clears isFirstIn, which makes later launches skip the guide, as the
        // next test sets up by hand.
        assertFalse(app.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
    }

    @Test
    public void laterLaunchGoesHomeAfterSplashDelays() throws Exception {
        app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
        BufferPlashActivity splash = Robolectric.buildActivity(BufferPlashActivity.class).setup().get();
        long start = System.currentTimeMillis();
        // Nothing starts within the first 3 s, then home follows within the next 5 s, so the
        // splash delay lies between those bounds.
        Intent next = nextStarted(splash, 3000);
        assertNull(next);
        next = nextStarted(splash, 5000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // An extra SplashActivity of 1 marks home as opened by the splash.
        assertEquals(1, next.getIntExtra("SplashActivity", 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() throws Exception {
        app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
        ActivityController<BufferPlashActivity> splash = Robolectric.buildActivity(BufferPlashActivity.class).setup();
        // The splash is destroyed before its delay ends, and no start may follow in the next 5 s,
        // so destroying the splash must stop its pending start.
        splash.pause().stop().destroy();
        assertNull(nextStarted(splash.get(), 5000));
    }

    @Test
    public void adBannerOpensAdPageOverHome() throws Exception {
        GetBannerListResponse.BodyBean.ListBean banner = new GetBannerListResponse.BodyBean.ListBean();
        banner.bannerName = "会员日";
        banner.bannerUrl = "https://gateway.example/YouXiWeb/V_1_2/vip.html";
        // A banner passed as the adm extra makes home open AdministerActivity during setup, before
        // any user action.
        HomeActivity home = home(new Intent(app, HomeActivity.class).putExtra("adm", banner));
        Intent adm = shadowOf(home).getNextStartedActivity();
        assertEquals(AdministerActivity.class.getName(), adm.getComponent().getClassName());
        AdministerActivity page = Robolectric.buildActivity(AdministerActivity.class, adm).setup().get();
        // The title bar's left button closes the ad page.
        page.findViewById(R.id.tv_title_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void tabsAreMadeOnceAndKept() throws Exception {
        HomeActivity home = home(new Intent(app, HomeActivity.class));
        ViewGroup tabs = home.findViewById(R.id.ctl_main_menu);
        Fragment first = home.getSupportFragmentManager().findFragmentById(R.id.fragment_framelayout);
        // Switching to tab 2 and back to tab 0 adds only one fragment, so tabs are hidden and
        // shown rather than replaced.
        tabs.getChildAt(2).performClick();
        settle(100);
        tabs.getChildAt(0).performClick();
        settle(100);
        assertEquals(2, home.getSupportFragmentManager().getFragments().size());
        assertSame(first, home.getSupportFragmentManager().getFragments().get(0));
        assertTrue(first.isVisible());
        // The first tab's fragment is the same instance and visible again, while the tab 2
        // fragment stays hidden.
        assertTrue(home.getSupportFragmentManager().getFragments().get(1).isHidden());
    }

    @Test
    public void tabIndexOfANewIntentShowsThatTab() throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        settle(300);
        ViewGroup tabs = c.get().findViewById(R.id.ctl_main_menu);
        tabs.getChildAt(2).performClick();
        settle(100);
        c.pause().resume();
        tabs.getChildAt(0).performClick();
        settle(100);
        // A new intent with tagIndex 2 switches the running screen to tab 2, whose fragment is
        // FindFragment.
        c.newIntent(new Intent(app, HomeActivity.class).putExtra("tagIndex", 2));
        settle(100);
        Fragment shown = null;
        // The loop keeps the last visible fragment, which should be the tab the new intent asked
        // for.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) if (f.isVisible()) shown = f;
        assertEquals("FindFragment", shown.getClass().getSimpleName());
    }

    /** The shown dialog holding the view id, or null. */
    private Dialog shownWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // tv_certain identifies the update dialog and img_adm_home the ad popup, so the tests
            // tell the two apart by these ids.
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    @Test
    public void newerServerVersionShowsUpdateDialogInsteadOfAd() throws Exception {
        // With 0.9 as the local version, the version the gateway reports counts as newer, so home
        // offers the update.
        Constant.version = "0.9";
        home(new Intent(app, HomeActivity.class));
        Dialog dialog = shownWith(R.id.tv_certain);
        // The update dialog replaces the ad, so only one of the two is shown.
        assertNull(shownWith(R.id.img_adm_home));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameVersionShowsAdPopupOncePerDay() throws Exception {
        home(new Intent(app, HomeActivity.class));
        assertNull(shownWith(R.id.tv_certain));
        // Closing the ad dismisses it, and a second home right after shows no ad, because it has
        // already been shown that day.
        shownWith(R.id.img_adm_home).findViewById(R.id.img_close).performClick();
        assertNull(shownWith(R.id.img_adm_home));
        home(new Intent(app, HomeActivity.class));
        assertNull(shownWith(R.id.img_adm_home));
    }

    @Test
    public void messageDotFollowsStoredCountsAndArrivals() throws Exception {
        app.getSharedPreferences("WanZhu-Message", 0).edit().putBoolean("hasLikeMsg", true)
                .putInt("NewlikeAndZanMsgNum", 0).commit();
        HomeActivity home = home(new Intent(app, HomeActivity.class));
        assertEquals(View.GONE, tabDot(home, 3).getVisibility());
        // An arrival event with count 1 shows the dot at once, without waiting for a resume.
        BusProvider.getInstance().post(new OnReceiveMsgEvent(1));
        assertEquals(View.VISIBLE, tabDot(home, 3).getVisibility());
        app.getSharedPreferences("WanZhu-Message", 0).edit().putBoolean("hasLikeMsg", false).commit();
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(View.GONE, tabDot(c.get(), 3).getVisibility());
        app.getSharedPreferences("WanZhu-Message", 0).edit().putBoolean("hasSystemMsg", true).putInt("NewsystemNum", 2).commit();
        // Resuming rereads the stored counts, so a system message count of 2 saved while the
        // screen was paused shows the dot.
        c.pause().resume();
        assertEquals(View.VISIBLE, tabDot(c.get(), 3).getVisibility());
    }

    @Test
    public void firstBackOnHomeOnlyWarns() throws Exception {
        HomeActivity home = home(new Intent(app, HomeActivity.class));
        // The first back press only shows the click_again_to_exit toast and leaves home running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(app.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void expiredOrReplacedLoginOpensLogin() throws Exception {
        HomeActivity home = home(new Intent(app, HomeActivity.class));
        // Code 500 is not treated as a login failure, so no activity is started.
        home.loginOverDueOrOtherDevLogin(500, 7);
        assertNull(shadowOf(home).getNextStartedActivity());
        // Both 401 and 1213145 open the login screen; 1213145 is what the gateway returns for a
        // token replaced by a login from another device.
        for (int code : new int[]{401, 1213145}) {
            home.loginOverDueOrOtherDevLogin(code, 7);
            Intent login = shadowOf(home).getNextStartedActivity();
            assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        }
    }
}
