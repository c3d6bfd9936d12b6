/*
 * Runs the push flow end to end: the splash registers with a local PushServer, login sends the
 * push id to the gateway as deviceId, delivered messages reach the app, and logout unsubscribes.
 * Robolectric records startService intents without running them, so runUntil plays the host's part
 * by creating one PushService, passing it each recorded intent, and idling the main looper. A
 * message's arrival is checked through the prefs and notification the app writes and through the
 * OnReceiveMsgEvent posts that onMsg collects from the bus. setUp starts a fresh server, clears
 * Constant.DeviceId and registers on the bus; tearDown undoes this.
 */
package com.pellevel.youxiclient.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.dorrevex.push.AnPush;
import com.dorrevex.push.PushService;
import com.dorrevex.server.PushServer;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.event.OnReceiveMsgEvent;
import com.pellevel.youxiclient.gateway.Gateway;
import com.pellevel.youxiclient.module.funguide.NewSetActivity;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.module.welcome.BufferPlashActivity;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.MD5Util;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.squareup.otto.Subscribe;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration, message arrival and logout, through the splash, login, receiver and settings screens. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * The seed user's login phone; it also names that user's message prefs, "WanZhu-Message"
     * followed by the phone.
     */
    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private final OkHttpClient gateway = Gateway.client();
    /**
     * Holds the OnReceiveMsgEvent posts received while this instance is registered on the bus, in
     * arrival order; the tests read the first one.
     */
    private final List<OnReceiveMsgEvent> events = new ArrayList<OnReceiveMsgEvent>();
    private PushServer server;
    /**
     * Created on the first started-service intent and destroyed in tearDown only if it was ever
     * created.
     */
    private ServiceController<PushService> service;

    @Before
    public void setUp() throws Exception {
        server = PushServer.start();
        OkHttpUtils.initClient(gateway);
        // The splash fills DeviceId from the push id, so it is cleared first, so that a value left
        // from another test cannot pass the check.
        Constant.DeviceId = "";
        // Registering lets onMsg receive bus posts; tearDown unregisters, so a later test's events
        // are not added to this instance's list.
        BusProvider.getInstance().register(this);
    }

    @After
    public void tearDown() throws Exception {
        BusProvider.getInstance().unregister(this);
        if (service != null)
            service.destroy();
        server.stop();
    }

    @Subscribe
    public void onMsg(OnReceiveMsgEvent event) {
        events.add(event);
    }

    /** Runs the push service for the intents the app started (the host's part) and the main looper, until done. */
    private boolean runUntil(Callable<Boolean> done) throws Exception {
        // At most 200 rounds of about 25 ms, roughly 5 s; the final result is returned rather than
        // asserted, so callers wrap it in assertTrue.
        for (int i = 0; i < 200 && !done.call(); i++) {
            // Each round drains every intent started since the last one; the service is built from
            // the first intent and then reused, so it keeps its state across intents.
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                if (service == null)
                    service = Robolectric.buildService(PushService.class, intent).create();
                service.get().onStartCommand(intent, 0, 1);
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    private String anId() throws Exception {
        // Null until the push service has registered, which is why startAndLogIn checks for null
        // before asking the server.
        return AnPush.getInstance(app).getAnID();
    }

    /** First launch: the splash registers for push; then user 1 logs in on the login screen. */
    private String startAndLogIn() throws Exception {
        Robolectric.buildActivity(BufferPlashActivity.class).setup();
        // Login starts only after the id exists and the server lists it as subscribed, so login
        // has an id to send.
        assertTrue(runUntil(() -> anId() != null && server.isSubscribed(anId())));
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_psw)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishing shows the reply was handled; the id returned is the one the
        // gateway now holds as deviceId.
        assertTrue(runUntil(login::isFinishing));
        return anId();
    }

    /** The gateway's errorCode for a form post to url. */
    private int post(String url, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // form is read as key, value pairs, so an odd count reaches past the end of the array.
        for (int i = 0; i < form.length; i += 2)
            body.add(form[i], form[i + 1]);
        String reply = gateway.newCall(new Request.Builder().url(url).post(body.build()).build()).execute().body().string();
        // Only status.errorCode is returned: 200 on success, or a code such as 1213145 when the
        // token is refused.
        return new JSONObject(reply).getJSONObject("status").getInt("errorCode");
    }

    private Notification notification() {
        // Notification id 1 is where the test reads the message notification.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void splashRegistersAndLoginSendsTheIdAsDeviceId() throws Exception {
        String anId = startAndLogIn();
        assertTrue(server.knows(anId));
        Constant.DeviceId = "";
        // A second launch with DeviceId cleared fills it with the same id, so the push id stays
        // the same across launches.
        Robolectric.buildActivity(BufferPlashActivity.class).setup();
        assertEquals(anId, Constant.DeviceId);

        String token = app.getSharedPreferences("USERINFO", 0).getString("accessToken", "");
        String password = MD5Util.encodeByMD5("123456");
        // A repeat login from the same device leaves the saved token valid, so getUserDetail still
        // answers 200.
        post(WebInterface.login(), "phoneOrEmail", PHONE, "password", password, "deviceId", anId);
        assertEquals(200, post(WebInterface.getUserDetail(), "USER-TOKEN", token));
        // Logging in the same user from another deviceId makes the earlier token fail with
        // 1213145, one of the codes HomeActivity.loginOverDueOrOtherDevLogin answers by opening
        // login.
        post(WebInterface.login(), "phoneOrEmail", PHONE, "password", password, "deviceId", "another-device");
        assertEquals(1213145, post(WebInterface.getUserDetail(), "USER-TOKEN", token));
    }

    @Test
    public void pushedLikeIsStoredForTheUserAnnouncedAndNotified() throws Exception {
        String anId = startAndLogIn();
        // msgType 1 with ext targetType 4 is stored and shown as a like; deliver returns true when
        // the server has a subscriber for the id.
        assertTrue(server.deliver(anId, "{\"msgType\":1,\"list\":[{\"ext\":{\"targetType\":4,\"userName\":\"票友\"}}]}"));
        assertTrue(runUntil(() -> !events.isEmpty()));

        // Messages are stored per user, in prefs named after the logged-in user's phone.
        SharedPreferences box = app.getSharedPreferences("WanZhu-Message" + PHONE, 0);
        assertTrue(box.getBoolean("hasLikeMsg", false));
        assertEquals(1, box.getInt("NewlikeAndZanMsgNum", 0));
        assertTrue(box.getString("likeAndZan1", "").contains("票友"));
        // The event carries the new count, 1, and the notification text is built from the sender's
        // userName.
        assertEquals(1, events.get(0).msgnum);
        assertEquals("评论点赞", shadowOf(notification()).getContentTitle().toString());
        assertEquals("票友赞了你", shadowOf(notification()).getContentText().toString());
    }

    @Test
    public void logoutTurnsPushOff() throws Exception {
        String anId = startAndLogIn();
        NewSetActivity set = Robolectric.buildActivity(NewSetActivity.class).setup().get();
        set.findViewById(R.id.tv_exit_login).performClick();
        // Logout waits for the confirm button on a popup, so the latest popup is that prompt.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.alert_confirm_btn).performClick();

        assertTrue(set.isFinishing());
        // Unsubscribing goes through the push service, so runUntil must keep passing it intents
        // until the server drops the id.
        assertTrue(runUntil(() -> !server.isSubscribed(anId)));
        // Once the id is unsubscribed, deliver returns false and nothing reaches the app.
        assertFalse(server.deliver(anId, "{\"msgType\":2,\"list\":[{\"content\":\"x\"}]}"));
    }
}
