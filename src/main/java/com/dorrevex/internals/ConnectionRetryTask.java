/*
 * Stops the client's retryTimer first, then asks ImClient to reconnect that same client.
 */
package com.dorrevex.internals;

final class ConnectionRetryTask implements Runnable {

	private ImClient client;

	ConnectionRetryTask(ImClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		client.retryTimer.cancel();
		ImClient.reconnect(client);
	}
}
