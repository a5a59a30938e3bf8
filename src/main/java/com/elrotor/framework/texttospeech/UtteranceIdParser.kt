/*
 * Reads the token back: "speak_7_123" splits into speak, 7 and 123, giving 7; a missing or
 * non-numeric second part gives null.
 */
package com.elrotor.framework.texttospeech

import com.elrotor.framework.texttospeech.model.Utterance

class UtteranceIdParser {
    fun parse(rawUtteranceId: String): Utterance? {
        val tokenPart = rawUtteranceId.split('_').getOrNull(1) ?: return null
        val sessionToken = tokenPart.toLongOrNull() ?: return null
        return Utterance(id = rawUtteranceId, sessionToken = sessionToken)
    }
}
