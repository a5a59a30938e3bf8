/*
 * Holds the display values for one ticket history entry, kept together with its
 * ContractHistoryDomain.
 */
package fr.galrotec.feature.tickets.history.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.domain.tickets.models.ContractHistoryDomain
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations require every property, contractHistoryDomain included, to be serializable and
 * parcelable; image and status hold resource ids, and priceInCents may be null.
 */
@Serializable
@Parcelize
data class TicketsHistoryItemUiModel(
    @DrawableRes val image: Int,
    val title: String,
    val dateLabel: String,
    @StringRes val status: Int,
    val price: String,
    val priceInCents: Int?,
    val quantity: String,
    val contentDescription: String,
    val contractHistoryDomain: ContractHistoryDomain,
) : Parcelable
