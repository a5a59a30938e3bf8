/*
 * Holds one contract purchase-history record, which kotlinx serialization can encode and Android
 * can pass as a Parcelable.
 */
package fr.galrotec.domain.tickets.models

import android.os.Parcelable
import fr.galrotec.library.core.utils.InstantParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
@Parcelize
@TypeParceler<Instant?, InstantParceler>
/**
 * Only status and quantity are non-null; quantity is a String, while amount is an Int.
 */
data class ContractHistoryDomain(
    val orderId: Int?,
    val productId: String?,
    val email: String?,
    val date: Instant?,
    val sourceType: SourceTypeDomain?,
    val supportId: String?,
    val status: TicketsPurchaseStatus,
    val amount: Int?,
    val label: String?,
    val zoneMin: Int?,
    val zoneMax: Int?,
    val quantity: String,
    val validityStart: Instant?,
    val validityEnd: Instant?,
): Parcelable
