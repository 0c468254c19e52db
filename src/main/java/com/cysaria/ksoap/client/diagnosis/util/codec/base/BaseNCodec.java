package com.cysaria.ksoap.client.diagnosis.util.codec.base;

/**
 * Output is written into buffer at pos and read back from readPos. Subclasses supply decode and
 * isInAlphabet.
 */
public abstract class BaseNCodec {

    /**
     * Buffer holding the processed output.
     */
    protected byte[] buffer;
    /**
     * Position where the next byte is written into the buffer.
     */
    protected int pos;
    /**
     * This flag is set to {@code true} when the EOF marker is reached.
     */
    protected boolean eof;
    /**
     * Both are zeroed by reset, so no partial state carries over from one process call to the
     * next.
     */
    protected int workArea;
    protected int modulus;
    /**
     * Position where the next byte is read from the buffer.
     */
    private int readPos;
    /**
     * The padding byte '='.
     */
    protected final byte pad = '=';
    /**
     * Number of bytes in the unencoded blocks.
     */
    private final int unencodedBlockSize;
    /**
     * Number of bytes in the encoded blocks.
     */
    private final int encodedBlockSize;
    /**
     * Line length for chunked output, a multiple of the encoded block size.
     * A value of zero means no chunking.
     */
    protected final int lineLength;
    /**
     * Length of the separator added after each line.
     */
    private final int lineSeparatorSize;

    /**
     * Creates a new codec.
     */
    protected BaseNCodec(final int unencodedBlockSize, final int encodedBlockSize,
                         final int chunkSeparatorLength, final int lineSeparatorSize) {
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        // Rounded down to a multiple of encodedBlockSize, e.g. 77 with block size 4 gives 76. It
        // is 0 (no chunking) unless both lengths are positive.
        this.lineLength = (chunkSeparatorLength > 0 && lineSeparatorSize > 0) ? (chunkSeparatorLength / encodedBlockSize * encodedBlockSize) : 0;
        this.lineSeparatorSize = lineSeparatorSize;
    }

    /**
     * 扩大buffer的长度
     * <p>
     * Creates the buffer on first use, otherwise doubles its size and keeps its contents.
     */
    private void ensureBuffer() {
        if (this.buffer == null) {
            // pos and readPos restart at 0 because readResults drops a drained buffer.
            buffer = new byte[this.getDefaultBufferSize()];
            this.pos = 0;
            this.readPos = 0;
        } else {
            // Grows by a single doubling per call, e.g. 8192 to 16384.
            final byte[] b = new byte[this.buffer.length * 2];
            System.arraycopy(this.buffer, 0, b, 0, this.buffer.length);
            this.buffer = b;
        }
    }

    /**
     * 初始化encoder或decoder的context
     * <p>
     * Resets this codec for re-use.
     */
    private void reset() {
        this.buffer = null;
        this.pos = 0;
        this.readPos = 0;
        this.workArea = 0;
        this.modulus = 0;
        this.eof = false;
    }

    /**
     * 可获取的字节数
     * <p>
     * Returns the amount of buffered data available for reading.
     * @return The amount of buffered data available for reading.
     */
    int available() {
        // 0 when buffer is null, which includes after readResults has drained it.
        return buffer != null ? pos - readPos : 0;
    }

    /**
     * get the default buffer size.
     * Can be overridden.
     *
     * @return 8192
     */
    protected int getDefaultBufferSize() {
        return 8192;
    }

    /**
     * 确保至少有特定数量的空间空闲在缓冲区中
     * <p>
     * If the buffer is missing or too small, it is created or enlarged.
     *
     * @param spaceNeeded 保证可用的空间数
     */
    protected void ensureCapacity(final int spaceNeeded) {
        if (this.buffer == null || this.buffer.length < pos + spaceNeeded) {
            ensureBuffer();
        }
    }

    /**
     * Decodes the given bytes into the buffer; can be called repeatedly.
     * A negative {@code inAvail} signals the end of input.
     *
     * @param in
     *            byte[] array of data to decode.
     * @param inPos
     *            Position to start reading data from.
     * @param inAvail
     *            Amount of bytes available from input.
     */
    abstract void decode(final byte[] in, int inPos, final int inAvail);

    /**
     * Returns whether or not the {@code octet} is in the current alphabet.
     *
     * @param octet The value to test
     *
     * @return {@code true} if the value is defined in the current alphabet, {@code false} otherwise.
     */
    protected abstract boolean isInAlphabet(final byte octet);

    /**
     * Extracts buffered data into the given array.
     *
     * @param buf
     *            The buffer to copy into.
     * @param offset
     *            The offset into the buffer to start copying into.
     * @param len
     *            The amount of bytes that can fit into the buffer.
     * @return The number of bytes copied, -1 at end of input with no data left, otherwise 0.
     */
    int readResults(final byte[] buf, final int offset, final int len) {
        if (this.buffer != null) {
            final int count = Math.min(available(), len);
            System.arraycopy(this.buffer, this.readPos, buf, offset, count);
            this.readPos += count;
            // Once all data is read, the buffer is dropped and the next write starts a fresh one
            // at position 0.
            if (this.readPos >= pos) {
                this.buffer = null;
            }
            return count;
        }
        // -1 only after eof is set and nothing is buffered. 0 means no data yet.
        return eof ? -1 : 0;
    }

    /**
     * Resets the codec, runs the whole input through {@link #decode} and returns the result.
     *
     * @param in
     *            Array of bytes to process.
     * @return A byte array containing the result.
     */
    public byte[] process(final byte[] in) {
        // Resets first so leftovers from an earlier call cannot leak into this result.
        reset();

        if (in == null || in.length == 0) {
            // Null and empty input are returned as the same reference, not copied.
            return in;
        }

        decode(in, 0, in.length);
        // A negative length marks end of input so the subclass can flush a final partial block.
        decode(in, 0, -1);
        // Sized exactly to the buffered output. It is empty if decode wrote nothing, since reset
        // left pos and readPos at 0.
        final byte[] buf = new byte[pos - readPos];
        readResults(buf, 0, buf.length);
        return buf;
    }

    /**
     * Returns whether any byte is the pad or in the current alphabet.
     * @param arrayOctet
     *            Array of bytes to test
     * @return {@code true} if any byte is the pad or in the alphabet.
     *         {@code false} otherwise.
     */
    protected boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet != null) {
            for (final byte octet : arrayOctet) {
                // The pad counts as a hit even if isInAlphabet excludes it. A null array gives
                // false.
                if (pad == octet || isInAlphabet(octet)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Calculates the amount of space needed to encode the supplied array.
     *
     * @param pArray Byte array to be encoded
     * @return The amount of space needed to encode the supplied array.
     *         Returns a long since a max-len array will require &gt; Integer.MAX_VALUE
     */
    public long getEncodedLength(final byte[] pArray) {
        // Calculate non-chunked size - rounded up to allow for padding
        // cast to long is needed to avoid possibility of overflow
        long len = (long) ((pArray.length + unencodedBlockSize - 1) / unencodedBlockSize) * encodedBlockSize;
        // Example: 10 bytes with blocks of 3→4 gives 4 blocks, 16 bytes. With lineLength 76 and
        // separator 2, one line adds 2, giving 18.
        if (lineLength > 0) { // We're using chunking
            // Round up to nearest multiple
            len += ((len + lineLength - 1) / lineLength) * lineSeparatorSize;
        }
        return len;
    }
}
