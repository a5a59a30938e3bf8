/*
 * Names each outcome of saving a user picture, so callers can branch exhaustively over success, an
 * invalid token, four kinds of image rejection and a free-text error.
 */
package fr.galrotec.library.tickets.data.nlp.model

/**
 * Only Error carries data, its reason string.
 */
sealed interface NlpSaveUserPictureResult {
    /**
     * Success
     */
    data object Success : NlpSaveUserPictureResult

    /**
     * Token invalid
     */
    data object TokenInvalid : NlpSaveUserPictureResult

    /**
     * WeightTooBig
     */
    data object WeightTooBig : NlpSaveUserPictureResult

    /**
     * FormatNotSupported
     */
    data object FormatNotSupported : NlpSaveUserPictureResult

    /**
     * DimensionsTooLarge
     */
    data object DimensionsTooLarge : NlpSaveUserPictureResult

    /**
     * RatioNotSupported
     */
    data object RatioNotSupported : NlpSaveUserPictureResult

    /**
     * Error
     */
    data class Error(val reason: String) : NlpSaveUserPictureResult
}
