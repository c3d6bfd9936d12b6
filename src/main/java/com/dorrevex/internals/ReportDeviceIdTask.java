/*
 * Posts the stored device id together with a client id to the API host's report_device_id endpoint
 * as fire-and-forget. Nothing is reported back, and every exception is swallowed. The connection
 * is configured first, HTTPS with the client's keystore socket factory or plain HTTP, and
 * disconnected in finally on every path, including the early returns.
 */
package com.dorrevex.internals;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.message.BasicNameValuePair;

final class ReportDeviceIdTask implements Runnable {

	private ImClient client;
	private String clientId;

	ReportDeviceIdTask(ImClient client, String clientId) {
		this.client = client;
		this.clientId = clientId;
	}

	@Override
	public final void run() {
		HttpURLConnection connection = null;
		try {
			if (client.useHttps) {
				connection = (HttpsURLConnection) new URL("https://"
						+ client.getApiHost(client.context) + "/v1/im/report_device_id.json?key="
						+ client.apiKey.trim()).openConnection();
				((HttpsURLConnection) connection).setHostnameVerifier(ImClient.hostnameVerifier);
				((HttpsURLConnection) connection).setSSLSocketFactory(Base64Codec.createSslSocketFactory(
						ImClient.getKeystoreName(), ImClient.getKeystorePassword(), ImClient.getKeystoreAlias(),
						"", "BKS"));
			} else {
				connection = (HttpURLConnection) new URL("http://"
						+ client.getApiHost(client.context) + "/v1/im/report_device_id.json?key="
						+ client.apiKey.trim()).openConnection();
			}

			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setDoOutput(true);

			try {
				// The device id is loaded on each run from DeviceIdentity for this context and
				// apiKey; an empty id ends the task before any body is written.
				DeviceIdentity di = DeviceIdentity.load(client.context, client.apiKey);
				String deviceId = di.getDeviceId();
				if ("".equals(deviceId)) {
					return;
				}

				List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
				list.add(new BasicNameValuePair("device_id", deviceId));
				list.add(new BasicNameValuePair("client_id", clientId));

				OutputStream os = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				writer.write(ImClient.buildQueryString(list));
				writer.close();
				os.close();

				// The status code is read only to complete the exchange and is then ignored, so a
				// rejected report looks the same as a successful one.
				connection.getResponseCode();
			} catch (IOException e) {
				// Both this catch and the outer one simply return, so I/O and setup failures leave
				// no trace for the caller.
				return;
			}
		} catch (Exception e) {
			return;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
