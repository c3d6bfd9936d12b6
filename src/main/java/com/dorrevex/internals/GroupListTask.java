/*
 * Queries desk groups over HTTP and turns the JSON reply into Group objects for the callback.
 * run() sends a GET to v1/desks/groups/query.json with the stored params, using the desk's client
 * and its secure-connection setting. A "response" object yields the list of groups; without it,
 * the "meta" message becomes the failure. Any exception while parsing, such as a missing id or
 * name, is wrapped as an ArrownockException with code -1.
 */
package com.dorrevex.internals;

import com.dorrevex.appo.desk.AnDesk;
import com.dorrevex.appo.desk.Group;
import com.dorrevex.appo.desk.IAnDeskGetGroupsCallback;
import com.dorrevex.exception.ArrownockException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GroupListTask implements Runnable
{
  private AnDesk desk;
  private Map params;
  private IAnDeskGetGroupsCallback callback;

  public GroupListTask(AnDesk desk, Map params, IAnDeskGetGroupsCallback callback)
  {
    this.desk = desk;
    this.params = params;
    this.callback = callback;
  }

  public final void run()
  {
    String response = HttpUtil.request(AnDesk.getClient(this.desk), "v1/desks/groups/query.json", "GET", AnDesk.getClient(this.desk).isSecureConnection(), this.params);
    try
    {
      // optJSONObject gives null when "response" is absent, which selects the error branch; a body
      // that is not JSON throws here and goes to the catch.
      JSONObject responseJson = new JSONObject(response).optJSONObject("response");
      if (responseJson != null) {
        List groups = new ArrayList();
        JSONArray groupsArray = responseJson.getJSONArray("groups");
        for (int i = 0; i < groupsArray.length(); i++) {
          JSONObject groupJson = groupsArray.getJSONObject(i);
          // Null entries are skipped, so the list can be shorter than the array.
          if (groupJson != null) {
            Group group = new Group();
            group.setId(groupJson.getString("id"));
            group.setName(groupJson.getString("name"));
            JSONArray tagsArray = groupJson.optJSONArray("tags");
            // Tags are set only when present and non-empty; otherwise Group keeps its own default.
            if ((tagsArray != null) && (tagsArray.length() > 0)) {
              List tags = new ArrayList();
              for (int tagIndex = 0; tagIndex < tagsArray.length(); tagIndex++) {
                tags.add(tagsArray.getString(tagIndex));
              }
              group.setTags(tags);
            }
            groups.add(group);
          }
        }
        this.callback.onSuccess(groups);
      } else {
          JSONObject meta = new JSONObject(response).getJSONObject("meta");
          this.callback.onFailure(new ArrownockException(meta.getString("message"), -1));
      }
    }
    catch (Exception exception) {
      this.callback.onFailure(new ArrownockException(exception.getMessage(), exception, -1));
    }
  }
}
