package com.calvevel.common.util

import androidx.annotation.Keep
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class TimestampFormatterUtils @Keep constructor() {
    companion object {
        /**
         * Shared by every caller; SimpleDateFormat is not thread-safe, so every use holds its lock.
         * Pattern Z prints the offset without a colon, e.g. "+0100".
         */
        internal val ISO_8601 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

        /**
         * Forces the time zone used by [ISO_8601]
         */
        internal fun forceTimeZone(timeZone: TimeZone) {
            // Affects every caller, since the formatter is a single shared instance.
            synchronized(ISO_8601) { ISO_8601.timeZone = timeZone }
        }

        /**
         * Formats a timestamp in milliseconds to an ISO8601-formatted string
         *
         * @param timestamp timestamp to format in milliseconds
         * @return string representing `timestamp`
         */
        fun formatISO8601(timestamp: Long): String = formatToISO8601(timestamp)

        /**
         * Formats a timestamp in milliseconds to a "title"-formatted string
         *
         * @param timestamp timestamp to format in milliseconds
         * @return string representing `timestamp` with every non-alphanumeric character replaced by `_`
         */
        fun dateFormatAsTitle(timestamp: Long): String = formatAsTitle(timestamp)

        /**
         * Parses an ISO8601-formatted string as a timestamp in milliseconds
         *
         * @param date date string to parse
         * @return timestamp in milliseconds
         */
        @Throws(ParseException::class)
        fun parseISO8601(date: String): Long = date.parseAsISO8601()
    }

    class Serializer @Keep constructor() : JsonSerializer<Long>() {
        @Throws(IOException::class)
        override fun serialize(timestamp: Long?, gen: JsonGenerator, serializers: SerializerProvider) {
            // Zero counts as absent and is written as JSON null, like a null value.
            if (timestamp != null && timestamp != 0L) {
                gen.writeString(formatToISO8601(timestamp))
            } else {
                gen.writeNull()
            }
        }
    }

    class Deserializer @Keep constructor() : JsonDeserializer<Long>() {
        /**
         * The Deserializer is the inverse of the serializer's null handling.
         */
        override fun deserialize(jsonparser: JsonParser, context: DeserializationContext): Long {
            try {
                jsonparser.text.let { return it.parseAsISO8601() }
            } catch (ignored: Exception) {
                // Any failure, including an unparsable or missing string, yields 0, the same value
                // the serializer writes as null.
                return 0
            }
        }
    }
}
