/*
 * Holds what one contract entry on the tickets home screen displays, and is Parcelable so it can
 * travel in Android bundles or saved state. Every field except isAwaitingContractUnactivated
 * defaults to null.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.library.core.utils.InstantParceler
import kotlin.time.Instant
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Both validity dates are read and written through InstantParceler, set per field with
 * TypeParceler. isAwaitingContractUnactivated has no default, so every construction must pass it.
 */
@Parcelize
@StabilityInferred(parameters = 1)
data class TicketsHomeContractItemValue(
    @DrawableRes val imageRes: Int? = null,
    val contractTitle: String? = null,
    val contractZones: String? = null,
    val contractDetailsKey: String? = null,
    val contractDetailsValue: String? = null,
    val isDetailQty: Boolean? = null,
    val description: String? = null,
    @TypeParceler<Instant?, InstantParceler> val validityStartDate: Instant? = null,
    @TypeParceler<Instant?, InstantParceler> val validityEndDate: Instant? = null,
    val isAwaitingContractUnactivated: Boolean
) : Parcelable
