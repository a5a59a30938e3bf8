/*
 * Click action that runs a pre-open callback and then opens the result's feedback URL through the
 * UriHandler.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.ui.platform.UriHandler
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel

private class FeedbackOpenAction(
    private val onBeforeOpen: () -> Unit,
    private val uriHandler: UriHandler,
    private val model: ItinerarySearchResultUiModel,
) : () -> Unit {
    override fun invoke() {
        openFeedback()
    }

    private fun openFeedback() {
        // onBeforeOpen runs even when no URL exists; the model must be the Complete variant or the
        // cast throws ClassCastException, and a null feedbackUrl opens nothing.
        onBeforeOpen()
        (model as ItinerarySearchResultUiModel.Complete).feedbackUrl?.let(uriHandler::openUri)
    }
}
