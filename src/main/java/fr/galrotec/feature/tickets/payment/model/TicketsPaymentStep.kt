/*
 * Stages a ticket payment flow can be in, parcelable so a step can be written into a Parcel.
 */
package fr.galrotec.feature.tickets.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TicketsPaymentStep : Parcelable {
    STEP_PREPARATION,
    STEP_TRANSACTION,
    STEP_CONFIRMATION,
    STEP_ERROR,
    STEP_USER_CANCELLED_ORDER,
    STEP_CANCELLATION_ERROR,
}
