/*
 * Drives the older me screens under Robolectric against the gateway client that setUp installs in
 * OkHttpUtils: login, register and password reset with SMS codes, profile and password settings,
 * another user's page, and buying VIP. Tests build each screen from an intent, fill its fields
 * with type, click, and wait through waitFor for a toast, a finish or changed text. Login state
 * lives in the USERINFO SharedPreferences; logIn writes user 1 there directly, and user() and
 * getNowUser read it back to check what a screen stored.
 */
package com.pellevel.youxiclient.older;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.gateway.Gateway;
import com.pellevel.youxiclient.module.Order.VipOrderPayActivity;
import com.pellevel.youxiclient.module.me.BuyVipActivity;
import com.pellevel.youxiclient.module.me.ForgetPassActivity;
import com.pellevel.youxiclient.module.me.HisHomeActivity;
import com.pellevel.youxiclient.module.me.LoginActivity;
import com.pellevel.youxiclient.module.me.MyActivityDetailsActivity;
import com.pellevel.youxiclient.module.me.Register_va_Activity;
import com.pellevel.youxiclient.module.me.RsetPass_va_Activity;
import com.pellevel.youxiclient.module.me.UpdatePassActivity;
import com.pellevel.youxiclient.module.me.UserSetActivity;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.view.FollowBtn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older (O) me screens against the gateway: login, register, reset, settings, a user's page, VIP. */
@RunWith(RobolectricTestRunner.class)
public class OldMeScreensTest {
    /**
     * Used for intents and SharedPreferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Reinstalled before every test so that each one starts from the gateway client.
        OkHttpUtils.initClient(Gateway.client());
    }

    /** Lets the HTTP threads answer and the main looper deliver until done, at most 5 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of a 20 ms sleep plus a main-looper idle; the idle is what delivers the
        // HTTP callbacks posted to the main thread.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 250);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean toast(String text) {
        // The literal side calls equals, so the absence of any toast (null) gives false rather
        // than a NullPointerException.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Seed user 1, stored as a login leaves it. */
    private void logIn() {
        // commit writes synchronously, so screens built right after this see the stored user.
        app.getSharedPreferences(SharedPreferenceUtil.USERINFO, 0).edit().putString("accessToken", "seed-token-1")
                .putString("userId", "1").putString("userName", "戏迷小王").putBoolean("iSLogin", true).commit();
    }

