/*
 * Outcomes of a user-picture fetch, which callers can match exhaustively with when.
 */
package fr.galrotec.library.tickets.data.nlp.model

import java.io.InputStream

sealed interface NlpGetUserPictureResult {
    /**
     * The stream is nullable, so a Success may hold no picture data and callers must check it
     * before reading.
     */
    data class Success(val inputStream: InputStream?): NlpGetUserPictureResult

    data class Error(
        val reason: String
    ): NlpGetUserPictureResult

    data object TokenInvalid: NlpGetUserPictureResult
}
