/*
 * Reads the bytes as one big-endian two's-complement integer, so [0x01, 0x2C] gives 300 and [0xFF]
 * gives -1.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator

import java.math.BigInteger
import java.nio.ByteBuffer

class PriceTranslator : ITranslator {
    override fun translate(value: ByteArray): Int {
        val buffer = ByteBuffer.wrap(value)
        return BigInteger(buffer.array()).toInt()
    }
}
