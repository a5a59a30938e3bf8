/*
 * Outcomes of a PDF download: Success carries the file path, and Error carries a text reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

sealed interface NlpDownloadPdfResult {
    data class Success(val pathToFile: String) : NlpDownloadPdfResult
    data object TokenInvalid : NlpDownloadPdfResult
    data class Error(val reason: String) : NlpDownloadPdfResult
}
