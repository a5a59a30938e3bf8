/*
 * Bundles the values of the order summary screen into one immutable object that @Parcelize makes
 * Parcelable, so the whole set moves between screens at once; the nullable fields hold values that
 * may be absent.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Flat parcelable payload that carries the data of the micromobility order summary screen.
 */
@Parcelize
data class MicromobilityOrderSummaryExtras(
    val offerReference: String,
    val providerName: String,
    val providerColor: String,
    val providerLogoUrl: String,
    val providerLogoName: String,
    val vehicleIconUrl: String,
    val vehicleType: String,
    val hasPhysicalLock: Boolean?,
    val title: String,
    val batteryLife: Int?,
    val price: CharSequence,
    val currencyCode: String?,
    val discountPercentage: String?,
    val discountAmount: String?,
    val discountConditions: String?,
) : Parcelable {

    companion object {
        /**
         * Key under which this object is stored and read back, so the sender and the receiver must
         * both use this same constant.
         */
        const val EXTRA_MICROMOBILITY_SUMMARY_ORDER = "extra_micromobility_summary_order"
    }
}