    private static SharedPreferenceUtil user() {
        return SharedPreferenceUtil.getInstance(SharedPreferenceUtil.USERINFO);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh LoginActivity, fills phone and password, and clicks login; the caller waits
     * for the outcome.
     */
    private static LoginActivity logInOnLoginTab(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginTabStoresTheUserAndAWrongPasswordIsRefused() throws Exception {
        logInOnLoginTab("13800000001", "654321");
        waitFor(() -> toast("密码错误，请重新输入"));
        // A refused login must leave no token stored.
        assertTrue(user().getStringData("accessToken").isEmpty());

        LoginActivity login = logInOnLoginTab("13800000001", "123456");
        waitFor(login::isFinishing);
        // After a successful login, getNowUser reads back the stored name and the logged-in flag.
        assertEquals("戏迷小王", SharedPreferenceUtil.getNowUser().userName);
        assertTrue(SharedPreferenceUtil.getNowUser().isLogin);
    }

    @Test
    public void registerAndResetPasswordWithTheSmsCodes() throws Exception {
        Intent register = new Intent(app, Register_va_Activity.class).putExtra("username", "新戏迷")
                .putExtra("phone", "13900000009").putExtra("password", "abc123");
        Register_va_Activity code = Robolectric.buildActivity(Register_va_Activity.class, register).setup().get();
        // Once the code screen has sent its SMS, the code can be read from the gateway.
        waitFor(() -> Gateway.smsCode("13900000009") != null);
        // Picks a code certain to differ from the real one: 111111 if the real one is 000000,
        // otherwise 000000.
        type(code, R.id.code_edit, "000000".equals(Gateway.smsCode("13900000009")) ? "111111" : "000000");
        code.findViewById(R.id.submit_button).performClick();
        waitFor(() -> toast("验证码错误，请重新输入"));
        type(code, R.id.code_edit, Gateway.smsCode("13900000009"));
        code.findViewById(R.id.submit_button).performClick();
        waitFor(code::isFinishing);
        // A correct code finishes the screen with result code 3000 and stores the new user.
        assertEquals(3000, shadowOf(code).getResultCode());
        assertEquals("新戏迷", SharedPreferenceUtil.getNowUser().userName);
        assertEquals("13900000009", SharedPreferenceUtil.getNowUser().phone);

        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        type(forget, R.id.phone, "13900000009");
        type(forget, R.id.password, "xyz789");
        type(forget, R.id.confirm, "xyz789");
        // The verify button starts RsetPass_va_Activity, which is then built from the recorded
        // intent.
        forget.findViewById(R.id.verify).performClick();
        Intent reset = shadowOf(forget).getNextStartedActivity();
        RsetPass_va_Activity resetCode = Robolectric.buildActivity(RsetPass_va_Activity.class, reset).setup().get();
        waitFor(() -> toast("验证码已发送"));
        type(resetCode, R.id.code_edit, Gateway.smsCode("13900000009"));
        resetCode.findViewById(R.id.submit_button).performClick();
        waitFor(resetCode::isFinishing);
        // Clearing the stored user and then logging in with xyz789 shows that the reset changed
        // the password.
        user().clearUserinfo();
        LoginActivity login = logInOnLoginTab("13900000009", "xyz789");
        waitFor(login::isFinishing);
        assertEquals("新戏迷", SharedPreferenceUtil.getNowUser().userName);
    }

    @Test
    public void userSettingsSaveTheProfileAndChangeThePassword() throws Exception {
        logIn();
        UserSetActivity settings = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        assertEquals("戏迷小王", text(settings, R.id.nick_name_et));
        type(settings, R.id.nick_name_et, "小王看戏");
        type(settings, R.id.describe_me_et, "只看话剧");
        settings.findViewById(R.id.user_set_sure_bt).performClick();
        waitFor(settings::isFinishing);
        assertEquals("小王看戏", SharedPreferenceUtil.getNowUser().userName);
        assertEquals("只看话剧", SharedPreferenceUtil.getNowUser().description);
        // Saving the profile must keep the access token.
        assertEquals("seed-token-1", SharedPreferenceUtil.getNowUser().accessToken);

        UpdatePassActivity password = Robolectric.buildActivity(UpdatePassActivity.class).setup().get();
        type(password, R.id.old_password, "111111");
        type(password, R.id.new_password, "abc123");
        type(password, R.id.confirm_password, "abc123");
        password.findViewById(R.id.save_button).performClick();
        // A wrong old password shows a toast and keeps the screen open; with 123456 the change
        // goes through.
        waitFor(() -> toast("原密码错误"));
        assertFalse(password.isFinishing());
        type(password, R.id.old_password, "123456");
        password.findViewById(R.id.save_button).performClick();
        waitFor(password::isFinishing);
        // Logging in with abc123 after clearing shows that the new password took effect.
        user().clearUserinfo();
        LoginActivity login = logInOnLoginTab("13800000001", "abc123");
        waitFor(login::isFinishing);
    }

    @Test
    public void otherUsersPageUnfollowsAndItsActivityTakesALikeAndAComment() throws Exception {
        logIn();
        HisHomeActivity his = Robolectric.buildActivity(HisHomeActivity.class,
                new Intent(app, HisHomeActivity.class).putExtra("userId", "2")).setup().get();
        waitFor(() -> "剧评人老李".equals(text(his, R.id.name)));
        waitFor(() -> "写了二十年剧评".equals(text(his, R.id.description)));
        waitFor(() -> ((GridView) his.findViewById(R.id.photo_list)).getAdapter().getCount() == 1);
        FollowBtn follow = (FollowBtn) his.findViewById(R.id.btn_follow);
        // User 1 follows user 2 at the start; one click unfollows.
        assertTrue(follow.isFollowed());
        follow.performClick();
        waitFor(() -> !follow.isFollowed());

        ((ViewPager) his.findViewById(R.id.view_pager)).setCurrentItem(1);
        ListView list = (ListView) his.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        // Across the parcel, as between two screens of a device, the details hold their own copy.
        Parcel parcel = Parcel.obtain();
        shadowOf(his).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds to the start before reading; without it createFromParcel would read from past
        // the written data.
        parcel.setDataPosition(0);
        Intent open = Intent.CREATOR.createFromParcel(parcel);
        MyActivityDetailsActivity details = Robolectric.buildActivity(MyActivityDetailsActivity.class, open).setup().get();
        assertEquals("今晚的《茶馆》谢了三次幕。", text(details, R.id.content));
        details.findViewById(R.id.img_like_btn).performClick();
        waitFor(() -> "1".equals(text(details, R.id.like_count)));
        // The list row is rebuilt from the adapter and must show 赞 1 even though the details
        // worked on their own copy.
        waitFor(() -> "赞 1".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.like_count)).getText().toString()));

        details.findViewById(R.id.fab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("谢幕真热烈");
        dialog.findViewById(R.id.btnComment).performClick();
        waitFor(() -> "1".equals(text(details, R.id.comment_count)));
        ListView comments = (ListView) details.findViewById(R.id.comment_listview);
        waitFor(() -> comments.getAdapter() != null
                && comments.getAdapter().getCount() - comments.getHeaderViewsCount() == 1);
        // Sending the comment also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buyVipShowsThePriceAndOrdersTheVipForPayment() throws Exception {
        logIn();
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        waitFor(() -> "¥199.00".equals(text(buy, R.id.txt_2year_price)));
        waitFor(() -> "未开通VIP".equals(text(buy, R.id.txt_vip_status)));
        buy.findViewById(R.id.btn_buy).performClick();
        // A one-element array lets the lambda store the intent, since a lambda cannot assign a
        // local; getNextStartedActivity removes the intent it returns, so it is kept from the
        // first non-null call.
        Intent[] pay = new Intent[1];
        waitFor(() -> (pay[0] = shadowOf(buy).getNextStartedActivity()) != null);
        assertEquals(VipOrderPayActivity.class.getName(), pay[0].getComponent().getClassName());
        // The payment screen must receive a non-empty orderId.
        assertFalse(pay[0].getStringExtra("orderId").isEmpty());
    }
}
