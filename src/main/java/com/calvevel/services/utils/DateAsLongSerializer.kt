/*
 * Serializes a Date as one long holding its milliseconds since the epoch, and rebuilds the Date
 * from that long.
 */
package com.calvevel.services.utils

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateAsLongSerializer : KSerializer<Date> {
    /**
     * The LONG primitive kind makes formats write a bare number, for example 1000 for one second
     * past the epoch.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)
    override fun serialize(
        encoder: Encoder,
        value: Date,
    ) = encoder.encodeLong(value.time)

    override fun deserialize(decoder: Decoder): Date {
        return Date(decoder.decodeLong())
    }
}
