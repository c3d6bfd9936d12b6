/*
 * Presents the first firstLength bytes of one array, followed by the first secondLength bytes of
 * another, as one stream without copying either array.
 */
package com.dorrevex.internals;

import java.io.InputStream;

public final class SplitInputStream extends InputStream {
    private byte[] first;
    private byte[] second;

    private int firstLength;
    private int secondLength;
    private int position;

    public SplitInputStream(byte[] first, int firstLength, byte[] second,
                            int secondLength) {
        this.position = 0;
        this.first = first;
        this.second = second;
        this.firstLength = firstLength;
        this.secondLength = secondLength;
    }

    @Override
    public final int read() {
        int value = 0;

        if (position < firstLength) {
            value = this.first[position + 0];
        } else if (position < (firstLength + secondLength)) {
            // The index into the second array is offset by firstLength; e.g. with firstLength 3,
            // position 4 reads second[1].
            value = this.second[position + 0 - firstLength];
        } else {
            // Past both lengths every call returns -1 and position stops advancing.
            return -1;
        }

        if (value < 0) {
            // Maps signed bytes into 0..255 so that -1 stays reserved for end of stream; e.g. byte
            // -1 returns 255.
            value = 256 + value;
        }

        ++position;

        return value;
    }
}
