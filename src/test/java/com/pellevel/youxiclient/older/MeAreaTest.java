/*
 * Tests the member tab, charging, sign-in, the points exchange, galleries and another user's page,
 * each against the gateway client that is installed into OkHttpUtils before the test. show hosts a
 * fragment in a bare FragmentActivity, and tearDown destroys that activity's controller. logIn
 * stores a token in the user prefs before the screen is built. body posts the test's own calls as
 * seed user 1, either to check server state after the UI has acted or to set state up first.
 * waitFor polls a condition, sleeping so the HTTP threads can answer and idling the main looper so
 * their results get delivered.
 */
package com.pellevel.youxiclient.older;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.gateway.Gateway;
import com.pellevel.youxiclient.module.funguide.FunguideFragment;
import com.pellevel.youxiclient.module.funguide.MemberFragment;
import com.pellevel.youxiclient.module.funguide.NewChargeActivity;
import com.pellevel.youxiclient.module.funguide.NewIntegralActivity;
import com.pellevel.youxiclient.module.funguide.OtherUserActivity;
import com.pellevel.youxiclient.module.funguide.PicActivity;
import com.pellevel.youxiclient.module.funguide.UserGalleryActivity;
import com.pellevel.youxiclient.module.savemember.MemberActivity;
import com.pellevel.youxiclient.module.savemember.VouncherActivity;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pingplusplus.android.PaymentActivity;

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

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older me area: the member tab's charge (and its screens offline), sign-in, points for VIP, a
 * user's gallery and its paging, and a user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MeAreaTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private OkHttpClient gateway;
    /**
     * Set only by show; it stays null in tests that build activities directly.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        gateway = Gateway.client();
        OkHttpUtils.initClient(gateway);
    }

    @After
    public void tearDown() {
        // Unregisters the hosted fragments from the shared bus.
        if (host != null) host.pause().stop().destroy();
    }

    /** Lets the HTTP threads answer and the main looper deliver until done, at most 5 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s, before it fails with "timed out".
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 250);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void logIn(String token) {
        // Written before the screen is built, so the screen starts with this user logged in.
        app.getSharedPreferences(SharedPreferenceUtil.USERINFO, 0).edit().putString("accessToken", token).commit();
    }

    private FragmentActivity show(Fragment fragment) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment at once, so its views exist when show returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host.get();
    }

    /** The body of a gateway call of the test's own, as seed user 1, with name/value params. */
    private JsonObject body(String route, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("USER-TOKEN", "seed-token-1");
        // Name and value pairs follow user 1's token.
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url("https://gateway.example/YouXiGateServ/" + route)
                .post(form.build()).build();
        try (Response response = gateway.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("body");
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void memberChargeWithPayPasswordSendsTheVipRuleToPingppOnTheCheckedChannel() throws Exception {
        logIn("seed-token-1");
        FragmentActivity member = show(new MemberFragment());
        // A balance of 500.00 and 1200 points mark the member tab as loaded.
        waitFor(() -> "500.00".equals(text(member, R.id.tv_charge_balance)) && "1200".equals(text(member, R.id.tv_integral_balance)));
        member.findViewById(R.id.tv_charge).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(member).getNextStartedActivity()) != null);
        assertEquals(NewChargeActivity.class.getName(), next[0].getComponent().getClassName());

        NewChargeActivity charge = Robolectric.buildActivity(NewChargeActivity.class, next[0]).setup().get();
        // The preset 100.00元 also shows that the charge screen has loaded.
        waitFor(() -> "100.00元".equals(text(charge, R.id.tv_charge_num)));
        ((RadioButton) charge.findViewById(R.id.rb_wechat)).setChecked(true);
        // Checking WeChat leaves Alipay unchecked, so the channel sent must be wx.
        assertFalse(((RadioButton) charge.findViewById(R.id.rb_zhifubao)).isChecked());
        charge.findViewById(R.id.tv_certain_charge).performClick();
        waitFor(() -> (next[0] = shadowOf(charge).getNextStartedActivity()) != null);
        JsonObject sent = JsonParser.parseString(next[0].getStringExtra(PaymentActivity.EXTRA_CHARGE)).getAsJsonObject();
        assertEquals("wx", sent.get("channel").getAsString());
        // 100.00 is sent as 10000, i.e. 100.00 × 100.
        assertEquals(10000, sent.get("amount").getAsInt());

        // The next PaymentActivity reports the charge as paid, so the charge screen should show
        // success.
        PaymentActivity.setNextPaymentPaidForTest(true);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, next[0]).create().get();
        // Hands the payment result back, as the platform would.
        shadowOf(charge).receiveResult(next[0], shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheChargeButtonStaysLiveAndTheMemberAndVoucherScreensShowNoSpinner() throws Exception {
        logIn("seed-token-1");
        FragmentActivity member = show(new MemberFragment());
        waitFor(() -> "500.00".equals(text(member, R.id.tv_charge_balance)));
        member.findViewById(R.id.tv_charge).performClick();
        Intent chargeIntent = shadowOf(member).getNextStartedActivity();
        NewChargeActivity charge = Robolectric.buildActivity(NewChargeActivity.class, chargeIntent).setup().get();
        waitFor(() -> "100.00元".equals(text(charge, R.id.tv_charge_num)));
        // The network goes away only after the charge screen has loaded online.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        charge.findViewById(R.id.tv_certain_charge).performClick();
        // A tap while offline must leave the button clickable for another try.
        assertTrue(charge.findViewById(R.id.tv_certain_charge).isClickable());

        // The title's right view opens the member rules screen.
        charge.findViewById(R.id.tv_title_right).performClick();
        Intent rules = shadowOf(charge).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), rules.getComponent().getClassName());
        Robolectric.buildActivity(MemberActivity.class, rules).setup();
        // Null means no dialog has been shown in this test so far, so the rules screen opened no
        // loading spinner while offline.
        assertNull(ShadowDialog.getLatestDialog());
        member.findViewById(R.id.tv_coupon).performClick();
        Intent vouchers = shadowOf(member).getNextStartedActivity();
        assertEquals(VouncherActivity.class.getName(), vouchers.getComponent().getClassName());
        Robolectric.buildActivity(VouncherActivity.class, vouchers).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signInOnTheMeTabMarksTheDayAndEarnsPoints() throws Exception {
        logIn("seed-token-1");
        FragmentActivity me = show(new FunguideFragment());
        // The user name shows that the me tab has loaded.
        waitFor(() -> "戏迷小王".equals(text(me, R.id.tv_user_name)));
        TextView sign = me.findViewById(R.id.tv_sign);
        assertEquals("签到", sign.getText().toString());
        sign.performClick();
        waitFor(() -> "已签到".equals(sign.getText().toString()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // After signing in, the button stops taking taps.
        assertFalse(sign.isClickable());
        // 1200 points plus 10 for the sign-in gives 1210, read back from the gateway.
        assertEquals(1210, body("userIntegral/getUserIntegral.json").get("canUsePoints").getAsInt());
    }

    @Test
    public void pointsBuyGoldMembershipOnceAndTheRestIsRefusedOnTheScreen() throws Exception {
        logIn("seed-token-1");
        NewIntegralActivity points = Robolectric.buildActivity(NewIntegralActivity.class).setup().get();
        ListView records = points.findViewById(R.id.lv_integral_record);
        // Waits for both the points and the record list before the records are counted.
        waitFor(() -> "1200".equals(text(points, R.id.tv_integral_num)) && records.getAdapter() != null);
        assertEquals(2, records.getAdapter().getCount());

        points.findViewById(R.id.tv_integral_excharge).performClick();
        // The first exchange costs 1000 of the 1200 points.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvText).performClick();
        // 1200 − 1000 leaves 200, and the exchange adds a third record.
        waitFor(() -> "200".equals(text(points, R.id.tv_integral_num)) && records.getAdapter().getCount() == 3);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The exchange made user 1 a VIP on the gateway.
        assertEquals("1", body("user/getUserDetail.json").getAsJsonObject("item").get("isVip").getAsString());

        points.findViewById(R.id.tv_integral_excharge).performClick();
        // 200 points are not enough for a second exchange, so it is refused on screen.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvText).performClick();
        // The toast is already there when the tap returns, and the gateway still holds 200 points.
        assertEquals("您积分不足，无法兑换...", ShadowToast.getTextOfLatestToast());
        assertEquals(200, body("userIntegral/getUserIntegral.json").get("canUsePoints").getAsInt());
    }

    @Test
    public void galleryOpensTheTappedPhotoInTheViewer() throws Exception {
        Intent intent = new Intent(app, UserGalleryActivity.class).putExtra("userId", "4");
        UserGalleryActivity gallery = Robolectric.buildActivity(UserGalleryActivity.class, intent).setup().get();
        GridView grid = gallery.findViewById(R.id.user_photo_grid);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // Clicking the second photo (position 1) should open the viewer at 2 of 2.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PicActivity.class.getName(), open.getComponent().getClassName());
        PicActivity viewer = Robolectric.buildActivity(PicActivity.class, open).setup().get();
        assertEquals("2/2", text(viewer, R.id.tv_title));
    }

    @Test
    public void aGalleryPageThatFailedIsLoadedByTheNextFooterPull() throws Exception {
        // Eleven more photos for user 1, so the gallery has more than one page of 10.
        for (int i = 0; i < 11; i++) body("photos/add.json", "photoData", "x");
        // The count expected after one successful footer pull: the 10 already shown plus the list
        // at pageIndex 1.
        int photos = 10 + body("photos/getMyPhotos.json", "userId", "1", "pageIndex", "1", "pageSize", "10").getAsJsonArray("list").size();
        Intent intent = new Intent(app, UserGalleryActivity.class).putExtra("userId", "1");
        UserGalleryActivity gallery = Robolectric.buildActivity(UserGalleryActivity.class, intent).setup().get();
        GridView grid = gallery.findViewById(R.id.user_photo_grid);
        // The first page holds 10 photos.
        waitFor(() -> grid.getAdapter().getCount() == 10);
        // Every request now fails with an IOException, so the next footer pull fails.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        gallery.onFooterRefresh(gallery.findViewById(R.id.prf_photo));
        // Gives the failed call time to come back before idling.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the gateway, the second pull must load the page the failed pull missed rather
        // than skip past it.
        OkHttpUtils.initClient(gateway);
        gallery.onFooterRefresh(gallery.findViewById(R.id.prf_photo));
        waitFor(() -> grid.getAdapter().getCount() == photos);
    }

    @Test
    public void otherUsersPageListsTheirReviewsAndItsBoundButtonUnfollows() throws Exception {
        // Seed user 3 is expected to follow user 2, so the button first reads 已关注.
        logIn("seed-token-3");
        Intent intent = new Intent(app, OtherUserActivity.class).putExtra("OtherUserId", 2);
        OtherUserActivity page = Robolectric.buildActivity(OtherUserActivity.class, intent).setup().get();
        TextView follow = page.findViewById(R.id.tv_sign);
        ListView reviews = page.findViewById(R.id.lv_ther_opera_exc);
        waitFor(() -> "已关注".equals(follow.getText().toString()) && reviews.getAdapter().getCount() == 1);
        // Builds the list's one row, so that its binding runs.
        reviews.getAdapter().getView(0, null, reviews);
        // Both counts are read before unfollowing, to compare them afterwards.
        int fans = Integer.parseInt(text(page, R.id.tv_fans_num));
        String follows = text(page, R.id.tv_like_num);
        follow.performClick();
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", follow.getText().toString());
        // Unfollowing lowers user 2's fans by one and leaves the other count as it was.
        assertEquals(String.valueOf(fans - 1), text(page, R.id.tv_fans_num));
        assertEquals(follows, text(page, R.id.tv_like_num));
    }
}
