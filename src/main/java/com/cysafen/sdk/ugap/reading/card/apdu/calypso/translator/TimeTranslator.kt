/*
 * Formats a signed two-byte minute count as "HH:mm" clock text.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator

import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

class TimeTranslator : ITranslator {

    /**
     * Hours wrap at 24, so 570 gives "09:30" and 1500 gives "01:00"; a negative count gives
     * negative parts.
     */
    private fun getHours(minutes: Short): String =
        String.format("%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(minutes * minuteInMs) % 24,
            TimeUnit.MILLISECONDS.toMinutes(minutes * minuteInMs) % 60)

    override fun translate(value: ByteArray): Any = getHours(ByteBuffer.wrap(value).short)

    companion object {
        var minuteInMs = 60L * 1000L
    }
}
