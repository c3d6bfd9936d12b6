/*
 * Validates server certificate chains by delegating to the platform's default X509 trust manager,
 * created anew on every check; getAcceptedIssuers returns null.
 */
package com.dorrevex.internals;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
	public final void checkClientTrusted(
			X509Certificate[] paramArrayOfX509Certificate,
			String paramString) {
	}

	public final void checkServerTrusted(
			X509Certificate[] paramArrayOfX509Certificate,
			String paramString) throws CertificateException {
		// The server's chain is checked as the platform's default trust manager checks it.
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default CA certificates.
			factory.init((KeyStore) null);
			((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(paramArrayOfX509Certificate, paramString);
		} catch (NoSuchAlgorithmException | KeyStoreException e) {
			// Algorithm or keystore failures are rethrown as CertificateException, so they fit the
			// method's throws clause and the chain is rejected.
			throw new CertificateException(e);
		}
	}

	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
