/*
 * Supplies a fixed password, returning a new char array from it on each getChars call.
 */
package com.dorrevex.internals;

final class StaticPasswordProvider implements CharSource {
	private String password;

	StaticPasswordProvider(String password) {
		this.password = password;
	}

	public final char[] getChars() {
		return this.password.toCharArray();
	}
}
