/*
 * Builds an Utterance whose id joins the session token and System.nanoTime, so ids from one
 * session still differ.
 */
package com.elrotor.framework.texttospeech

import com.elrotor.framework.texttospeech.model.Utterance
import java.util.Locale

class UtteranceIdFactory {
    fun create(sessionToken: Long): Utterance {
        // Locale.US keeps the digits ASCII for the parser's toLongOrNull.
        val utteranceId = String.format(Locale.US, utteranceIdFormat, sessionToken, System.nanoTime())
        return Utterance(utteranceId, sessionToken)
    }

    companion object {
        private const val utteranceIdFormat = "speak_%d_%d"
    }
}
