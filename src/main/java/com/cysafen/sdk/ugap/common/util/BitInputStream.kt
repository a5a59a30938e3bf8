package com.cysafen.sdk.ugap.common.util

import java.io.EOFException
import java.io.IOException
import java.io.InputStream

/**
 * An `InputStream` that accepts individual bits.
 * These bits are read in LSB (least significant bit) order.
 * This means, for instance, that the readBit method will
 * return, in order, the bits `0 0 1 1 0 0 1 0`
 * if the byte read was `0x4C` (`0100 1100`).
 */
class BitInputStream(private val input: InputStream) : InputStream() {

    /**
     * -1 means no byte is buffered, so the next readBit fetches a fresh byte from the wrapped
     * stream.
     */
    private var bitField = -1
    private var mask = 0

    companion object {
        /**
         * If the given `InputStream` is already a `BitInputStream`
         * it is returned directly. Otherwise, a new `BitInputStream`
         * is allocated to access the data by bits.
         * @param input an `InputStream` to be used.
         * @return a `BitInputStream` to control the stream as bits or bytes.
         */
        fun toBitInputStream(input: InputStream): BitInputStream {
            // Reuses an existing BitInputStream so the stream is never wrapped twice, which would
            // split the partial-byte state between two objects.
            return input as? BitInputStream ?: BitInputStream(input)
        }
    }

    /**
     * Attempts to close this input stream and releases any system
     * resources associated with the stream.
     * @see java.io.FilterInputStream.close
     */
    override fun close() {
        input.close()
    }

    /**
     * Reads a byte from this input stream.
     * This cancels any partial byte read through a call to
     * the `readBit` method, but that does not affect
     * the number of bytes read or the value to be returned.
     * @see java.io.FilterInputStream.read
     */
    override fun read(): Int {
        // Any bits left from a partly read byte are discarded; the next readBit starts on a new
        // byte.
        bitField = -1
        return input.read()
    }

    /**
     * Reads a bit (in LSB order) from this input stream.
     * @see java.io.FilterInputStream
     */
    @Throws(IOException::class)
    fun readBit(): Boolean {
        if (bitField == -1) {
            bitField = this.input.read()
            if (bitField == -1) {
                throw EOFException()
            }
            // Starting the mask at 1 makes the bits come out least significant first.
            mask = 1
        }
        val flag = bitField and mask != 0
        mask = mask shl 1
        // After the eighth bit the mask reaches 256 (1 shl 8). For 0x4C this gives 0 0 1 1 0 0 1
        // 0, and then the byte is dropped.
        if (mask == 256) {
            bitField = -1
        }
        return flag
    }

    /**
     * Reads up to `len` bytes of data from this
     * input stream into an array of bytes.
     * This cancels any partial byte read through a call to
     * the `readBit` method, but that does not affect
     * the number of bytes read or the value to be returned.
     * @see java.io.FilterInputStream.read
     * @see java.io.InputStream.read
     */
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        bitField = -1
        return this.input.read(b, off, len)
    }
}
