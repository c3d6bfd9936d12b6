/*
 * Builds TLS client sockets for Apache HttpClient that present a client certificate and trust a
 * single CA. buildKeyStore decodes three PEM inputs, fills two in-memory keystores and stores the
 * resulting key and trust manager factories in static fields. The constructor then initialises its
 * own TLS SSLContext from those factories. Because the factories are static, buildKeyStore must
 * run before any instance is constructed, and every instance built afterwards shares the most
 * recent material. The createSocket overrides route socket creation through that context rather
 * than through the superclass's own.
 */
package com.dorrevex.internals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class CertSocketFactory extends SSLSocketFactory {
	private SSLContext sslContext;
	
	/**
	 * Set by buildKeyStore and null until then, so constructing an instance earlier makes the
	 * getKeyManagers call throw a NullPointerException.
	 */
	private static KeyManagerFactory keyManagerFactory;
	private static TrustManagerFactory trustManagerFactory;

	public CertSocketFactory(KeyStore paramKeyStore)
			throws KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException {
		super(paramKeyStore);
		SSLContext sNSSLContext = SSLContext.getInstance("TLS");
		new TrustAllManager();
		this.sslContext = sNSSLContext;
		// A null SecureRandom lets the provider choose its default source of randomness.
		this.sslContext.init(
				keyManagerFactory.getKeyManagers(),
				trustManagerFactory.getTrustManagers(),
				null);
	}

	public static KeyStore buildKeyStore(String caPem, String certPem, String keyPem,
			String keyPass, String keyType) throws IOException,
			KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableKeyException, CertificateException {
		ByteArrayInputStream caStream = new ByteArrayInputStream(DataDecoder.decode(caPem));
		ByteArrayInputStream certStream = new ByteArrayInputStream(DataDecoder.decode(certPem));
		ByteArrayInputStream keyStream = new ByteArrayInputStream(
				DataDecoder.decode(keyPem));

		// 添加加密支持
		Security.addProvider(new CryptoProvider());
		
		PemReader pemReader = new PemReader(new InputStreamReader(caStream));
		X509Certificate caCert = (X509Certificate) pemReader.readObject();
		pemReader.close();

		pemReader = new PemReader(new InputStreamReader(certStream));
		X509Certificate cert = (X509Certificate) pemReader.readObject();
		pemReader.close();

		pemReader = new PemReader(new InputStreamReader(keyStream),
				new StaticPasswordProvider(keyPass));
		KeyPair keyPair = (KeyPair) pemReader.readObject();
		pemReader.close();

		// The CA certificate alone forms the trust store, so peers are validated against this one
		// CA rather than the platform's default set.
		KeyStore trustEntry = KeyStore.getInstance(keyType);
		trustEntry.load(null, null);
		trustEntry.setCertificateEntry("ca-certificate", caCert);

		trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(trustEntry);

		KeyStore ksKeystore = KeyStore.getInstance(keyType);
		ksKeystore.load(null, null);
		ksKeystore.setCertificateEntry("certificate", cert);
		// keyPass protects the key entry here and must match the password given to
		// keyManagerFactory.init below, or key recovery fails.
		ksKeystore.setKeyEntry("private-key", keyPair.getPrivate(),
				keyPass.toCharArray(), new Certificate[] { cert });

		keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory
				.getDefaultAlgorithm());
		keyManagerFactory.init(ksKeystore, keyPass.toCharArray());

		return ksKeystore;
	}

	/**
	 * Both overrides delegate to sslContext's factory, so handshakes use the key and trust
	 * managers prepared by buildKeyStore.
	 */
	public final Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}

	public final Socket createSocket(Socket paramSocket, String paramString,
			int paramInt, boolean paramBoolean) throws IOException {
		return this.sslContext.getSocketFactory().createSocket(paramSocket,
				paramString, paramInt, paramBoolean);
	}
}
