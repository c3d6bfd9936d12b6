/*
 * Extracts one attribute value from an X.500 subject rendered as an RFC 2253 string. getValue
 * walks the DN keyword by value, picking hex, quoted or plain decoding from the value's first
 * character. All readers share the cursor pos and the token bounds, and they unescape and
 * lowercase text in place inside chars, so each getValue call starts from a fresh copy of dn.
 * Malformed input raises IllegalStateException.
 */
package com.dorrevex.internals;

import javax.security.auth.x500.X500Principal;

public final class DnParser {
	private final String dn;
	private final int dnLength;
	/**
	 * Scratch copy of dn, overwritten while parsing.
	 */
	private char[] chars;
	private int pos;
	private int tokenStart;
	private int tokenEnd;
	/**
	 * Output index where the latest run of spaces began, so spaces that end a value can be
	 * dropped.
	 */
	private int trailingSpaceStart;

	public DnParser(X500Principal paramX500Principal) {
		this.dn = paramX500Principal.getName("RFC2253");
		this.dnLength = this.dn.length();
	}

	/**
	 * Entered with pos on a backslash; normally returns with pos on the escape's last character,
	 * so the caller's own increment steps past it. Listed special characters come back literally;
	 * anything else is read as a hex-encoded UTF-8 byte.
	 */
	private char readEscapedChar() {
		char c;
		this.pos = (1 + this.pos);
		if (this.pos == this.dnLength)
			throw new IllegalStateException("Unexpected end of DN: " + this.dn);
		switch (this.chars[this.pos]) {
		default:
			c = readUtf8Escape();
			break;
		case '\\':
		case '%':
		case ' ':
		case '=':
		case '+':
		case '<':
		case '>':
		case '"':
		case ';':
		case '_':
		case '*':
		case ',':
		case '#':
			c = this.chars[this.pos];
		}
		return c;
	}

	/**
	 * For example "4F" gives (4 << 4) + 15 = 79; either letter case is accepted, and a non-hex
	 * digit or a pair running past the DN throws.
	 */
	private int parseHexPair(int paramInt) {
		if (paramInt + 1 >= this.dnLength)
			throw new IllegalStateException("Malformed DN: " + this.dn);
		int i = this.chars[paramInt];
		if ((i >= 48) && (i <= 57)) {
			i -= 48;
		} else if ((i >= 97) && (i <= 102)) {
			i -= 87;
		} else if ((i >= 65) && (i <= 70)) {
			i -= 55;
		} else {
			throw new IllegalStateException("Malformed DN: " + this.dn);
		}
		int j = this.chars[(paramInt + 1)];
		if ((j >= 48) && (j <= 57)) {
			j -= 48;
		} else if ((j >= 97) && (j <= 102)) {
			j -= 87;
		} else if ((j >= 65) && (j <= 70)) {
			j -= 55;
		} else {
			throw new IllegalStateException("Malformed DN: " + this.dn);
		}
		return (i << 4) + j;
	}

	/**
	 * Returns the attribute type, or null when only spaces remain, and leaves pos on the first
	 * non-space character after '='.
	 */
	private String readKeyword() {
		while ((this.pos < this.dnLength) && (this.chars[this.pos] == ' '))
			this.pos = (1 + this.pos);
		if (this.pos == this.dnLength)
			return null;
		this.tokenStart = this.pos;

		this.pos = (1 + this.pos);
		while ((this.pos < this.dnLength) && (this.chars[this.pos] != '=')
				&& (this.chars[this.pos] != ' ')) {
			this.pos = (1 + this.pos);
		}
		if (this.pos >= this.dnLength) {
			throw new IllegalStateException("Unexpected end of DN: " + this.dn);
		}
		this.tokenEnd = this.pos;
		if (this.chars[this.pos] == ' ') {
			while ((this.pos < this.dnLength) && (this.chars[this.pos] != '=')
					&& (this.chars[this.pos] == ' ')) {
				this.pos = (1 + this.pos);
			}
			if ((this.chars[this.pos] != '=') || (this.pos == this.dnLength)) {
				throw new IllegalStateException("Unexpected end of DN: "
						+ this.dn);
			}
		}
		// The first step moves over '=' itself.
		do
			this.pos = (1 + this.pos);
		while ((this.pos < this.dnLength) && (this.chars[this.pos] == ' '));
		// strip a leading "OID." prefix from the keyword
		if ((this.tokenEnd - this.tokenStart > 4)
				&& (this.chars[(3 + this.tokenStart)] == '.')
				&& ((this.chars[this.tokenStart] == 'O') || (this.chars[this.tokenStart] == 'o'))
				&& ((this.chars[(1 + this.tokenStart)] == 'I') || (this.chars[(1 + this.tokenStart)] == 'i'))
				&& ((this.chars[(2 + this.tokenStart)] == 'D') || (this.chars[(2 + this.tokenStart)] == 'd'))) {
			this.tokenStart += 4;
		}
		return new String(this.chars, this.tokenStart, this.tokenEnd
				- this.tokenStart);
	}

