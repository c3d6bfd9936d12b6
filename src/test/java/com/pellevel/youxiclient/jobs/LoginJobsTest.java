/*
 * Tests login flows against the gateway client, which is installed into OkHttpUtils before each
 * test. login fills the login screen's phone and password fields and taps login. meTab builds
 * HomeActivity, opens its fourth menu entry and returns the window root that holds the me tab.
 * waitFor polls a condition while it lets the HTTP threads run and the main looper deliver their
 * results; TicketJobsTest uses it too. The tests cover the stored user after a login, error toasts
 * for a wrong password and an unknown phone, clearing the user when the stored token is not
 * accepted, and the me tab switching to logged-in after a login on another screen.
 */
package com.pellevel.youxiclient.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.HomeActivity;
import com.pellevel.youxiclient.gateway.Gateway;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login through the login screen, the me tab's relogin on 401, and the login event reaching the me tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that tearDown can take HomeActivity through pause, stop and destroy; it stays null
     * in tests that never open the me tab.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        OkHttpUtils.initClient(Gateway.client());
    }

    @After
    public void tearDown() {
        // Unregisters the me tab from the shared bus.
        if (home != null) home.pause().stop().destroy();
    }

    /** Lets the HTTP threads answer and the main looper deliver until done, at most 5 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of a 20 ms sleep, about 5 s plus looper time, before it fails with
        // "timed out".
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 250);
            Thread.sleep(20);
            // idle() runs only what is due on the main looper now; the sleep before it gives the
            // background threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private NewLoginActivity login(String phone, String password) {
        // setup() brings the screen to resumed, so its views and click listeners exist before the
        // fields are filled.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_psw)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    private View meTab() {
        // Builds home resumed; menu child index 3 is then clicked as the me tab.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ((ViewGroup) home.get().findViewById(R.id.ctl_main_menu)).getChildAt(3).performClick();
        // Runs the tab switch now, so that the me fragment's views can be found straight away.
        home.get().getSupportFragmentManager().executePendingTransactions();
        // Returns the window root, so later findViewById calls search the whole screen.
        return home.get().findViewById(R.id.slv_me_login).getRootView();
    }

    @Test
    public void loginStoresTheUserDetail() throws Exception {
        // With these credentials the login is expected to succeed and finish the screen with
        // RESULT_OK.
        final NewLoginActivity login = login("13800000001", "123456");
        waitFor(login::isFinishing);
        assertEquals(NewLoginActivity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(Utils.getUsrToken().isEmpty());
        assertEquals(1, Utils.getUsrId());
        SharedPreferenceUtil.getInstance(SharedPreferenceUtil.USERINFO);
        assertEquals("戏迷小王", SharedPreferenceUtil.getNowUser().userName);
        assertEquals("北京", SharedPreferenceUtil.getNowUser().extInfo.location);
    }

    @Test
    public void wrongPasswordAndUnknownPhoneShowTheirMessages() throws Exception {
        login("13800000001", "654321");
        // Each failure shows up only as the latest toast; the second login builds a fresh login
        // screen.
        waitFor(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        login("13800000009", "123456");
        waitFor(() -> "该手机号码尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed login may leave a token behind.
        assertTrue(Utils.getUsrToken().isEmpty());
    }

    @Test
    public void unknownTokenOnMeTabClearsUserAndRechargeOpensLogin() throws Exception {
        // A token the gateway does not know, together with a user name, so that the me tab first
        // shows the logged-in layout.
        app.getSharedPreferences(SharedPreferenceUtil.USERINFO, 0).edit()
                .putString("accessToken", "expired-token").putString("userName", "戏迷小王").commit();
        View me = meTab();
        assertEquals(View.VISIBLE, me.findViewById(R.id.slv_me_login).getVisibility());
        // Tapping recharge with this token must start the login screen and clear the stored user.
        me.findViewById(R.id.llt_charge).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home.get()).getNextStartedActivity()) != null);
        assertEquals(NewLoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The layout switch can come after the login screen starts, so it gets a wait of its own.
        waitFor(() -> me.findViewById(R.id.llt_me_unlogin).getVisibility() == View.VISIBLE);
        assertTrue(Utils.getUsrToken().isEmpty());
        assertEquals(View.GONE, me.findViewById(R.id.slv_me_login).getVisibility());
    }

    @Test
    public void loginEventShowsTheLoggedInMeTab() throws Exception {
        View me = meTab();
        // Starts logged out, since this test stores no token.
        assertEquals(View.VISIBLE, me.findViewById(R.id.llt_me_unlogin).getVisibility());
        // The login runs on a separate activity; its event must reach the me tab, which is still
        // alive inside home.
        login("13800000001", "123456");
        waitFor(() -> me.findViewById(R.id.slv_me_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, me.findViewById(R.id.llt_me_unlogin).getVisibility());
        // The user name can arrive after the layout switch, hence a second wait.
        waitFor(() -> "戏迷小王".equals(((TextView) me.findViewById(R.id.tv_user_name)).getText().toString()));
    }
}
