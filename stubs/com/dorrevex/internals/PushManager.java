/*
 * Stand-in for the push SDK's PushManager: implements the present PushClient by running the
 * present registration and settings tasks on one worker thread, keeps the SDK's preferences (file
 * PushService.LOG_TAG) and talks to the push server over plain HTTP form posts. The server is the
 * one the system property "dorrevex.api.host" (host:port) names; on this machine the push-server
 * stand-in (com.dorrevex.server.PushServer) sets it. With no server set nothing is sent and the
 * calls fail with error 2001.
 */
package com.dorrevex.internals;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.AnPush;
import com.dorrevex.push.IAnPushCallback;
import com.dorrevex.push.IAnPushRegisterAnIdCallback;
import com.dorrevex.push.IAnPushRegistrationCallback;
import com.dorrevex.push.IAnPushSettingsCallback;
import com.dorrevex.push.PushService;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PushManager implements PushClient {
    static String TAG = "PushManager";
    static final int ERROR_SERVER = 2001;

    Context context;
    private final SharedPreferences prefs;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public PushManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PushService.LOG_TAG, 0);
    }

    // ---- preferences (RegistrationTask's names, then RegisterTask's) ----

    public String getPreference(String key) {
        return prefs.getString(key, "");
    }

    public String getPreferenceOrDefault(String key, String value) {
        return prefs.getString(key, value);
    }

    public void setPreference(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    void removePreference(String key) {
        prefs.edit().remove(key).commit();
    }

    String getPref(String key) {
        return getPreference(key);
    }

    String getPref(String key, String value) {
        return getPreferenceOrDefault(key, value);
    }

    void setPref(String key, String value) {
        setPreference(key, value);
    }

    void removePref(String key) {
        removePreference(key);
    }

    // ---- tokens and ids ----

    /** The GCM registration id stored for this device, "" when there is none. */
    public String getAnId(Context context) {
        return getPreference("registration_id");
    }

    String getRegistrationId(Context context) {
        return getAnId(context);
    }

    static void storeRegistrationId(PushManager manager, Context context, String registrationId) {
        manager.storeRegistrationId(context, registrationId);
    }

    void storeRegistrationId(Context context, String registrationId) {
        try {
            setPreference("GCM_SENDER_ID", AnPush.getInstance(context).getSenderId());
        } catch (ArrownockException e) {
            ArrownockLogger.getInstance().warn(TAG, e.getMessage());
        }
        setPreference("registration_id", registrationId);
    }

    /** The id this device was last given for the app key. */
    public String loadAnId(Context context, String appKey) {
        return getPreferenceOrDefault("ANID." + appKey, null);
    }

    String getAnid(Context context, String appKey) {
        return loadAnId(context, appKey);
    }

    static boolean checkPlayServices(PushManager manager) {
        return manager.checkPlayServices();
    }

    boolean checkPlayServices() {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The MiPush registration id, "" until MiPush has delivered one. */
    String getToken() {
        return getPreference("mipush_regid");
    }

    String getMiPushRegId() {
        return getToken();
    }

    /** The device token the push server issued to this device; asked for once and kept. */
    String getDeviceToken(String appKey, String anId) throws ArrownockException {
        String token = getPreference("deviceToken");
        if (token.isEmpty()) {
            token = post("/v1/push/device_token", "key", appKey, "anid", anId).optString("token");
            setPreference("deviceToken", token);
        }
        return token;
    }

    /** Registers the token with the server; returns the id it issued, or RELOAD_DEVICE_TOKEN. */
    String registerWithServer(String appKey, String token, String alias, boolean force, String deviceType, String anId) throws ArrownockException {
        String newAnId = post("/v1/push/register", "key", appKey, "token", token, "alias", alias,
                "force", String.valueOf(force), "type", deviceType, "anid", anId).optString("anid");
        if (!"RELOAD_DEVICE_TOKEN".equals(newAnId))
            setPreference("ANID." + appKey, newAnId);
        return newAnId;
    }

    String registerDevice(String appKey, String token, String alias, boolean force, String deviceType, String anId) throws ArrownockException {
        return registerWithServer(appKey, token, alias, force, deviceType, anId);
    }

    void registerDevice(String appKey, String alias, IAnPushCallback callback, boolean force, String deviceType, String anId) {
        register(appKey, alias, callback, force, deviceType, anId);
    }

    // ---- registration ----

    public void register(String appKey, String alias, IAnPushRegistrationCallback callback, boolean forceRegister, String deviceType, String anId) {
        worker.execute(new RegistrationTask(this, deviceType, callback, anId, appKey, alias, forceRegister));
    }

    public void register(String appKey, String alias, IAnPushCallback callback, boolean forceRegister, String deviceType, String anId) {
        worker.execute(new RegisterTask(this, deviceType, callback, anId, appKey, alias, forceRegister));
    }

    public void register(String appKey, String alias, String userId, IAnPushRegistrationCallback callback, boolean forceRegister, String deviceType) {
        register(appKey, alias, callback, forceRegister, deviceType, userId);
    }

    public void register(String appKey, String alias, String userId, IAnPushCallback callback, boolean forceRegister, String deviceType) {
        register(appKey, alias, callback, forceRegister, deviceType, userId);
    }

    public void registerAnId(Context context, String appKey, String deviceType, int errorCode, String extraId, IAnPushRegisterAnIdCallback callback) {
        worker.execute(new RegisterAnIdTask(this, deviceType, callback, errorCode, extraId, appKey));
    }

    public Pair<String, Integer> getRegistrationStatus(String appKey) throws ArrownockException {
        String anId = getPreferenceOrDefault("ANID", null);
        if (anId == null)
            return new Pair<String, Integer>(null, 0);
        post("/v1/push/settings", "key", appKey, "anid", anId);
        return new Pair<String, Integer>(anId, 1);
    }

    public void reset() {
        prefs.edit().clear().commit();
    }

    // ---- settings ----

    /** Asks the server for this device's settings and keeps its mute state in the "mute" preference. */
    public void queryMute(final String appKey, String alias, final IAnPushSettingsCallback callback) {
        worker.execute(new Runnable() {
            public void run() {
                try {
                    setPreference("mute", post("/v1/push/settings", "key", appKey, "anid", getPreference("ANID")).optString("mute", "false"));
                    if (callback != null)
                        callback.onSuccess();
                } catch (ArrownockException e) {
                    if (callback != null)
                        callback.onError(e);
                }
            }
        });
    }

    public void queryMute(String appKey, String alias, final IAnPushCallback callback) {
        queryMute(appKey, alias, new IAnPushSettingsCallback() {
            public void onSuccess() {
                if (callback != null)
                    callback.setMute(false, null);
            }

            public void onError(ArrownockException exception) {
                if (callback != null)
                    callback.setMute(true, exception);
            }
        });
    }

    public void setMute(String appKey, String alias, IAnPushSettingsCallback callback) {
        worker.execute(new SetMuteSettingsTask(this, appKey, alias, callback));
    }

    public void setMute(String appKey, String alias, IAnPushCallback callback) {
        worker.execute(new SetMuteTask(this, appKey, alias, callback));
    }

    /** Mutes for hour:minute:second from now. */
    public void setMute(String appKey, String alias, int hour, int minute, int second, IAnPushCallback callback) {
        worker.execute(new ScheduleMuteTask(this, appKey, alias, hour, minute, second, callback));
    }

    public void setMute(String appKey, String alias, int hour, int minute, int second, IAnPushSettingsCallback callback) {
        worker.execute(new ScheduleMuteSettingsTask(this, appKey, alias, hour, minute, second, callback));
    }

    /** A daily silent period from hour:minute lasting the given minutes. */
    public void setMute(String appKey, String alias, int hour, int minute, int duration, boolean flag, IAnPushCallback callback) {
        worker.execute(new SetSilentPeriodTask(this, appKey, alias, hour, minute, duration, flag, callback));
    }

    public void setMute(String appKey, String alias, int hour, int minute, int duration, boolean flag, IAnPushSettingsCallback callback) {
        worker.execute(new SetSilentPeriodSettingsTask(this, appKey, alias, hour, minute, duration, flag, callback));
    }

    public void unmute(String appKey, String alias, IAnPushSettingsCallback callback) {
        worker.execute(new ClearMuteSettingsTask(this, appKey, alias, callback));
    }

    public void unmute(String appKey, String alias, IAnPushCallback callback) {
        worker.execute(new ClearMuteTask(this, appKey, alias, callback));
    }

    /** Mutes for the given minutes from now. */
    public void scheduleMuteFor(String appKey, String alias, int duration, IAnPushSettingsCallback callback) {
        worker.execute(new ScheduleMuteSettingsTask(this, appKey, alias, 0, duration, 0, callback));
    }

    public void scheduleMuteFor(String appKey, String alias, int duration, IAnPushCallback callback) {
        worker.execute(new ScheduleMuteTask(this, appKey, alias, 0, duration, 0, callback));
    }

    static void setMuteInternal(PushManager manager, String appKey, String alias, boolean mute) throws ArrownockException {
        manager.turnOnOffSilentReceiver(appKey, alias, mute);
    }

    static void scheduleMuteInternal(PushManager manager, String appKey, String alias, int hour, int minute, int second) throws ArrownockException {
        long until = System.currentTimeMillis() + ((hour * 60L + minute) * 60L + second) * 1000L;
        manager.post("/v1/push/settings", "key", appKey, "anid", manager.getPreference("ANID"), "mute_until", String.valueOf(until));
    }

    void turnOnOffSilentReceiver(String appKey, String alias, boolean mute) throws ArrownockException {
        post("/v1/push/settings", "key", appKey, "anid", getPreference("ANID"), "mute", String.valueOf(mute));
    }

    void turnOnOffSilentReceiver(String appKey, String alias, int hour, int minute, int duration, boolean force) throws ArrownockException {
        post("/v1/push/settings", "key", appKey, "anid", getPreference("ANID"),
                "silent_period", hour + ":" + minute + "+" + duration, "force", String.valueOf(force));
    }

    void setBadge(String appKey, String alias, int badge) throws ArrownockException {
        post("/v1/push/settings", "key", appKey, "anid", getPreference("ANID"), "badge", String.valueOf(badge));
    }

    /** Has a running push service read the silent period the settings tasks saved. */
    void refresh() {
        PushService.send(context, PushCommand.SYNC);
    }

    // ---- HTTP ----

    private JSONObject post(String path, String... params) throws ArrownockException {
        String host = System.getProperty("dorrevex.api.host");
        if (host == null)
            throw new ArrownockException("No push server is set.", ERROR_SERVER);
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (params[i + 1] == null)
                    continue;
                if (form.length() > 0)
                    form.append('&');
                form.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            connection = (HttpURLConnection) new URL("http://" + host + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = connection.getOutputStream();
            os.write(form.toString().getBytes("UTF-8"));
            os.close();
            int status = connection.getResponseCode();
            InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; )
                body.write(buffer, 0, n);
            in.close();
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            if (status != 200)
                throw new ArrownockException(json.getJSONObject("meta").getString("message"), ERROR_SERVER);
            return json;
        } catch (ArrownockException e) {
            throw e;
        } catch (Exception e) {
            throw new ArrownockException(String.valueOf(e.getMessage()), e, ERROR_SERVER);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