	/**
	 * Joins consecutive \XX escapes forming one UTF-8 sequence into a char, or returns '?' for a
	 * bad lead byte, a missing backslash or a continuation byte not of the form 10xxxxxx. For
	 * \C3\A9, 0xC3 keeps 5 bits (3) and expects one more byte; 0xA9 adds its low 6 bits, giving (3
	 * << 6) + 41 = 233.
	 */
	private char readUtf8Escape() {
		int i = parseHexPair(this.pos);
		this.pos = (1 + this.pos);
		if (i < 128)
			return ((char) i);
		// Bytes 128-191 can only continue a sequence and bytes above 247 start none handled here,
		// so both map to '?'.
		if ((i < 192) || (i > 247)) {
			return '?';
		}
		int cbyte, utf8Bytes;
		if (i <= 223) {
			cbyte = 31 & i;
			utf8Bytes = 1;
		} else if (i <= 239) {
			cbyte = 15 & i;
			utf8Bytes = 2;
		} else {
			cbyte = 7 & i;
			utf8Bytes = 3;
		}

		for (int k = 0;; k++) {
			if (k >= utf8Bytes)
				return ((char) cbyte);
			this.pos = (1 + this.pos);
			if ((this.pos == this.dnLength) || (this.chars[this.pos] != '\\'))
				return '?';
			this.pos = (1 + this.pos);
			int i1 = parseHexPair(this.pos);
			this.pos = (1 + this.pos);
			if ((i1 & 0xC0) != 128)
				break;
			cbyte = (cbyte << 6) + (i1 & 0x3F);
		}
		return '?';
	}

	private String readHexEncodedString() {
		// Scanning stops at a separator, the end or a space, skipping any trailing spaces;
		// uppercase A-F are lowercased in place, so the value is returned in lowercase with its
		// '#'.
		if (1 + (this.pos + 3) >= this.dnLength)
			throw new IllegalStateException("Unexpected end of DN: " + this.dn);
		this.tokenStart = this.pos;
		for (this.pos = (1 + this.pos);; this.pos = (1 + this.pos)) {
			boolean isStringEnd = false;
			if (this.pos == this.dnLength) {
				isStringEnd = true;
			} else if (this.chars[this.pos] == '+') {
				isStringEnd = true;
			} else if (this.chars[this.pos] == ',') {
				isStringEnd = true;
			} else if (this.chars[this.pos] == ';') {
				isStringEnd = true;
			}
			if (isStringEnd) {
				this.tokenEnd = this.pos;
				break;
			}
			if (this.chars[this.pos] == ' ') {
				this.tokenEnd = this.pos;

				this.pos = (1 + this.pos);
				while ((this.pos < this.dnLength)
						&& (this.chars[this.pos] == ' ')) {
					this.pos = (1 + this.pos);
				}
				break;
			}
			if (this.chars[this.pos] < 'A' || this.chars[this.pos] > 'F') {
				continue;
			}
			this.chars[this.pos] = (char) (32 + this.chars[this.pos]);
		}
		int length = this.tokenEnd - this.tokenStart;
		// The token includes '#', so an odd length of at least 5 means whole bytes, two or more,
		// as in "#0403".
		if ((length < 5) || ((length & 1) == 0)) {
			throw new IllegalStateException("Unexpected end of DN: " + this.dn);
		}
		int hexpairNum = length / 2;

		// check that every pair after '#' is a valid hex byte
		int i = 1 + this.tokenStart;
		for (int j = 0; j < hexpairNum; j++) {
			parseHexPair(i);
			i += 2;
		}

		return new String(this.chars, this.tokenStart, length);
	}

