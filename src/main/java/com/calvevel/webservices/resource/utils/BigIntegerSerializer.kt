/*
 * Lets kotlinx.serialization carry BigInteger values as decimal strings, so values beyond Long
 * range round-trip unchanged.
 */
package com.calvevel.webservices.resource.utils

import java.math.BigInteger
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("EXPERIMENTAL_IS_NOT_ENABLED")
@OptIn(ExperimentalSerializationApi::class)
internal object BigIntegerSerializer : KSerializer<BigInteger> {
    /**
     * Declared as a STRING primitive, so formats write a quoted string rather than a number.
     */
    override val descriptor: SerialDescriptor get() = PrimitiveSerialDescriptor("BigInteger", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BigInteger {
        // Parses base 10; text that is not an integer throws NumberFormatException.
        return decoder.decodeString().toBigInteger()
    }

    override fun serialize(encoder: Encoder, value: BigInteger) {
        // toString gives decimal digits with a leading minus for negatives, which deserialize
        // reads back.
        encoder.encodeString(value.toString())
    }
}
