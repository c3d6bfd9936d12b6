/*
 * Sends one push-notification setting for a client id to the API host as a signed form POST and
 * reports success or failure to an optional callback. run builds the URL from the client's host
 * and apiKey and opens HTTPS with the keystore-backed socket factory or plain HTTP. It then
 * collects the form fields, signs a string that depends on type with HmacSHA1, writes the body and
 * checks the status. Every failure reaches onError as an ArrownockException, and the connection is
 * disconnected in finally on every path.
 */
package com.dorrevex.internals;

import android.util.Base64;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMPushNotificationSettingsCallback;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class PushSettingsTask implements Runnable {

	private ImClient client;

	/**
	 * type decides the value field: 1, 2, 3 and 6 send enabled, while 4 and 5 send the joined
	 * topics, so topics is read only for 4 and 5.
	 */
	private int type;
	private String clientId;
	private boolean enabled;
	private List topics;
	private IAnIMPushNotificationSettingsCallback settingsCallback;

	PushSettingsTask(ImClient client, int type, String clientId, boolean enabled, List topics,
			IAnIMPushNotificationSettingsCallback callback) {
		this.client = client;
		this.type = type;
		this.clientId = clientId;
		this.enabled = enabled;
		this.topics = topics;
		this.settingsCallback = callback;
	}

	@Override
	public final void run() {
		HttpURLConnection connection = null;
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(client.getApiHost(client.context));
			sb.append("/v1/im/signed_push_settings.json?key=" + client.apiKey.trim());

			if (client.useHttps) {
				connection = (HttpsURLConnection) new URL("https://" + sb.toString()).openConnection();
				((HttpsURLConnection) connection).setHostnameVerifier(ImClient.hostnameVerifier);
				((HttpsURLConnection) connection).setSSLSocketFactory(Base64Codec.createSslSocketFactory(
						ImClient.getKeystoreName(), ImClient.getKeystorePassword(), ImClient.getKeystoreAlias(),
						"", "BKS"));
			} else {
				connection = (HttpURLConnection) new URL("http://" + sb.toString()).openConnection();
			}

			try {
				connection.setRequestMethod("POST");
				connection.setDoInput(true);
				connection.setDoOutput(true);

				// The timestamp has milliseconds and a numeric zone in US locale, and the same
				// string goes into both the date field and the signed string, so the two must stay
				// identical.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
				String date = sdf.format(new Date());

				List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
				list.add(new BasicNameValuePair("type", String.valueOf(type)));
				list.add(new BasicNameValuePair("client", clientId));
				list.add(new BasicNameValuePair("date", date));
				list.add(new BasicNameValuePair("service", "anpush"));

				String uri = null;

				StringBuffer valueBuffer;
				String value;
				// A type outside 1 to 6 leaves uri null, so uri.getBytes in the signing step
				// throws and the task ends with error 2107.
				switch(type) {
				// settings with a boolean value
				case 1:
				case 2:
				case 3:
				case 6:
					list.add(new BasicNameValuePair("value", String.valueOf(enabled)));
					uri = "/v1/im/signed_push_settings.jsonclient=" + clientId
							+ "&date=" + date + "&key=" + client.apiKey
							+ "&service=anpush&type=" + type
							+ "&value=" + enabled;
					break;
				// settings with a comma-separated list value
				case 4:
				case 5:
					// Each topic is cast to String and followed by a comma, then the last comma is
					// cut: ["a","b"] gives "a,b," and then "a,b". An empty list leaves value "",
					// and a null topics list throws here and surfaces as 2116.
					valueBuffer = new StringBuffer();
					for (Object t : topics) {
						valueBuffer.append((String) t).append(",");
					}
					value = "";
					if (valueBuffer.length() > 1) {
						value = valueBuffer.substring(0, valueBuffer.length() - 1);
					}
					list.add(new BasicNameValuePair("value", value));
					uri = "/v1/im/signed_push_settings.jsonclient=" + clientId
							+ "&date=" + date + "&key=" + client.apiKey
							+ "&service=anpush&type=" + type
							+ "&value=" + value;
					break;
				}

				String signature;
				final String KEY_MAC = "YOUR_SIGNING_KEY";
				// The signature is the HMAC-SHA1 of uri, Base64-encoded without line wraps and
				// added as the last form field; any failure in this block becomes error 2107.
				try {
					SecretKeySpec signingKey = new SecretKeySpec(KEY_MAC.getBytes(), "HmacSHA1");
					Mac mac = Mac.getInstance("HmacSHA1");
					mac.init(signingKey);
					byte[] rawHmac = mac.doFinal(uri.getBytes());
					signature = Base64.encodeToString(rawHmac, Base64.NO_WRAP);
					list.add(new BasicNameValuePair("signature", signature));
				} catch (Exception e) {
					throw new ArrownockException(e.getMessage(), 2107);
				}

				OutputStream os = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				writer.write(ImClient.buildQueryString(list));
				// Closing the writer flushes the encoded form into the request body before
				// getResponseCode waits for the reply.
				writer.close();
				os.close();

				int status = connection.getResponseCode();

				BufferedInputStream in;
				String json;
				// Any status other than 200 reads the error body, expects JSON with meta.message
				// and throws that message as 2116; unparsable JSON becomes 2116 through the
				// JSONException catch.
				if (status != 200) {
					in = new BufferedInputStream(connection.getErrorStream());
					json = ImClient.readStream(in);
					JSONObject jsonObj = new JSONObject(json);
					JSONObject meta = jsonObj.getJSONObject("meta");
					throw new ArrownockException(meta.getString("message"), 2116);
				} else {
					in = new BufferedInputStream(connection.getInputStream());
					// The success body is read but not parsed; only the 200 status decides that
					// onSuccess is called.
					json = ImClient.readStream(in);
					if (settingsCallback != null) {
						settingsCallback.onSuccess();
					}
				}
			} catch (JSONException e) {
				throw new ArrownockException(e.getMessage(), 2116);
			}

		} catch (Exception e) {
			// ArrownockExceptions, such as 2107 from signing, pass through unchanged; any other
			// exception, for example an IOException from the connection, is wrapped with code
			// 2116.
			if (e instanceof ArrownockException) {
				if (settingsCallback != null) {
					settingsCallback.onError((ArrownockException) e);
				}
			} else {
				if (settingsCallback != null) {
					settingsCallback.onError(new ArrownockException(e.getMessage(), 2116));
				}
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
