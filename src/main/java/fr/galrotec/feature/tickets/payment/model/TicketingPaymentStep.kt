/*
 * Enumerates the payment flow's steps. @Parcelize makes each value Parcelable, so it can be stored
 * in a Bundle.
 */
package fr.galrotec.feature.tickets.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TicketingPaymentStep : Parcelable {
    STEP_PREPARATION,
    STEP_TRANSACTION,
    STEP_CONFIRMATION,
    STEP_ERROR,
    STEP_USER_CANCELLED_ORDER,
    STEP_CANCELLATION_ERROR
}
