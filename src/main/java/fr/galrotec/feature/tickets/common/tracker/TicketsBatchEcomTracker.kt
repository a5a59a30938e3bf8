/*
 * Sends Batch user events for a ticket purchase and for the result of writing a ticket to a
 * support. updateTitle must store a title first, normalized with underscores. Each send method
 * pairs that title with the support's mode value and sends nothing while the title is null. Only a
 * writing success clears the title, so events sent after a purchase or a failure still carry it.
 */
package fr.galrotec.feature.tickets.common.tracker

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.common.utils.toBatchTrackingValue
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.core.extension.normalize

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TicketsBatchEcomTracker @Inject constructor(
    private val batchEventWrapper: BatchEventWrapper
) {
    companion object {
        private const val purchaseEventName = "achat"
        private const val writingFailureEventName = "chargement_echec"
        private const val writingSuccessEventName = "chargement_succes"
        private const val titleKey = "titre"
        private const val modeKey = "mode"
    }

    /**
     * As the class is a singleton, this title is shared by every caller until updateTitle or a
     * writing success replaces it.
     */
    private var titleString: String? = null
    val ticketTitle: String?
        get() {
            return titleString
        }

    fun sendConfirmation(support: SourceTypeDomain) {
        titleString?.let { title ->
            batchEventWrapper.trackUserEvent(
                purchaseEventName,
                mapOf(
                    Pair(titleKey, title),
                    Pair(modeKey, support.toBatchTrackingValue())
                )
            )
        }
    }

    fun sendWritingError(support: SourceTypeDomain) {
        titleString?.let { title ->
            batchEventWrapper.trackUserEvent(
                writingFailureEventName,
                mapOf(
                    Pair(titleKey, title),
                    Pair(modeKey, support.toBatchTrackingValue())
                )
            )
        }
    }

    fun sendWritingSuccess(support: SourceTypeDomain) {
        titleString?.let { title ->
            batchEventWrapper.trackUserEvent(
                writingSuccessEventName,
                mapOf(
                    Pair(titleKey, title),
                    Pair(modeKey, support.toBatchTrackingValue())
                )
            )
        }
        // Cleared even when no event was sent, so the next flow must call updateTitle again before
        // any event goes out.
        titleString = null
    }

    fun updateTitle(title: String?) {
        // A null title clears the stored one, so every send method stays silent.
        titleString = title?.normalize("_")
    }
}
