package fr.galrotec.feature.maas.micromobility.reservation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * UI model for the order summary
 * @param providerName: provider name
 * @param providerLogoUrl: URL to fetch the logo
 * @param providerLogoName: name of the provider logo
 * @param vehicleIconUrl: URL to fetch the icon
 * @param vehicleType: vehicle type
 * @param hasPhysicalLock: does the vehicle has a physical lock
 * @param title: vehicle title
 * @param batteryLife: vehicle battery life
 * @param price: vehicle price
 * @param promotion: vehicle promotion
 * @param discountConditions: provider discount conditions
 */
@Parcelize
data class MicromobilityOrderSummaryUiModel(
    val providerName: String,
    val providerLogoUrl: String,
    val providerLogoName: String,
    val vehicleIconUrl: String,
    val vehicleType: String,
    val hasPhysicalLock: Boolean? = null,
    val title: String,
    val batteryLife: Int?,
    val price: CharSequence,
    val promotion: CharSequence?,
    val discountConditions: String?,
) : Parcelable
