/*
 * Defines the closed set of item kinds that a tickets list can hold: section headers, ticket
 * cards, spacing and button entries, and pending-operation rows with a failure variant. Because
 * the class is sealed, a `when` over these items can be exhaustive.
 */
package fr.galrotec.feature.tickets.common.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.datetime.Instant

sealed class TicketsContentItemUiModel {
    /**
     * Labels are Android string resource ids, and the sub-label is optional.
     */
    data class Section(
        @StringRes val labelResId: Int,
        @StringRes val subLabelResId: Int? = null,
    ) : TicketsContentItemUiModel()

    /**
     * Every field except validity has a default, so a ticket can be built from a Validity alone.
     */
    data class Ticket(
        @DrawableRes val imageResId: Int? = null,
        val validity: Validity,
        val datesValidity: Pair<Instant, Instant>? = null,
        val title: String? = null,
        val titleSuffixDaysCount: Int? = null,
        val subtitle: String? = null,
        val details: Details? = null,
        val secondary: String? = null,
        val calypsoId: Long? = null,
        val descriptionLong: String? = null,
        val displayJoDisclaimerEnabled: Boolean? = null,
        val displayJoDisclaimerLabel: String? = null
    ) : TicketsContentItemUiModel() {
        /**
         * Only FromAwaitingContractFirstValidation carries no value.
         */
        sealed class Details {
            data class Remaining(val remaining: Int) : Details()
            data class FromDateInstant(val from: Instant) : Details()
            data class UntilDateInstant(val until: Instant) : Details()
            data object FromAwaitingContractFirstValidation : Details()
        }

        enum class Validity {
            ACTIVE,
            ACTIVE_WHEN_READY,

            FUTURE,

            EXPIRED
        }
    }

    data object ButtonSpacing : TicketsContentItemUiModel()

    data class PendingOperation(val pendingOperationId: String, val isDemat: Boolean) : TicketsContentItemUiModel()

    /**
     * Keeps isDemat but has no operation id, unlike PendingOperation.
     */
    data class PendingOperationFailure(val isDemat: Boolean) : TicketsContentItemUiModel()

    data object ButtonReadAnotherPass : TicketsContentItemUiModel()
}
