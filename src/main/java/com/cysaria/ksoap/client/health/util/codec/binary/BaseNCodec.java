/*
 * Shared buffering and length logic for a block-based binary-to-text codec. Subclasses supply
 * encode, decode and isInAlphabet. Each encodeBytes or decodeBytes call resets all state and feeds
 * the whole input once. It then calls again with length -1 and copies out everything between
 * readPos and bufferEnd. Because this state lives in instance fields, concurrent calls on one
 * instance would interleave.
 */
package com.cysaria.ksoap.client.health.util.codec.binary;

public abstract class BaseNCodec {
    /**
     * Byte 61 is ASCII '=', which containsAlphabetOrPad also accepts as the pad.
     */
    protected final byte pad = 61;
    private final int unencodedBlockSize;
    private final int encodedBlockSize;
    protected final int lineLength;
    private final int lineSeparatorSize;
    protected byte[] buffer;
    protected int pos;
    private int readPos;
    protected int bufferEnd;
    protected boolean eof;
    protected int modulus;

    protected BaseNCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorSize) {
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        // The line length is rounded down to a whole number of encoded blocks, and 0 turns
        // wrapping off. With a block of 4, a length of 77 becomes 76, and a separator size of 0
        // gives 0.
        this.lineLength = ((lineLength > 0) && (lineSeparatorSize > 0) ? lineLength / encodedBlockSize * encodedBlockSize : 0);
        this.lineSeparatorSize = lineSeparatorSize;
    }

    private void ensureBuffer() {
        if (buffer == null) {
            // The buffer is allocated lazily at the default size of 8192.
            buffer = new byte[getDefaultBufferSize()];
            bufferEnd = 0;
            readPos = 0;
        } else {
            // Growth doubles the array and copies all of it, so readPos and bufferEnd keep
            // pointing at the same bytes.
            byte[] b = new byte[buffer.length * 2];
            System.arraycopy(buffer, 0, b, 0, buffer.length);
            buffer = b;
        }
    }

    private void reset() {
        buffer = null;
        bufferEnd = 0;
        readPos = 0;
        pos = 0;
        modulus = 0;
        eof = false;
    }

    int available() {
        if (buffer != null) {
            // This counts bytes produced but not yet copied out by readResults.
            return bufferEnd - readPos;
        }
        return 0;
    }

    protected void ensureCapacity(int size) {
        if ((buffer == null) || (buffer.length < bufferEnd + size)) {
            ensureBuffer();
        }
    }

    abstract void encode(byte[] input, int offset, int length);

    protected abstract boolean isInAlphabet(byte value);

    protected int getDefaultBufferSize() {
        return 8192;
    }

    abstract void decode(byte[] input, int offset, int length);

    int readResults(byte[] bb, int bPos, int saveLen) {
        if (buffer != null) {
            int len = Math.min(available(), saveLen);
            System.arraycopy(buffer, readPos, bb, bPos, len);
            readPos += len;
            // Once the buffer is drained it is dropped, so the next write allocates a new one.
            if (readPos >= bufferEnd) {
                buffer = null;
            }
            return len;
        }
        // With nothing buffered, the result is -1 after end of input and 0 otherwise.
        return this.eof ? -1 : 0;
    }

    public byte[] decodeBytes(byte[] input) {
        reset();
        if ((input == null) || (input.length == 0)) {
            // Null or empty input is returned as the same reference, without decoding.
            return input;
        }
        decode(input, 0, input.length);
        decode(input, 0, -1);
        // reset set readPos to 0, so bufferEnd equals the number of decoded bytes.
        byte[] decodedBytes = new byte[bufferEnd];
        readResults(decodedBytes, 0, decodedBytes.length);
        return decodedBytes;
    }

    public byte[] encodeBytes(byte[] input) {
        reset();
        if ((input == null) || (input.length == 0)) {
            return input;
        }
        encode(input, 0, input.length);
        encode(input, 0, -1);
        byte[] buf = new byte[bufferEnd - readPos];
        readResults(buf, 0, buf.length);
        return buf;
    }

    protected boolean containsAlphabetOrPad(byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (byte element : arrayOctet) {
            if ((61 == element) || (isInAlphabet(element))) {
                return true;
            }
        }
        return false;
    }

    public long getEncodedLength(byte[] pArray) {
        // Input is rounded up to whole blocks. For 10 bytes with blocks of 3 in and 4 out,
        // (10+2)/3 = 4 blocks, giving 16.
        long len = (long) ((pArray.length + this.unencodedBlockSize - 1) / this.unencodedBlockSize) * this.encodedBlockSize;
        if (this.lineLength > 0) {
            // Each started line adds one separator. With 16 bytes, line length 76 and separator
            // size 2, (16+75)/76 = 1, giving 18.
            len += (len + this.lineLength - 1L) / this.lineLength * this.lineSeparatorSize;
        }
        return len;
    }
}
