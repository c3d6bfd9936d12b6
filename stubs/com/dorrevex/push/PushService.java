/*
 * Stand-in for the push SDK's PushService: the service whose thread runs the present
 * PushCommandLoop. Its commands keep one connection to the push server through the present packet
 * codec: the server answers a connection with CONNACK, the device subscribes to its id (the ANID
 * preference) as topic, and each PUBLISH on it is acknowledged and handed to the app's
 * PushBroadcastReceiver as a broadcast (action PushBroadcastReceiver.ACTION_MSG_ARRIVAL, extra
 * "payload"), except in the silent period the settings tasks saved. Disconnecting unsubscribes
 * first. The server is the one the system property "dorrevex.push.host" (host:port) names; on this
 * machine the push-server stand-in sets it. The connection is plain: the SDK's certificates are not
 * in the tree, so a secure connection cannot be made.
 */
package com.dorrevex.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.dorrevex.internals.ConnAck;
import com.dorrevex.internals.Packet;
import com.dorrevex.internals.PubAck;
import com.dorrevex.internals.Publish;
import com.dorrevex.internals.PushCommand;
import com.dorrevex.internals.PushCommandLoop;
import com.dorrevex.internals.Subscribe;
import com.dorrevex.internals.Unsubscribe;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PushService extends Service {
    public static String LOG_TAG = "AnPushService";

    private static volatile PushService current;

    private PushCommand command = PushCommand.NONE;
    private final List<String> topics = new ArrayList<String>();
    private volatile Socket socket;
    private OutputStream out;
    private int lastMessageId;
    private int silentHour;
    private int silentMinute;
    private long silentDuration;

    /** Hands a command to the service; only CONNECT starts a service that is not running. */
    public static void send(Context context, PushCommand command) {
        if (current != null || command == PushCommand.CONNECT)
            context.startService(new Intent(context, PushService.class).putExtra("command", command.name()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
        sync(this);
        Thread thread = new Thread(new PushCommandLoop(this), LOG_TAG);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("command") != null)
            post(PushCommand.valueOf(intent.getStringExtra("command")));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        current = null;
        post(PushCommand.STOP);
        Socket s = socket;
        socket = null;
        try {
            if (s != null)
                s.close();
        } catch (Exception e) {
            Log.w(LOG_TAG, "Closing the push connection: " + e);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void post(PushCommand next) {
        synchronized ("COMMAND_LOCKER") {
            setCommand(this, next);
            "COMMAND_LOCKER".notifyAll();
        }
    }

    // ---- the commands PushCommandLoop runs ----

    public static PushCommand getCommand(PushService service) {
        synchronized ("COMMAND_LOCK") {
            return service.command;
        }
    }

    public static void setCommand(PushService service, PushCommand command) {
        synchronized ("COMMAND_LOCK") {
            service.command = command;
        }
    }

    public static boolean isConnected(PushService service) {
        return service.socket != null;
    }

    /** Connects and then subscribes to the device's id; when connected already, subscribes again. */
    public static void connect(PushService service) {
        String anId = service.prefs().getString("ANID", null);
        if (anId == null) {
            Log.d(LOG_TAG, "Not registered yet, no push connection.");
            return;
        }
        service.topics.clear();
        service.topics.add(anId);
        if (!isConnected(service)) {
            String host = System.getProperty("dorrevex.push.host");
            if (host == null) {
                Log.w(LOG_TAG, "No push server is set.");
                return;
            }
            try {
                int colon = host.lastIndexOf(':');
                final Socket s = new Socket(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)));
                Packet answer = Packet.readPacket(s.getInputStream());
                if (!(answer instanceof ConnAck) || ((ConnAck) answer).returnCode != 0) {
                    s.close();
                    Log.w(LOG_TAG, "Push connection refused.");
                    return;
                }
                service.out = s.getOutputStream();
                service.socket = s;
                final PushService self = service;
                Thread reader = new Thread(new Runnable() {
                    public void run() {
                        self.read(s);
                    }
                }, LOG_TAG + "-reader");
                reader.setDaemon(true);
                reader.start();
            } catch (Exception e) {
                Log.w(LOG_TAG, "Push connection failed: " + e);
                return;
            }
        }
        setCommand(service, PushCommand.SUBSCRIBE);
    }

    public static void disconnect(PushService service) {
        Socket s = service.socket;
        if (s == null)
            return;
        unsubscribe(service);
        service.socket = null;
        try {
            s.close();
        } catch (Exception e) {
            Log.w(LOG_TAG, "Closing the push connection: " + e);
        }
    }

    public static void subscribe(PushService service) {
        int[] qos = new int[service.topics.size()];
        Arrays.fill(qos, 1);
        Subscribe subscribe = new Subscribe(service.topics.toArray(new String[0]), qos);
        subscribe.setMessageId(service.nextMessageId());
        service.write(subscribe);
    }

    public static void unsubscribe(PushService service) {
        if (!service.topics.isEmpty()) {
            Unsubscribe unsubscribe = new Unsubscribe(service.topics.toArray(new String[0]));
            unsubscribe.setMessageId(service.nextMessageId());
            service.write(unsubscribe);
        }
        service.topics.clear();
    }

    /** Reads the silent period the settings tasks saved. */
    public static void sync(PushService service) {
        SharedPreferences prefs = service.prefs();
        service.silentHour = prefs.getInt("pushScheduledHour", 0);
        service.silentMinute = prefs.getInt("pushScheduledMinue", 0);
        service.silentDuration = prefs.getLong("pushScheduledDuration", 0L);
    }

    public static boolean shouldReconnect(PushService service) {
        return "true".equals(service.prefs().getString("enabled", ""));
    }

    public static void clearTopics(PushService service) {
        service.topics.clear();
    }

    // ---- connection ----

    private SharedPreferences prefs() {
        return getSharedPreferences(LOG_TAG, 0);
    }

    private synchronized int nextMessageId() {
        return lastMessageId = lastMessageId % 65535 + 1;
    }

    private synchronized void write(Packet packet) {
        try {
            out.write(packet.encode());
            out.write(packet.getVariableHeader());
            out.flush();
        } catch (Exception e) {
            Log.w(LOG_TAG, "Sending to the push server failed: " + e);
        }
    }

    private void read(Socket s) {
        try {
            InputStream in = s.getInputStream();
            while (true) {
                Packet packet = Packet.readPacket(in);
                if (packet instanceof Publish) {
                    Publish publish = (Publish) packet;
                    if (publish.options.qos > 0)
                        write(new PubAck(publish));
                    arrived(new String(publish.options.payload, "UTF-8"));
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "Push connection closed: " + e);
        }
        // Lost rather than closed by disconnect: try again if push is still enabled.
        if (socket == s) {
            socket = null;
            post(PushCommand.RECONNECT);
        }
    }

    private void arrived(String payload) {
        if (inSilentPeriod()) {
            Log.d(LOG_TAG, "Push message held back in the silent period.");
            return;
        }
        sendBroadcast(new Intent(PushBroadcastReceiver.ACTION_MSG_ARRIVAL).setPackage(getPackageName()).putExtra("payload", payload));
    }

    private boolean inSilentPeriod() {
        if (silentDuration <= 0)
            return false;
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, silentHour);
        start.set(Calendar.MINUTE, silentMinute);
        start.set(Calendar.SECOND, 0);
        long now = System.currentTimeMillis();
        long from = start.getTimeInMillis();
        if (from > now)
            from -= 24L * 60 * 60 * 1000;
        return now < from + silentDuration;
    }
}
