/*
 * Fetches message history over HTTP and turns it into AnDeskMessage objects for a callback. run
 * sends a GET to v1/im/history.json with the given params, reads the meta and response objects
 * from the JSON reply, and builds one message for each entry it recognises. Results go to
 * onSuccess. A reply without a response object, or any exception, goes to onError, and a null
 * callback drops the outcome silently.
 */
package com.dorrevex.internals;

import com.dorrevex.appo.desk.AnDesk;
import com.dorrevex.appo.desk.AnDeskMessage;
import com.dorrevex.appo.desk.AnDeskMessageType;
import com.dorrevex.appo.desk.IAnDeskHistoryCallback;
import com.dorrevex.exception.ArrownockException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HistoryFetchTask implements Runnable {
	private IAnDeskHistoryCallback callback;
	private AnDesk desk;
	private Map params;

	public HistoryFetchTask(AnDesk paramAnDesk, Map paramMap,
			IAnDeskHistoryCallback paramIAnDeskHistoryCallback) {
		this.desk = paramAnDesk;
		this.params = paramMap;
		this.callback = paramIAnDeskHistoryCallback;
	}

	public final void run() {

		try {
			String response = HttpUtil.sendRequest(
					AnDesk.getClient(desk), "v1/im/history.json", "GET",
					AnDesk.getClient(desk).isSecureConnection(), params);

			JSONObject responseObject = new JSONObject(response);
			// getJSONObject throws when meta is absent; that reaches the catch block and is
			// reported through onError.
			JSONObject meta = responseObject.getJSONObject("meta");
			JSONObject jsonResponse = responseObject.optJSONObject("response");
			if (jsonResponse != null) {
				JSONArray messageArray = jsonResponse.optJSONArray("messages");
				List<AnDeskMessage> messageList = new ArrayList<AnDeskMessage>();
				// A missing messages array yields an empty list, not an error.
				for (int i = 0; messageArray != null && i < messageArray.length(); i++) {
					JSONObject message = messageArray.getJSONObject(i);
					if (message != null) {
						String contentType = message.optString("content_type");
						String msg_id = message.optString("msg_id");
						String topic_id = message.optString("topic_id");
						String msg = message.optString("message");
						long timestamp = message.optLong("timestamp");
						JSONObject customDataObject = message
								.optJSONObject("customData");
						// groupId, accId and name come from customData; when any is absent,
						// Map.get passes null into the message.
						Map<String, String> customData = new HashMap<String, String>();
						if (customDataObject != null) {
							Iterator<String> keys = customDataObject.keys();
							customData = new HashMap<String, String>();
							while (keys.hasNext()) {
								String key = (String) keys.next();
								customData.put(key,
										customDataObject.getString(key));
							}
						}

						// Only "text" and "binary" entries are kept, and binary ones only when
						// fileType is the image or audio type; all others are skipped.
						if("text".equals(contentType)){
							String text = TextCodec.decode(msg);
							messageList.add(new AnDeskMessage(
									AnDeskMessageType.AnDeskText,
									msg_id,
									customData.get("groupId"),
									customData.get("accId"),
									customData.get("name"),
									text,
									null, timestamp));
						}else if("binary".equals(contentType)){
							String fileType = message.optString("fileType");
							
							byte[] receiveData = null;
							// An empty or missing payload leaves the image or audio data null.
							if(msg != null && msg.length()>0){		
								receiveData = ImCallbackHolder.decodeBase64(msg);
							}

							if(AnDesk.ANDESK_IMAGE_TYPE.equals(fileType)){
								messageList.add(new AnDeskMessage(
										AnDeskMessageType.AnDeskImage,
										msg_id,
										customData.get("groupId"),
										customData.get("accId"),
										customData.get("name"),
										null,
										receiveData, timestamp));
							}else if(AnDesk.ANDESK_AUDIO_TYPE.equals(fileType)){
								messageList.add(new AnDeskMessage(
										AnDeskMessageType.AnDeskAudio,
										msg_id,
										customData.get("groupId"),
										customData.get("accId"),
										customData.get("name"),
										null,
										receiveData, timestamp));
							}
						}
					}
				}
				
				
				if (callback != null) {
					// leftCount is taken from meta when present; -1 is passed when the server
					// omits it.
					if (meta != null && meta.has("leftCount")) {
						callback.onSuccess(messageList,meta.getInt("leftCount"));
					} else {
						callback.onSuccess(messageList,-1);
					}
				}
			} else if (callback != null) {
				// Without a response object, meta's message becomes the error text, with code -1.
				callback.onError(new ArrownockException(meta.getString("message"), -1));
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onError(new ArrownockException(e.getMessage(), e ,-1));
			}
		}
	}
}
