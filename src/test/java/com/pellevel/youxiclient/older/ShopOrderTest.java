/*
 * Drives the older pay screens, the product detail screen, the shop tab with its city picker, and
 * the order create screen under Robolectric. The screens' HTTP calls and the test's own calls
 * share the client from Gateway.client(). The test creates orders and reads balances through call,
 * which posts straight to the gateway as seed user 1, while logIn stores the same token where the
 * screens read it. Screens get their replies on HTTP threads, so any screen state that depends on
 * a reply is awaited with waitFor, which sleeps and idles the main looper until its condition
 * holds.
 */
package com.pellevel.youxiclient.older;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.gateway.Gateway;
import com.pellevel.youxiclient.module.Order.GeneralOrderPayActivity;
import com.pellevel.youxiclient.module.Order.OrderCreateActivity;
import com.pellevel.youxiclient.module.Order.OrderPayActivity;
import com.pellevel.youxiclient.module.Order.VipOrderPayActivity;
import com.pellevel.youxiclient.module.home.LocationActivity;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.module.shop.ProductDetailActivity;
import com.pellevel.youxiclient.module.shop.ShopFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older order pay screens (balance with the pay password, a VIP order left unpaid) and the shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {
    /**
     * The Robolectric application; its shadow records the popups and started activities that the
     * tests read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private OkHttpClient gateway;

    @Before
    public void setUp() {
        // Installing the same client in OkHttpUtils sends the screens' requests to the gateway
        // that call uses, so the orders the test creates are the ones the screens load.
        gateway = Gateway.client();
        OkHttpUtils.initClient(gateway);
    }

    @After
    public void tearDown() {
        // selCityName is a static field, so the city chosen in the picker test would otherwise
        // still be set in later tests run in the same process.
        Constant.selCityName = "";
    }

    /** Lets the HTTP threads answer and the main looper deliver until done, at most 5 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps about 20 ms, so 250 rounds cap the wait near 5 s; the condition is
        // checked before the first sleep, so one that already holds returns at once.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 250);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void logIn() {
        // commit writes synchronously, so the token is in USERINFO before any screen built next
        // reads it; tests that skip this run as a guest, as the product test does.
        app.getSharedPreferences(SharedPreferenceUtil.USERINFO, 0).edit().putString("accessToken", "seed-token-1").commit();
    }

    /** The body item of a gateway call of the test's own, as seed user 1. */
    private JsonObject call(String route, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("USER-TOKEN", "seed-token-1");
        // params are read as key, value pairs, so "ticketId", "1" becomes ticketId=1; an odd count
        // reaches past the end of the array.
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url("https://gateway.example/YouXiGateServ/" + route).post(form.build()).build();
        try (Response response = gateway.newCall(request).execute()) {
            // try-with-resources closes the response; only body.item is returned, so callers read
            // orderId, userCharge or isVip directly from it.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("body").getAsJsonObject("item");
        }
    }

    /** Keys digits on the pay password keyboard, after clearing what it holds. */
    private static void type(PopupWindow keyboard, String digits) {
        GridView keys = keyboard.getContentView().findViewById(R.id.keyBoard_gv);
        // Position 11 is pressed six times, once for each digit of the six-digit passwords typed
        // here, so any earlier entry is cleared first.
        for (int i = 0; i < 6; i++) keys.performItemClick(keys, 11, 11);
        // A digit maps to grid position c - '1', so '1' is position 0 and '6' is position 5.
        for (char c : digits.toCharArray()) keys.performItemClick(keys, c - '1', c - '1');
    }

    @Test
    public void balancePayTakesThePayPasswordAndPaysTheOrderFromTheBalance() throws Exception {
        logIn();
        String orderId = call("order/createTicketOrder_v120.json", "ticketId", "1", "purchaseCount", "1",
                "deliveryType", "0").get("orderId").getAsString();
        // The screen shows the cost extra divided by 100, so 18000.0 appears as 180.00￥.
        Intent intent = new Intent(app, GeneralOrderPayActivity.class).putExtra("orderId", orderId).putExtra("cost", 18000.0);
        GeneralOrderPayActivity pay = Robolectric.buildActivity(GeneralOrderPayActivity.class, intent).setup().get();
        TextView rest = pay.findViewById(R.id.tv_save_rest);
        // The balance label is filled only when the balance reply arrives, so non-empty text means
        // that reply has been shown; 500.00 matches the 50000 used below.
        waitFor(() -> rest.getText().length() > 0);
        assertEquals("余额 500.00￥", rest.getText().toString());
        assertEquals("180.00￥", ((TextView) pay.findViewById(R.id.tv_cost)).getText().toString());

        // Balance pay is chosen before confirming, so the confirm button opens the pay password
        // keyboard, the newest popup on the shadow application.
        pay.findViewById(R.id.rb_save).performClick();
        pay.findViewById(R.id.btn_certain_pay).performClick();
        PopupWindow keyboard = shadowOf(app).getLatestPopupWindow();
        type(keyboard, "654321");
        // A wrong password only raises a toast, leaving the keyboard open and the screen running,
        // so the next attempt reuses the same keyboard.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(keyboard.isShowing());
        assertFalse(pay.isFinishing());

        type(keyboard, "123456");
        // The right password finishes the screen with result code 2001 and dismisses the keyboard;
        // the balance drops by exactly the cost: 50000 - 18000 = 32000.
        waitFor(pay::isFinishing);
        assertEquals(2001, shadowOf(pay).getResultCode());
        assertFalse(keyboard.isShowing());
        assertEquals(50000 - 18000, call("userCharge/getUserCharge.json").get("userCharge").getAsInt());
    }

    @Test
    public void ticketOrderPayScreenPaysFromTheBalanceWithThePayPassword() throws Exception {
        logIn();
        String orderId = call("order/createTicketOrder_v120.json", "ticketId", "2", "purchaseCount", "1",
                "deliveryType", "0").get("orderId").getAsString();
        // No cost extra is passed here, so the 38000 charged below is the gateway's price for
        // ticket 2.
        Intent intent = new Intent(app, OrderPayActivity.class).putExtra("orderId", orderId);
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        pay.findViewById(R.id.rb_save).performClick();
        pay.findViewById(R.id.tv_certain_pay).performClick();
        type(shadowOf(app).getLatestPopupWindow(), "123456");
        waitFor(pay::isFinishing);
        assertEquals(2001, shadowOf(pay).getResultCode());
        assertEquals(50000 - 38000, call("userCharge/getUserCharge.json").get("userCharge").getAsInt());
    }

    @Test
    public void vipOrderLeftUnpaidAtPingppKeepsThePayScreenAndGrantsNoVipUntilPaid() throws Exception {
        logIn();
        String orderId = call("order/createVipOrder.json", "userVipType", "3").get("orderId").getAsString();
        Intent intent = new Intent(app, VipOrderPayActivity.class).putExtra("orderId", orderId);
        VipOrderPayActivity pay = Robolectric.buildActivity(VipOrderPayActivity.class, intent).setup().get();
        pay.findViewById(R.id.rb_zhifubao).performClick();
        pay.findViewById(R.id.tv_certain_pay).performClick();
        // The lambda can capture only effectively final locals, so a one-element array carries the
        // found intent out of it.
        Intent[] charge = new Intent[1];
        waitFor(() -> (charge[0] = shadowOf(pay).getNextStartedActivity()) != null);
        // The pay screen sends the charge to PaymentActivity as a JSON string extra, and its
        // order_no must be the gateway order id.
        JsonObject sent = JsonParser.parseString(charge[0].getStringExtra(PaymentActivity.EXTRA_CHARGE)).getAsJsonObject();
        // No Alipay app here, so the web channel.
        assertEquals("alipay_wap", sent.get("channel").getAsString());
        assertEquals(orderId, sent.get("order_no").getAsString());

        // PaymentActivity is only created, and the result it has set by then is handed back to the
        // pay screen through receiveResult; the test expects that result to be a cancel.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge[0]).create().get();
        shadowOf(pay).receiveResult(charge[0], shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals("cancel", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // isVip stays "0" after the cancel, so the membership is granted only once the charge is
        // paid below.
        assertEquals("0", call("user/getUserDetail.json").get("isVip").getAsString());
        // Paid, the year membership (type 3) buys the members-only 牡丹亭 at the member price.
        Gateway.chargePaid(charge[0].getStringExtra(PaymentActivity.EXTRA_CHARGE));
        // Once the charge is paid, ticket 8 comes back with a totalPrice of 22400.
        assertEquals(22400, call("order/createTicketOrder_v120.json", "ticketId", "8", "purchaseCount", "1")
                .get("totalPrice").getAsInt());
    }

    @Test
    public void productOnlineBuyAsksAGuestToLogIn() {
        // logIn is not called, so the detail screen has no access token when buy is pressed.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class).setup().get();
        detail.findViewById(R.id.btn_online_buy).performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopTabShowsTheCityPickedInTheCityPicker() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its views before returning, so tv_city_text
        // can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopFragment()).commitNow();
        TextView city = host.findViewById(R.id.tv_city_text);
        city.performClick();
        Intent toPicker = shadowOf(host).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), toPicker.getComponent().getClassName());

        // The picker is built from the exact intent the shop tab started, so receiveResult below
        // can match the picker's result to that request.
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, toPicker).setup().get();
        ListView hot = picker.findViewById(R.id.lv_hot_cities);
        // The hot-city list fills in from a reply; a count of 5 marks it as loaded, and position 1
        // is the city whose name, 上海市, the tab shows afterwards.
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5);
        hot.performItemClick(hot, 1, 1);
        assertTrue(picker.isFinishing());
        // Handing the picker's result back to the host lets the screen that asked for it update
        // the city label.
        shadowOf(host).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("上海市", city.getText().toString());
    }

    @Test
    public void orderCreateShowsATabPerScreeningDate() throws Exception {
        Intent intent = new Intent(app, OrderCreateActivity.class).putExtra("operaId", "1").putExtra("coverPictureUrl", "");
        OrderCreateActivity create = Robolectric.buildActivity(OrderCreateActivity.class, intent).setup().get();
        ViewPager pages = create.findViewById(R.id.viewpager);
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(View.VISIBLE, pages.getVisibility());
        // Two pages mean two screening dates for opera 1, one tab each, and each page title is the
        // screening time as the gateway gives it.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("06-01T19:30:00", pages.getAdapter().getPageTitle(0).toString());
    }
}
