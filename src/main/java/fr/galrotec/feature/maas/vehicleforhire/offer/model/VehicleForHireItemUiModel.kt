/*
 * Models the row kinds of a vehicle-for-hire offer list as a sealed set, so a when over them needs
 * no else branch.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class VehicleForHireItemUiModel {
    /**
     * Parcelize generates the Parcelable code; price, promotion and quoteId may be null.
     */
    @Parcelize
    data class Offer(
        val reference: String,
        val vendorColor: Int,
        val vehicleIconUrl: String,
        val vehicleType: String,
        val seatAndLuggageInfo: CharSequence,
        val isSelected: Boolean,
        val isAvailable: Boolean,
        val price: CharSequence?,
        val promotion: CharSequence?,
        val isPromoAvailable: Boolean,
        val contentDescription: CharSequence,
        val quoteId: String?,
    ) : VehicleForHireItemUiModel(), Parcelable

    @Parcelize
    data class DiscountCondition(val condition: String) : VehicleForHireItemUiModel(), Parcelable

    /**
     * A singleton without data, and the only row kind that is not Parcelable.
     */
    object Loader : VehicleForHireItemUiModel()
}
