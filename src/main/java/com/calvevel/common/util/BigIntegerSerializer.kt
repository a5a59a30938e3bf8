/*
 * Converts BigInteger values to and from decimal strings, so serialized numbers keep every digit
 * instead of fitting a fixed-width numeric type.
 */
package com.calvevel.common.util

import java.math.BigInteger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BigIntegerSerializer : KSerializer<BigInteger> {
    override val descriptor: SerialDescriptor get() = PrimitiveSerialDescriptor("BigInteger", PrimitiveKind.STRING)
    /**
     * Parses base 10 and throws NumberFormatException on empty or non-numeric text; toString below
     * writes the same form, such as "-123".
     */
    override fun deserialize(decoder: Decoder): BigInteger = BigInteger(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: BigInteger) {
        encoder.encodeString(value.toString())
    }
}
