package com.dorrevex.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.server.PushServer;
import com.pellevel.youxiclient.Constant;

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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration, delivery and disable, as the splash and logout use AnPush, against the push-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnPushTest {
    private PushServer server;
    private Application app;
    private ServiceController<PushService> service;
    private final List<JSONObject> received = new ArrayList<JSONObject>();

    private class Receiver extends PushBroadcastReceiver {
        @Override
        public void showNotification(Context context, JSONObject payload, int badge) {
            received.add(payload);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = PushServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        if (service != null)
            service.destroy();
        server.stop();
    }

    /** The splash's calls: app key, secure connection, enable, register with its tags. */
    private String[] register(AnPush push, String appKey) throws Exception {
        final String[] result = new String[2];
        final CountDownLatch done = new CountDownLatch(1);
        push.setAppKey(appKey);
        push.setSecureConnection(true);
        push.enable();
        push.register(Arrays.asList("android", "v1.0", "china"), new IAnPushRegistrationCallback() {
            public void onSuccess(String anId) {
                result[0] = anId;
                done.countDown();
            }

            public void onError(ArrownockException exception) {
                result[1] = exception.getMessage();
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result;
    }

    /** The host's part: runs the service intents the SDK started. */
    private void runStartedServices() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (service == null)
                service = Robolectric.buildService(PushService.class, intent).create();
            service.get().onStartCommand(intent, 0, 1);
        }
    }

    private void waitFor(boolean subscribed, String anId) throws InterruptedException {
        for (int i = 0; i < 100 && server.isSubscribed(anId) != subscribed; i++)
            Thread.sleep(50);
        assertEquals(subscribed, server.isSubscribed(anId));
    }

    private String connectedDevice() throws Exception {
        String anId = register(AnPush.getInstance(app), Constant.AnPush_key)[0];
        runStartedServices();
        waitFor(true, anId);
        app.registerReceiver(new Receiver(), new IntentFilter(PushBroadcastReceiver.ACTION_MSG_ARRIVAL), Context.RECEIVER_NOT_EXPORTED);
        return anId;
    }

    private void idleUntilReceived() throws InterruptedException {
        for (int i = 0; i < 40 && received.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void registrationStoresTheIdTheServerIssued() throws Exception {
        AnPush push = AnPush.getInstance(app);
        String anId = register(push, Constant.AnPush_key)[0];

        assertNotNull(anId);
        assertTrue(server.knows(anId));
        assertEquals(anId, push.getAnID());
    }

    @Test
    public void registrationErrorsReachTheCallback() throws Exception {
        String[] result = register(AnPush.getInstance(app), "");

        assertEquals(null, result[0]);
        assertEquals("Invalid app key.", result[1]);
        assertEquals(null, AnPush.getInstance(app).getAnID());
    }

    @Test
    public void aTokenTheServerForgotIsReplacedAndTheDeviceRegistersAgain() throws Exception {
        String first = register(AnPush.getInstance(app), Constant.AnPush_key)[0];
        server.stop();
        server = PushServer.start();

        String second = register(AnPush.getInstance(app), Constant.AnPush_key)[0];

        assertNotEquals(first, second);
        assertTrue(server.knows(second));
        assertEquals(second, AnPush.getInstance(app).getAnID());
    }

    @Test
    public void aPushedMessageReachesThePushReceiver() throws Exception {
        String anId = connectedDevice();

        assertTrue(server.deliver(anId, "{\"msgType\":2,\"badge\":3,\"list\":[{\"content\":\"hello\"}]}"));
        idleUntilReceived();

        assertEquals(1, received.size());
        assertEquals(2, received.get(0).getInt("msgType"));
        assertEquals("hello", received.get(0).getJSONArray("list").getJSONObject(0).getString("content"));
    }

    @Test
    public void afterDisableAMessageIsNotDelivered() throws Exception {
        String anId = connectedDevice();

        AnPush.getInstance(app).disable();
        runStartedServices();
        waitFor(false, anId);

        assertFalse(server.deliver(anId, "{\"msgType\":2,\"list\":[]}"));
        idleUntilReceived();
        assertTrue(received.isEmpty());
    }
}
