package com.dorrevex.internals;

/**
 * Digest Algorithm.
 */
enum DigestAlgorithm {
	MD5, SHA1;
}
