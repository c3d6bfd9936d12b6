/*
 * Process-wide connection settings: a mutable host name and fixed flags enabling SSL, retries and
 * logging.
 */
package com.dorrevex.internals;

public final class ServerConfig {
	public static String host = "device.service.example";
	
	public final static Boolean sslEnabled = true;
	
	public final static Boolean retryEnabled = true;
	
	public final static Boolean loggingEnabled = true;	
}
