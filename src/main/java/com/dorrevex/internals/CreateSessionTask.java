/*
 * Creates a desk session by POSTing the stored parameters to the desk sessions endpoint, and
 * reports the outcome to an IAnDeskCreateSessionCallback. run blocks on the HTTP request on
 * whatever thread executes it. A reply with a response object is read for the session fields,
 * which are cached through AnDesk.storeSession before onSuccess is called. Any other reply, or any
 * exception, ends in onFailure with code -1.
 */
package com.dorrevex.internals;

import com.dorrevex.appo.desk.AnDesk;
import com.dorrevex.appo.desk.IAnDeskCreateSessionCallback;
import com.dorrevex.exception.ArrownockException;

import java.util.Map;

import org.json.JSONObject;

public final class CreateSessionTask implements Runnable
{
    private static final String REQUEST_URI = "v1/desks/sessions/create.json";

    private AnDesk                         desk          = null;
    private Map                            params        = null;
    private IAnDeskCreateSessionCallback   callback      = null;
    /**
     * cachePrefix and cacheSuffix are joined with an underscore to form the cache key; for example
     * "desk" and "u1" give "desk_u1".
     */
    private String                         cachePrefix   = null;
    private String                         cacheSuffix   = null;

    public CreateSessionTask(final AnDesk d, final Map p, final String pre, final String from, 
            final IAnDeskCreateSessionCallback h)
    {
        desk        = d;
        params      = p;
        cachePrefix = pre;
        cacheSuffix = from;
        callback    = h;
    }

    public final void run()
    {
        try
        {
            String resp = HttpUtil.sendRequest(AnDesk.getConfig(desk), REQUEST_URI, "POST",
                    AnDesk.getConfig(desk).isSecureConnection(), params);
            JSONObject respObj = new JSONObject(resp);
            // optJSONObject yields null instead of throwing when "response" is absent, which sends
            // the reply to the branch that reads meta.message.
            JSONObject resultObj = respObj.optJSONObject("response");
            if (resultObj != null) {
                // A missing session object or id throws into the outer catch. The other three
                // fields use optString and become empty strings when absent.
                JSONObject sessionObj = resultObj.getJSONObject("session");
                String sessId = sessionObj.getString("id");
                String sessUserId = sessionObj.optString("account_id");
                String sessName = sessionObj.optString("name");
                String sessCreatedAt = sessionObj.optString("created_at");
                
                // Cache the session details
                JSONObject cacheObj = new JSONObject();
                cacheObj.put("session_id", sessId);
                cacheObj.put("account_id", sessUserId);
                cacheObj.put("created_at", sessCreatedAt);
                AnDesk.storeSession(desk, cachePrefix + "_" + cacheSuffix, cacheObj.toString());
                
                // Kept in its own try so that an exception from onSuccess is only printed and
                // never reaches the outer catch, which would also call onFailure.
                try {
                    callback.onSuccess(sessId, sessUserId, sessName);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                JSONObject metaObj = respObj.getJSONObject("meta");
                ArrownockException ex = new ArrownockException(metaObj.getString("message"), -1);
                callback.onFailure(ex);
            }
        }
        catch (Exception e) {
            ArrownockException ex = new ArrownockException(e.getMessage(), e, -1);
            callback.onFailure(ex);
        }
    }

}
