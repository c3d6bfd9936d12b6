/*
 * Tests seat-buying flows through HomeActivity, the opera detail, the price selection and the
 * order confirmation, with HTTP answered by the gateway client that is installed into OkHttpUtils
 * before each test. Helpers chain the screens: chaguanDetail logs in seed user 1 and opens the
 * detail of the first home row. ticketSelect builds the selection screen from the detail's intent
 * and waits for three prices, and payPopup fills in the buyer and opens the pay popup. item posts
 * the test's own gateway calls as user 1, to set up state such as a balance payment. Constant's
 * city fields are static, so tearDown clears them; the last two tests set a last known location
 * through the shadow LocationManager, and one of them also uses a Geocoder shadow.
 */
package com.pellevel.youxiclient.jobs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.HomeActivity;
import com.pellevel.youxiclient.activity.opera.OperaDetailNativeActivity;
import com.pellevel.youxiclient.activity.opera.OrderConfirmNativeActivity;
import com.pellevel.youxiclient.activity.opera.OrderDetailActivity;
import com.pellevel.youxiclient.activity.opera.TicKetSelectActivity;
import com.pellevel.youxiclient.adapter.TicketPriceAdapter;
import com.pellevel.youxiclient.gateway.Gateway;
import com.pellevel.youxiclient.module.home.HomeFragmentNew;
import com.pellevel.youxiclient.module.home.LocationActivity;
import com.pellevel.youxiclient.module.welcome.BufferPlashActivity;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.pellevel.youxiclient.jobs.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home ticket list rows, want-see and buying a ticket left unpaid at Ping++ from an opera's detail, and the splash's city fix. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that item() can call the gateway directly, outside the app's screens.
     */
    private OkHttpClient gateway;

    @Before
    public void setUp() {
        gateway = Gateway.client();
        OkHttpUtils.initClient(gateway);
    }

    @After
    public void tearDown() {
        // These fields are static and outlive a test, so both are cleared to keep one test's city
        // from reaching the next.
        Constant.locCityName = "";
        Constant.selCityName = "";
    }

    @Test
    public void ticketRowTextsAreFilledWhenItsImageLoads() throws Exception {
        // The home list loads for the selected city, and for 北京 two rows are expected.
        Constant.selCityName = "北京";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.lv_opera);
        // Waits for both rows, then builds row 0 straight from the adapter instead of reading the
        // list's laid-out children.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("茶馆", ((TextView) row.findViewById(R.id.tv_opera_title)).getText().toString());
        assertEquals("北京人艺经典话剧", ((TextView) row.findViewById(R.id.tv_descripe)).getText().toString());
        assertEquals("1人想看", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
        assertEquals("180", ((TextView) row.findViewById(R.id.tv_price_num)).getText().toString());
        // The sell-kill badge is expected to be visible on this row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_sell_kill).getVisibility());
    }

    @Test
    public void footerPullOnTheHomeTabWhileOfflineDoesNotCrash() throws Exception {
        // With no active network, the app sees itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Constant.selCityName = "北京";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragmentNew tab = (HomeFragmentNew) home.getSupportFragmentManager().findFragmentById(R.id.fragment_framelayout);
        // Called directly with the home screen's pull view; the test passes if the call returns
        // without throwing.
        tab.onFooterRefresh((PullToRefreshView) home.findViewById(R.id.ptf_home));
    }

    /** Ticket selection opened from the Intent the opera detail made. */
    private TicKetSelectActivity ticketSelect(Intent intent) throws InterruptedException {
        TicKetSelectActivity select = Robolectric.buildActivity(TicKetSelectActivity.class, intent).setup().get();
        ViewGroup prices = select.findViewById(R.id.flt_tic_price);
        // Three price views show that the prices have loaded; the same intent can rebuild the
        // screen later to read fresh stock.
        waitFor(() -> prices.getChildCount() == 3);
        return select;
    }

    private static int stockOfFirstPrice(TicKetSelectActivity select) {
        GridView grid = select.findViewById(R.id.gv_ticket_price);
        // Reads the stock from the grid's adapter, not from the price views that are tapped in
        // flt_tic_price.
        return ((TicketPriceAdapter) grid.getAdapter()).getItemAt(0).getTicketCount();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 茶馆's detail, loaded, opened from the home list's first row by the non-VIP seed user 1. */
    private OperaDetailNativeActivity chaguanDetail() throws InterruptedException {
        // A token together with isVip "0", so the app treats user 1 as logged in but not a VIP.
        app.getSharedPreferences(SharedPreferenceUtil.USERINFO, 0).edit()
                .putString("accessToken", "seed-token-1").putString("isVip", "0").commit();
        Constant.selCityName = "北京";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.lv_opera);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Clicks row 0 through the list, so that its item listener starts the detail screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        OperaDetailNativeActivity detail = Robolectric.buildActivity(OperaDetailNativeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // A want-see count of one marks the detail as loaded.
        waitFor(() -> "1人想看".equals(text(detail, R.id.tv_want_see_num)));
        return detail;
    }

    /** Chooses pickup at the venue, fills in the buyer and taps pay: the pay popup that opens. */
    private PopupWindow payPopup(OrderConfirmNativeActivity confirm) throws InterruptedException {
        confirm.findViewById(R.id.tv_self).performClick();
        ((EditText) confirm.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) confirm.findViewById(R.id.et_phone)).setText("13800000001");
        confirm.findViewById(R.id.tv_pay).performClick();
        // Waits until the latest popup exists and is showing; the shadow tracks popups
        // application-wide.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void nonVipWantsToSeeThenBuysACommonPriceTicketLeftUnpaidAtPingpp() throws Exception {
        OperaDetailNativeActivity detail = chaguanDetail();
        // User 1 wants to see 茶馆 already: the count steps with each tap as the gateway counts.
        detail.findViewById(R.id.llt_operate_want_see).performClick();
        waitFor(() -> "0人想看".equals(text(detail, R.id.tv_want_see_num)));
        detail.findViewById(R.id.llt_operate_want_see).performClick();
        waitFor(() -> "1人想看".equals(text(detail, R.id.tv_want_see_num)));

        detail.findViewById(R.id.tv_buy_soon).performClick();
        // Kept so the selection screen can be rebuilt at the end to read the stock after the
        // order.
        Intent toSelect = shadowOf(detail).getNextStartedActivity();
        TicKetSelectActivity select = ticketSelect(toSelect);
        // 50 seats at the first price before the order.
        assertEquals(50, stockOfFirstPrice(select));
        ((ViewGroup) select.findViewById(R.id.flt_tic_price)).getChildAt(0).findViewById(R.id.llt_container).performClick();
        select.findViewById(R.id.tv_ok).performClick();
        Intent toConfirm = shadowOf(select).getNextStartedActivity();

        OrderConfirmNativeActivity confirm = Robolectric.buildActivity(OrderConfirmNativeActivity.class, toConfirm).setup().get();
        PopupWindow pay = payPopup(confirm);
        // Picks the payment row that leads to PaymentActivity, then pays.
        pay.getContentView().findViewById(R.id.rlt_u_pay).performClick();
        pay.getContentView().findViewById(R.id.tv_pay).performClick();
        final Intent[] charge = new Intent[1];
        waitFor(() -> (charge[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), charge[0].getComponent().getClassName());

        // Only create() runs; its result code and intent are handed back to confirm as the
        // payment's answer.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge[0]).create().get();
        // Delivers the payment result to confirm's onActivityResult, as the platform would once
        // the payment screen finished.
        shadowOf(confirm).receiveResult(charge[0], shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // The unpaid result shows 取消 and opens the order detail with state 0 and price 18000,
        // which is the 180 price × 100.
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        Intent orderDetail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), orderDetail.getComponent().getClassName());
        assertEquals(0, orderDetail.getIntExtra("orderstate", -1));
        assertEquals(18000, orderDetail.getIntExtra("price", -1));
        assertTrue(confirm.isFinishing());
        // A fresh selection screen built from the same intent shows 49: the unpaid order still
        // holds one seat of the 50.
        assertEquals(49, stockOfFirstPrice(ticketSelect(toSelect)));
    }

    /** The body's item of a gateway call of the test's own, as seed user 1. */
    private JsonObject item(String route, String... params) throws IOException {
        // Every call carries user 1's token, and params alternate name and value.
        FormBody.Builder form = new FormBody.Builder().add("USER-TOKEN", "seed-token-1");
        // An odd number of params throws on the last name, because it has no value.
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url("https://gateway.example/YouXiGateServ/" + route).post(form.build()).build();
        try (Response response = gateway.newCall(request).execute()) {
            // Returns body.item; a body without an item gives null.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("body").getAsJsonObject("item");
        }
    }

    @Test
    public void aTotalEqualToTheBalanceCanBePaidFromIt() throws Exception {
        // User 1 pays a 雷雨 seat (120.00) from the balance of 500.00: 380.00 is left, 茶馆's second price.
        String order = item("order/createTicketOrder_v120.json", "ticketId", "6", "purchaseCount", "1").get("orderId").getAsString();
        // Each step uses the id returned by the step before it, and the pay password is checked
        // before the balance payment.
        String payOrder = item("userCharge/createUserChargePayOrder.json", "orderId", order).get("result").getAsString();
        item("auth/validatePayPassword.json", "PayPassword", "123456");
        assertTrue(item("userCharge/useChargePay.json", "payOrderId", payOrder).get("result").getAsBoolean());
        // The app flow then starts from the detail, with the balance now at 380.
        OperaDetailNativeActivity detail = chaguanDetail();
        detail.findViewById(R.id.tv_buy_soon).performClick();
        TicKetSelectActivity select = ticketSelect(shadowOf(detail).getNextStartedActivity());
        ((ViewGroup) select.findViewById(R.id.flt_tic_price)).getChildAt(1).findViewById(R.id.llt_container).performClick();
        select.findViewById(R.id.tv_ok).performClick();
        OrderConfirmNativeActivity confirm = Robolectric.buildActivity(OrderConfirmNativeActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        // Relies on the confirm screen having shown a dialog; if it has not, getLatestDialog is
        // null and the wait throws.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the balance has arrived
        View pay = payPopup(confirm).getContentView();
        // The total of 380 equals the balance, and the balance payment row is offered.
        assertEquals("380元", ((TextView) pay.findViewById(R.id.tv_pay_num)).getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rlt_save_pay).getVisibility());
    }

    @Test
    public void locatingWithoutACityShowsTheFailureOnThePicker() throws Exception {
        // There is a position, but no geocoder shadow in this test, so no city comes back.
        lastKnownInShanghai();
        // Set before home is built, so the app starts out not located.
        Constant.isLocSuccess = false;
        Constant.selCityName = "北京";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The title's left view opens the city picker.
        home.findViewById(R.id.tv_title_left).performClick();
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Tapping the located-city entry tries again; idle lets the result post back to the
        // picker.
        picker.findViewById(R.id.tv_location_city).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位失败", text(picker, R.id.tv_location_city));
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    }

    private void lastKnownInShanghai() {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** The platform's geocoder answering with a city; the one Robolectric gives answers nothing. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            // The locality ends in 市, and the splash must strip it.
            address.setLocality("上海市");
            // The same single address for any position that is asked.
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = ShanghaiGeocoder.class)
    public void splashFixMakesTheCityWithoutShi() throws Exception {
        lastKnownInShanghai();
        // setup() alone; idle then runs whatever the splash posted.
        Robolectric.buildActivity(BufferPlashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // 上海市 becomes 上海 for both the located and the selected city, and the latitude is kept as
        // given.
        assertEquals("上海", Constant.locCityName);
        assertEquals("上海", Constant.selCityName);
        assertEquals(31.2304, Constant.latitude, 1e-6);
    }
}
