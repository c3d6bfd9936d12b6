package com.pellevel.youxiclient.jobs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.HomeActivity;
import com.pellevel.youxiclient.activity.opera.OrderConfirmNativeActivity;
import com.pellevel.youxiclient.activity.opera.OrderDetailActivity;
import com.pellevel.youxiclient.activity.opera.TicKetSelectActivity;
import com.pellevel.youxiclient.adapter.TicketPriceAdapter;
import com.pellevel.youxiclient.gateway.Gateway;
import com.pellevel.youxiclient.module.welcome.BufferPlashActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.pellevel.youxiclient.jobs.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home ticket list rows, buying a ticket left unpaid at Ping++, and the splash's city fix. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        OkHttpUtils.initClient(Gateway.client());
    }

    @After
    public void tearDown() {
        Constant.locCityName = "";
        Constant.selCityName = "";
    }

    @Test
    public void ticketRowTextsAreFilledWhenItsImageLoads() throws Exception {
        Constant.selCityName = "北京";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.lv_opera);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("茶馆", ((TextView) row.findViewById(R.id.tv_opera_title)).getText().toString());
        assertEquals("北京人艺经典话剧", ((TextView) row.findViewById(R.id.tv_descripe)).getText().toString());
        assertEquals("1人想看", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
        assertEquals("180", ((TextView) row.findViewById(R.id.tv_price_num)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_sell_kill).getVisibility());
    }

    /** Ticket selection for opera 1 (茶馆) as its detail page opens it. */
    private TicKetSelectActivity ticketSelect() throws InterruptedException {
        Intent intent = new Intent(app, TicKetSelectActivity.class).putExtra("operaId", 1).putExtra("sellType", 1)
                .putExtra("sellWay", 1).putExtra("discountCommon", 100).putExtra("discountVip", 90)
                .putExtra("venueCityName", "北京市").putExtra("venueName", "首都剧场").putExtra("title", "茶馆");
        TicKetSelectActivity select = Robolectric.buildActivity(TicKetSelectActivity.class, intent).setup().get();
        ViewGroup prices = select.findViewById(R.id.flt_tic_price);
        waitFor(() -> prices.getChildCount() == 3);
        return select;
    }

    private static int stockOfFirstPrice(TicKetSelectActivity select) {
        GridView grid = select.findViewById(R.id.gv_ticket_price);
        return ((TicketPriceAdapter) grid.getAdapter()).getItemAt(0).getTicketCount();
    }

    @Test
    public void ticketLeftUnpaidAtPingppOpensUnpaidOrderDetailAndHoldsTheTicket() throws Exception {
        app.getSharedPreferences(SharedPreferenceUtil.USERINFO, 0).edit()
                .putString("accessToken", "seed-token-3").putString("isVip", "1").commit();
        TicKetSelectActivity select = ticketSelect();
        assertEquals(50, stockOfFirstPrice(select));
        ((ViewGroup) select.findViewById(R.id.flt_tic_price)).getChildAt(0).findViewById(R.id.llt_container).performClick();
        select.findViewById(R.id.tv_ok).performClick();
        Intent toConfirm = shadowOf(select).getNextStartedActivity();

        OrderConfirmNativeActivity confirm = Robolectric.buildActivity(OrderConfirmNativeActivity.class, toConfirm).setup().get();
        confirm.findViewById(R.id.tv_self).performClick();
        ((EditText) confirm.findViewById(R.id.et_name)).setText("会员小张");
        ((EditText) confirm.findViewById(R.id.et_phone)).setText("13800000003");
        confirm.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow pay = shadowOf(app).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.rlt_u_pay).performClick();
        pay.getContentView().findViewById(R.id.tv_pay).performClick();
        final Intent[] charge = new Intent[1];
        waitFor(() -> (charge[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), charge[0].getComponent().getClassName());

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge[0]).create().get();
        shadowOf(confirm).receiveResult(charge[0], shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("orderstate", -1));
        assertEquals(16200, detail.getIntExtra("price", -1));
        assertTrue(confirm.isFinishing());
        assertEquals(49, stockOfFirstPrice(ticketSelect()));
    }

    /** The platform's geocoder answering with a city; the one Robolectric gives answers nothing. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("上海市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = ShanghaiGeocoder.class)
    public void splashFixMakesTheCityWithoutShi() throws Exception {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        Robolectric.buildActivity(BufferPlashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", Constant.locCityName);
        assertEquals("上海", Constant.selCityName);
        assertEquals(31.2304, Constant.latitude, 1e-6);
    }
}
