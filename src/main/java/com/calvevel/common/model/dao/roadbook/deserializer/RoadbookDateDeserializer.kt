/*
 * Converts road book dates between Date and text for kotlinx.serialization with one fixed pattern,
 * in the device's default time zone.
 */
package com.calvevel.common.model.dao.roadbook.deserializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Road book dates travel as "yyyy-MM-dd'T'HH:mm:ss" strings; a string that does not parse gives
 * null.
 */
object RoadbookDateDeserializer : KSerializer<Date?> {
    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("RoadbookDate", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date? = try {
        // Each call makes its own formatter, since SimpleDateFormat is not thread-safe; parsing
        // needs only a matching prefix, so trailing text is ignored.
        SimpleDateFormat(PATTERN, Locale.FRANCE).parse(decoder.decodeString())
    } catch (e: ParseException) {
        null
    }

    override fun serialize(encoder: Encoder, value: Date?) {
        // A null date is written as an empty string, which fails to parse when read and so comes
        // back as null.
        encoder.encodeString(value?.let { SimpleDateFormat(PATTERN, Locale.FRANCE).format(it) } ?: "")
    }
}
