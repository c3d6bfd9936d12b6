/*
 * Declares the contract for the messaging client: setup through init, login, the app key, device
 * id and callback setters, then push binding and settings, message history, topics and members,
 * blacklists, client status, tags and message sending. Except for the three getters, every method
 * returns void. Results reach a caller through the listener or callback parameter a method takes;
 * methods without one return no result through their own signature. Every implementing class must
 * still provide the @Deprecated methods, and calls to them draw compiler deprecation warnings. The
 * explicit public abstract modifiers are what interface methods already have implicitly.
 */
package com.dorrevex.internals;

import android.content.Context;

import com.dorrevex.im.AnIMStatus;
import com.dorrevex.im.callback.IAnIMBlacklistCallback;
import com.dorrevex.im.callback.IAnIMCallback;
import com.dorrevex.im.callback.IAnIMGetClientIdCallback;
import com.dorrevex.im.callback.IAnIMGetClientsStatusCallback;
import com.dorrevex.im.callback.IAnIMGetTopicInfoCallback;
import com.dorrevex.im.callback.IAnIMGetTopicListCallback;
import com.dorrevex.im.callback.IAnIMHistoryCallback;
import com.dorrevex.im.callback.IAnIMListBlacklistsCallback;
import com.dorrevex.im.callback.IAnIMPushBindingCallback;
import com.dorrevex.im.callback.IAnIMPushNotificationSettingsCallback;
import com.dorrevex.im.callback.IAnIMTopicCallback;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ImClientApi
{
    public abstract void init(Context context);
    /**
     * login returns nothing, and getStatus is the one method here that returns an AnIMStatus for
     * reading the client's state afterwards.
     */
    public abstract void login(final Context c, final String key, final String clientId);
    public abstract AnIMStatus getStatus();
    public abstract String getUserId();
    public abstract void setAppKey(final String key);
    public abstract String getClientId();
    /**
     * ImCallbackHolder bundles the desk callback, a Context and an AnIM. Its notifyMessageSent
     * forwards to the desk callback only when that is non-null, and prints rather than rethrows
     * any exception the callback throws.
     */
    public abstract void setCallbackHolder(ImCallbackHolder holder);
    /**
     * Takes the same CallSignalingCallbacks type as CallSignalingApi.setCallbacks.
     */
    public abstract void setCallbacks(CallSignalingCallbacks callback);
    public abstract void setDeviceId(final String s);
    /**
     * Takes a whole List, so several IAnIMCallback listeners are supplied in one call; this
     * interface has no method to add a single one.
     */
    public abstract void setIMCallbacks(List<IAnIMCallback> callbacks);
    public abstract void setEnabled(boolean enabled);
        
    public abstract void bindPushApp(final String key,
            final String clientId,
            final IAnIMPushBindingCallback callback);

    /**
     * Unlike fetchHistory, this deprecated form takes no limit, timestamp or listener.
     */
    @Deprecated
    public abstract void getHistory(final String topic,
            final String clientId);

    /**
     * limit is an int and timestamp a long, and history comes back only through the
     * IAnIMHistoryCallback, since the method returns void.
     */
    public abstract void fetchHistory(final String key,
            final String clientId,
            final int limit,
            final long timestamp,
            final IAnIMHistoryCallback listener);
    
    public abstract void fetchTopicList(final String appKey,
            final String clientId,
            final IAnIMGetTopicListCallback listener);
    
    public abstract void setPushEnabled(final String key,
            final String clientId);

    @Deprecated
    public abstract void setDoNotDisturb(final String key,
            final String clientId);

    public abstract void listBlacklists(final String key,
            final String clientId,
            final IAnIMListBlacklistsCallback listener);

    /**
     * Carries an options Map and a topic callback along with topic and description; updateTopic
     * below takes none of options, topic or description.
     */
    public abstract void updateTopicWithOptions(final String key, 
            final String clientId, 
            final String topic, 
            final String descr, 
            final Map<String, String> options, 
            final boolean notify, 
            final String dst, 
            final IAnIMTopicCallback callback);

    /**
     * Members arrive as a List, which can hold duplicate ids, unlike the Set taken by
     * getHistoryForUsers; no callback is taken.
     */
    public abstract void addTopicMembers(final String mode, 
            final String appId, 
            final List<String> dsts,
            final String group);

    @Deprecated
    public abstract void unsubscribe(final String key, final String clientId);

    public abstract void getHistoryByTime(final String key, 
            final String userId, 
            final String topic, 
            final int priority, 
            final long start, 
            final IAnIMHistoryCallback listener);

    public abstract void setTag(final String a, final String b);
    public abstract void fetchClientsStatusById(final String a, final String b, final IAnIMGetClientsStatusCallback l);

    /**
     * Unlike sendText, this takes an int priority; neither send method has a callback parameter.
     */
    public abstract void sendMessageWithType(final String targetId, 
            final String topicId, 
            final String message, 
            final int priority);

    @Deprecated
    public abstract void sendLegacy(final String key, 
            final String clientId, 
            final String dst, 
            final String message, 
            final String a);

    /**
     * leaveTopic and joinTopic take the same six parameters, including the boolean grp and the
     * string crd, and both report through IAnIMTopicCallback.
     */
    public abstract void leaveTopic(final String a, 
            final String from, 
            final String key, 
            final boolean grp, 
            final String crd, 
            final IAnIMTopicCallback listener);

    /**
     * removeFromBlacklist and addToBlacklist share one parameter list and both report through
     * IAnIMBlacklistCallback.
     */
    public abstract void removeFromBlacklist(final String a, 
            final String from, 
            final String key, 
            final IAnIMBlacklistCallback listener);

    public abstract void fetchTopicInfo(final String key, 
            final String mode, 
            final IAnIMGetTopicInfoCallback listener);

    public abstract void updateTopic(final String key, 
            final String clientId, 
            final boolean notify, 
            final String dst, 
            final IAnIMTopicCallback listener);

    /**
     * clientIds is a Set, so each id can appear at most once in the argument, whatever the caller
     * collected.
     */
    public abstract void getHistoryForUsers(final String key, 
            final Set<String> clientIds, 
            final String topic, 
            final int limit, 
            final long timestamp, 
            final boolean flag, 
            final IAnIMHistoryCallback listener);
    
    public abstract void fetchClientId(final String key, 
            final String old, 
            final IAnIMGetClientIdCallback listener);

    public abstract void updatePushSettings(final String a, 
            final boolean enabled, 
            final int mode, 
            final List<String> ids, 
            final IAnIMPushNotificationSettingsCallback callback);

    /**
     * Takes seven String arguments and a boolean with no callback; createTopicWithOptions instead
     * adds an options Map and an IAnIMTopicCallback.
     */
    public abstract void createTopic(final String appId, 
            final String s1, 
            final String s2, 
            final String s3, 
            final String s4, 
            final String s5, 
            final String s6, 
            final boolean flag);

    @Deprecated
    public abstract void unbindPushApp(final String a, 
            final String from, 
            final String key);

    public abstract void getHistoryFiltered(final String a, 
            final String toUserId, 
            final String fromUserId, 
            final int clientId, 
            final long version, 
            final boolean action, 
            final IAnIMHistoryCallback listener);

    public abstract void createTopicWithOptions(final String key, 
            final String clientId, 
            final String topic, 
            final String descr, 
            final Map<String, String> options, 
            final boolean notify, 
            final String dst, 
            final IAnIMTopicCallback callback);

    @Deprecated
    public abstract void removeMember(final String a, 
            final String key, 
            final String dst);

    @Deprecated
    public abstract void setSoundEnabled(final String key, final String value);
    @Deprecated
    public abstract void setVibrateEnabled(final String key, final String value);
    @Deprecated
    public abstract void setAlias(final String a, final String b);

    public abstract void addToBlacklist(final String a, 
            final String from, 
            final String key, 
            final IAnIMBlacklistCallback listener);

    @Deprecated
    public abstract void removeLegacy(final String a, 
            final String from, 
            final String key, 
            final String dst);

    @Deprecated
    public abstract void addLegacy(final String a, 
            final String from, 
            final String key, 
            final String dst);

    public abstract void sendCommand(final String a, 
            final String key, 
            final String clientId, 
            final String topic);

    public abstract void sendText(final String targetId, final String topicId, final String message);
    public abstract void unbindPush(final String appKey, final String clientId);

    public abstract void joinTopic(final String a, 
            final String from, 
            final String key, 
            final boolean grp, 
            final String crd, 
            final IAnIMTopicCallback listener);

    public abstract void fetchClientsStatus(final String a, 
            final String key, 
            final IAnIMGetClientsStatusCallback listener);

    public abstract void clearTag(final String appKey, final String clientId);

    /**
     * Takes the token, its type and a further string a, and reports through
     * IAnIMPushBindingCallback; unbindPush takes only app key and client id.
     */
    public abstract void bindPushToken(final String appKey, 
            final String clientId, 
            final String pushToken, 
            final String pushType, 
            final String a, 
            final IAnIMPushBindingCallback callback);

    @Deprecated
    public abstract void setNotificationMode(final String appKey, final String clientId);

}