	/**
	 * Writes decoded characters leftward into chars, which works because tokenEnd never passes
	 * pos: an escape consumes at least two input characters for one output. The separator that
	 * ends the value is left unconsumed.
	 */
	private String readPlainString() {
		boolean isStringEnd = false;
		this.tokenStart = this.pos;
		this.tokenEnd = this.pos;
		while (true) {
			if (this.pos >= this.dnLength) {
				return new String(this.chars, this.tokenStart, this.tokenEnd
						- this.tokenStart);
			}
			switch (this.chars[this.pos]) {
			default:
				this.chars[this.tokenEnd] = this.chars[this.pos];
				this.tokenEnd = (1 + this.tokenEnd);
				this.pos = (1 + this.pos);
				break;
			case '\\':
				char ch = readEscapedChar();
				this.chars[this.tokenEnd] = ch;
				this.tokenEnd = (1 + this.tokenEnd);
				this.pos = (1 + this.pos);
				break;
			case '+':
			case ',':
			case ';':
				return new String(this.chars, this.tokenStart, this.tokenEnd
						- this.tokenStart);
			case ' ':
				this.trailingSpaceStart = this.tokenEnd;
				this.pos = (1 + this.pos);
				this.chars[this.tokenEnd] = ' ';
				this.tokenEnd = (1 + this.tokenEnd);
				while ((this.pos < this.dnLength)
						&& (this.chars[this.pos] == ' ')) {
					this.chars[this.tokenEnd] = ' ';
					this.tokenEnd = (1 + this.tokenEnd);
					this.pos = (1 + this.pos);
				}
				// Spaces before a separator or the end are cut at trailingSpaceStart, so "a b ,"
				// yields "a b"; spaces followed by more text stay in the value.
				if ((this.pos == this.dnLength)
						|| (this.chars[this.pos] == ',')
						|| (this.chars[this.pos] == '+')
						|| (this.chars[this.pos] == ';')) {
					isStringEnd = true;
				}
				break;
			}
			if (isStringEnd) {
				return new String(this.chars, this.tokenStart,
						this.trailingSpaceStart - this.tokenStart);
			}
		}
	}

	/**
	 * Returns the value of the first attribute, in DN order, whose keyword equals paramString
	 * ignoring case, or null; '+' inside a multi-valued RDN is treated like ','.
	 */
	public final String getValue(String paramString) {
		this.pos = 0;
		this.tokenStart = 0;
		this.tokenEnd = 0;
		this.trailingSpaceStart = 0;
		this.chars = this.dn.toCharArray();
		String keyword = readKeyword();
		if (keyword == null) {
			return null;
		}
		while (true) {
			String v = "";
			// A DN ending right after '=', as in "CN=", yields null, not an empty string.
			if (this.pos == this.dnLength)
				return null;
			parseValue: switch (this.chars[this.pos]) {
			default:
				v = readPlainString();
				break;
			case '#':
				v = readHexEncodedString();
				break;
			case '"':
				this.pos = (1 + this.pos);
				this.tokenStart = this.pos;
				this.tokenEnd = this.tokenStart;
				while (this.pos != this.dnLength) {
					if (this.chars[this.pos] == '"') {
						this.pos = (1 + this.pos);
						while ((this.pos < this.dnLength)
								&& (this.chars[this.pos] == ' ')) {
							this.pos = (1 + this.pos);
						}
						v = new String(this.chars, this.tokenStart,
								this.tokenEnd - this.tokenStart);
						break parseValue;
					}
					if (this.chars[this.pos] != '\\') {
						this.chars[this.tokenEnd] = this.chars[this.pos];
					} else {
						char c = readEscapedChar();
						this.chars[this.tokenEnd] = c;
					}
					this.pos = (1 + this.pos);
					this.tokenEnd = (1 + this.tokenEnd);
				}
				throw new IllegalStateException("Unexpected end of DN: "
						+ this.dn);
			// A separator right after '=' gives an empty value, e.g. "" for cn in "CN=,O=x".
			case '+':
			case ',':
			case ';':
				v = "";
			}

			if (paramString.equalsIgnoreCase(keyword)) {
				return v;
			}
			if (this.pos >= this.dnLength) {
				break;
			}
			// A separator with no keyword after it is also malformed.
			if ((this.chars[this.pos] != ',') && (this.chars[this.pos] != ';')
					&& (this.chars[this.pos] != '+')) {
				throw new IllegalStateException("Malformed DN: " + this.dn);
			}
			this.pos = (1 + this.pos);
			keyword = readKeyword();
			if (keyword == null) {
				throw new IllegalStateException("Malformed DN: " + this.dn);
			}
		}
		return null;
	}
}
