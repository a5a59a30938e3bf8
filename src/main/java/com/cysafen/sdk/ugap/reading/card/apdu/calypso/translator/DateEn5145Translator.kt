/*
 * Turns a signed two-byte day count into "yyyy-MM-dd" text: the count is scaled by dayInMs, added
 * to the en1545zeroDate millisecond base and formatted by one shared SimpleDateFormat.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator

import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateEn5145Translator : ITranslator {

    private fun en5145Date2JavaDate(daysFrom1997: Short): String {
        val tz = Calendar.getInstance().timeZone
        val dateMs = daysFrom1997 * dayInMs + en1545zeroDate
        // Subtracting the local offset makes the default-zone formatter print the UTC calendar day
        // of dateMs; a count of 1 gives the base plus 86,400,000 ms.
        val offset = tz.getOffset(dateMs)

        return FORMATTER.format(Date(dateMs - offset))
    }

    override fun translate(value: ByteArray): Any = en5145Date2JavaDate(ByteBuffer.wrap(value).short)

    companion object {
        private val FORMATTER = SimpleDateFormat("yyyy-MM-dd")
        var en1545zeroDate = 852076800000L
        var dayInMs = 24 * 3600 * 1000L
    }
}
