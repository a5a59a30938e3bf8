/*
 * Represents one of three states: a parcelable vehicle-for-hire offer, an error or a loading
 * state.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class VehicleForHireInitOrderUiModel {
    /**
     * Parcelize generates the Parcelable code from the constructor, so every property must be a
     * type that Parcelize can write.
     */
    @Parcelize
    data class Offer(
        val reference: String,
        val vendorColor: Int,
        val vehicleIconUrl: String,
        val vehicleType: String,
        val seatAndLuggageInfo: CharSequence,
        val price: CharSequence?,
        val promotion: CharSequence?,
        val isPromoAvailable: Boolean,
        val contentDescription: CharSequence,
        val discountConditions: String?,
        val mspReference: String?
    ) : VehicleForHireInitOrderUiModel(), Parcelable

    /**
     * Error and Loading carry no data, so each is a singleton, and unlike Offer they are not
     * Parcelable.
     */
    object Error : VehicleForHireInitOrderUiModel()

    object Loading : VehicleForHireInitOrderUiModel()
}
