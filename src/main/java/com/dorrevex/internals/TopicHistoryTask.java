/*
 * Downloads a topic's message history with one GET to the API host, turns each JSON message into
 * an AnIMMessage and hands the list to an optional history callback. run builds the query from
 * appKey, topicId and the optional filters, opens HTTPS or HTTP, and parses a 200 body. Any other
 * status turns the error body's meta.message into an exception. The inner catch maps every failure
 * to an ArrownockException, using 2116 unless one was already thrown. The outer catch passes it to
 * onError, and the inner finally disconnects the connection.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.AnIMMessage;
import com.dorrevex.im.AnIMMessageType;
import com.dorrevex.im.callback.IAnIMHistoryCallback;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TopicHistoryTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String topicId;
	private String userId;
	private int limit;
	private long timestamp;

	private IAnIMHistoryCallback historyCallback;

	TopicHistoryTask(ImClient client, String appKey, String topicId, String userId,
			int limit, long timestamp, IAnIMHistoryCallback historyCallback) {

		this.client = client;
		this.appKey = appKey;
		this.topicId = topicId;
		this.userId = userId;
		this.limit = limit;
		this.timestamp = timestamp;
		this.historyCallback = historyCallback;
	}

	@Override
	public final void run() {
		HttpURLConnection connection = null;
		try {
			try {
				StringBuffer sb = new StringBuffer();
				sb.append(client.getApiHost(client.context));
				sb.append("/v1/im/topics/history.json?key=" + appKey.trim());
				sb.append("&topic_id=" + topicId);
				sb.append("&sdk=true");

				// me is sent only for a non-null userId, and limit and timestamp only when
				// positive, so zero or negative values are left out of the query.
				if (userId != null) {
					sb.append("&me=" + userId);
				}
				sb.append("&device_type=mobile");

				if (limit > 0) {
					sb.append("&limit=" + limit);
				}
				if (timestamp > 0) {
					sb.append("&timestamp=" + timestamp);
				}

				sb.append("&b=1");

				if (client.useHttps) {
					connection = (HttpsURLConnection) new URL("https://" + sb.toString()).openConnection();
					((HttpsURLConnection) connection).setHostnameVerifier(ImClient.hostnameVerifier);
					((HttpsURLConnection) connection).setSSLSocketFactory(Base64Codec
							.createSslSocketFactory(ImClient.getKeystoreName(),
									ImClient.getKeystorePassword(), ImClient.getKeystoreAlias(),
									"", "BKS"));
				} else {
					connection = (HttpURLConnection) new URL("http://" + sb.toString()).openConnection();
				}

				try {
					connection.connect();

					int status = connection.getResponseCode();

					BufferedInputStream in;
					String json;
					if (status == 200) {
						in = new BufferedInputStream(connection.getInputStream());
						json = ImClient.readStream(in);

						JSONObject jsonObj = new JSONObject(json);
						JSONObject response = jsonObj.getJSONObject("response");
						// fails when the meta object is missing
						jsonObj.getJSONObject("meta");

						if (response == null) {
							throw new ArrownockException("Unable to get full topic history. ", 2110);
						}

						// A missing or non-array messages field gives an empty list rather than an
						// error.
						JSONArray jsonArray = response.optJSONArray("messages");
						List<AnIMMessage> msgList = new ArrayList<AnIMMessage>();
						for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
							AnIMMessage message = null;
							JSONObject jsonMessage = jsonArray.getJSONObject(i);
							if (jsonMessage != null) {
								// optString yields "" and optLong yields 0 for absent fields, so a
								// message with missing ids or time is still built with those
								// defaults.
								String msgType = jsonMessage.optString("content_type");
								String msg_id = jsonMessage.optString("msg_id");
								String tId = jsonMessage.optString("topic_id");
								String from = jsonMessage.optString("from");
								String msgBody = jsonMessage.optString("message");
								long msgTime = jsonMessage.optLong("timestamp");
								
								JSONObject jsonCustomData = jsonMessage.optJSONObject("customData");
								Map<String, String> customData = null;
								String k;
								Object v;
								// String values in customData are decoded with
								// TextCodec.decodeText; any other value, such as a number, nested
								// object or JSON null, is stored as its String.valueOf text, for
								// example "null".
								if (jsonCustomData != null) {
									Iterator<String> itKey = jsonCustomData.keys();
									customData = new HashMap<String, String>();
									while (itKey.hasNext()) {
										k = itKey.next();
										v = jsonCustomData.get(k);
										if (v != null && v instanceof String) {
											customData.put(k, TextCodec.decodeText((String) v));
										} else {
											try {
												customData.put(k, String.valueOf(v));												
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
								
								// Only the content types "text" and "binary" produce a message; an
								// entry of any other type is skipped without error.
								if ("text".equals(msgType)) {
									String content = TextCodec.decodeText(msgBody);
									message = new AnIMMessage(AnIMMessageType.AnIMTextMessage, msg_id, tId, content, null, null, from, null, msgTime, customData);
								} else if ("binary".equals(msgType)) {
									String fileType = jsonMessage.optString("fileType");
									byte[] data;
									// A binary body is Base64-decoded with
									// ImCallbackHolder.decodeBase64, and an empty body gives null
									// data.
									if (msgBody != null && msgBody.length() > 0) {
										data = ImCallbackHolder.decodeBase64(msgBody);
									} else {
										data = null;
									}
									message = new AnIMMessage(AnIMMessageType.AnIMBinaryMessage, msg_id, tId, null, data, fileType, from, null, msgTime, customData);
								}
								if (message != null) {
									msgList.add(message);
								}
							}
						}

						if (historyCallback != null) {
							// The list keeps the server's order, and the second argument is always
							// -1 on this path.
							historyCallback.onSuccess(msgList, -1);
						}
					} else {
						in = new BufferedInputStream(connection.getErrorStream());
						// A non-200 reply must carry JSON with meta.message; that message becomes
						// the error with code 2116.
						json = ImClient.readStream(in);
						JSONObject jsonObj = new JSONObject(json);
						JSONObject meta = jsonObj.getJSONObject("meta");
						throw new ArrownockException(meta.getString("message"), 2116);
					}
				} catch (JSONException e) {
					throw new ArrownockException(e.getMessage(), 2116);
				}

			} catch (Exception e) {
				// Exceptions that are already ArrownockException keep their code; anything else,
				// such as an IOException, is rewrapped as 2116.
				if (e instanceof ArrownockException) {
					throw (ArrownockException) e;
				} else {
					throw new ArrownockException(e.getMessage(), 2116);
				}
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}

		} catch (ArrownockException e) {
			if (historyCallback != null) {
				historyCallback.onError(e);
			}
		}
	}
}
