/*
 * Sends one message through the client, passing the credentials, device and push token, chat id,
 * message id and persistence flag. It then notifies each non-null entry in client.callbacks
 * through messageSent. The same message id appears in the callback data on both success and
 * ArrownockException failure, so listeners can match each result to the message they queued.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.AnIMMessageSentCallbackData;
import com.dorrevex.im.callback.IAnIMCallback;

final class SendMessageTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String userId;
	private String token;
	private String deviceId;
	private String pushToken;
	private String chatId;
	private String messageId;
	private boolean persistent;
	
	SendMessageTask(ImClient client, String appKey, String userId, String token, String deviceId, String pushToken, String chatId, String messageId, boolean persistent) {
		this.client = client;
		this.appKey = appKey;
		this.userId = userId;
		this.token = token;
		this.deviceId = deviceId;
		this.pushToken = pushToken;
		this.chatId = chatId;
		this.messageId = messageId;
		this.persistent = persistent;
	}
	
	@Override
	public final void run() {
		try {
			// The returned sequence number is forwarded to listeners unchanged; if this call
			// throws ArrownockException, no success notification is sent.
			long senquenceNumber = client.sendMessage(this.appKey, this.userId, this.token, this.deviceId, this.pushToken, this.chatId, this.messageId, this.persistent);
			if (client.callbacks != null) {
				AnIMMessageSentCallbackData data = new AnIMMessageSentCallbackData(false, null, this.messageId, senquenceNumber);
				for (IAnIMCallback c : client.callbacks) {
					if (c != null) {
						c.messageSent(data);
					}
				}
			}
		} catch (ArrownockException e) {
			if (client.callbacks != null) {
				// On failure the sequence number is -1, and the caller's messageId says which
				// message failed.
				AnIMMessageSentCallbackData data = new AnIMMessageSentCallbackData(true, e, this.messageId, -1);
				for (IAnIMCallback c : client.callbacks) {
					if (c != null) {
						c.messageSent(data);
					}
				}
			}
		}
	}

}
