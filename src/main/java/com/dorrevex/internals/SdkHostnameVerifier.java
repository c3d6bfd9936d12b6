/*
 * Decides whether a TLS peer's certificate matches the requested host name. verify takes the first
 * peer certificate. An IPv4 literal must equal one of its IP address subject alternative names,
 * while other hosts go to matchesCertificate. That method tries the DNS alternative names and
 * falls back to the subject CN only when there are none, with matchesHostPattern doing each
 * comparison.
 */
package com.dorrevex.internals;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class SdkHostnameVerifier implements HostnameVerifier {
	/**
	 * Pattern to match an IPv4 address lexically.
	 */
	private static final Pattern IPV4_PATTERN = Pattern
			.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");

	/**
	 * Collects the string values of subject alternative names of type paramInt (2 is DNS name, 7
	 * is IP address). Entries with fewer than two items, of another type or with a null value are
	 * skipped, and a parse failure yields an empty list.
	 */
	private static List<String> getAltNames(
			X509Certificate paramX509Certificate, int paramInt) {
		List<String> arrayList;
		try {
			Collection<List<?>> collection = paramX509Certificate
					.getSubjectAlternativeNames();
			if (collection == null)
				return Collections.emptyList();
			ArrayList<String> arrayList1 = new ArrayList<String>();
			Iterator<List<?>> iterator = collection.iterator();
			while (true) {
				if (iterator.hasNext()) {
					List<?> list = iterator.next();
					if ((list == null) || (list.size() < 2))
						continue;
					Integer integer = (Integer) list.get(0);
					if ((integer == null) || (integer.intValue() != paramInt))
						continue;
					String str = (String) list.get(1);
					if (str != null)
						arrayList1.add(str);
					continue;
				}
				arrayList = arrayList1;
				break;
			}
		} catch (CertificateParsingException e) {
			arrayList = Collections.emptyList();
		}
		return arrayList;
	}

	/**
	 * paramString1 is the host, already lowercased by the caller; the pattern is lowercased here.
	 * Null or empty inputs fail, and a pattern with '*' but no '.' always fails because
	 * indexOf('.') is then -1.
	 */
	private static boolean matchesHostPattern(String paramString1,
			String paramString2) {
		boolean bool = false;
		if ((paramString1 == null) || (paramString1.isEmpty())
				|| (paramString2 == null) || (paramString2.isEmpty())) {
			return bool;
		}

		paramString2 = paramString2.toLowerCase(Locale.US);
		// In the wildcard branches, a leading "*." also matches the bare suffix, so "example.com"
		// matches "*.example.com".
		if (!paramString2.contains("*"))
			bool = paramString1.equals(paramString2);
		else if ((paramString2.startsWith("*."))
				&& (paramString1.length() == -2 + paramString2.length())
				&& (paramString1.regionMatches(0, paramString2, 2,
						-2 + paramString2.length())))
			bool = true;
		else {
			int i = paramString2.indexOf('*');
			if (i > paramString2.indexOf('.'))
				bool = false;
			else if (!paramString1.regionMatches(0, paramString2, 0, i))
				bool = false;
			else {
				int j = -(i + 1) + paramString2.length();
				int k = -j + paramString1.length();
				if ((paramString1.indexOf('.', i) < k)
						&& (!paramString1.endsWith(".clients.google.com")))
					bool = false;
				else
					bool = paramString1.regionMatches(k, paramString2, i + 1, j);
			}
		}
		return bool;
	}

	private static boolean matchesCertificate(String paramString,
			X509Certificate paramX509Certificate) {
		boolean bool = true;

		String hostString = paramString.toLowerCase(Locale.US);
		// 根据证书中定义的匹配名称来比对
		boolean isDnsAlt = false;
		Iterator<String> localIterator = getAltNames(paramX509Certificate, 2)
				.iterator();
		// Once any DNS name has been seen without a match, isDnsAlt blocks the CN fallback and the
		// result is false.
		while (localIterator.hasNext()) {
			if (matchesHostPattern(hostString,
					(String) localIterator.next())) {
				return bool;
			}
			isDnsAlt = true;
		}
		if (!isDnsAlt) {
			// 根据证书创建时使用的CN标识来比对
			String commonName = new DnParser(
					paramX509Certificate.getSubjectX500Principal())
					.getValue("cn");
			if (commonName != null) {
				return matchesHostPattern(hostString, commonName);
			}
		}
		bool = false;
		return bool;
	}

	/**
	 * Returns false if the peer certificates cannot be obtained.
	 */
	public final boolean verify(String paramString,
			SSLSession paramSSLSession) {
		boolean bool = false;
		try {
			X509Certificate x509Certificate = (X509Certificate) paramSSLSession
					.getPeerCertificates()[0];
			// 验证证书
			if (IPV4_PATTERN.matcher(paramString).matches()) { // 如果请求地址是IP，采取完全匹配方式
				Iterator<?> localIterator = getAltNames(x509Certificate, 7)
						.iterator();
				while (localIterator.hasNext()) {
					if (paramString.equalsIgnoreCase((String) localIterator
							.next())) {
						bool = true;
						break;
					}
				}
			} else if (matchesCertificate(paramString, x509Certificate)) {
				bool = true;
			}

			return bool;
		} catch (SSLException localSSLException) {
		}
		return false;
	}
}
