/*
 * Holds a segment category's waiting seconds, vehicle type and category, plus web and mobile URLs.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class RemoteItineraryStreamVtcSegmentCategoryV1(
    val waitingTimeInSeconds: Int,
    val vehicleType: String,
    val vehicleCategory: String,
    val webUrl: String,
    val mobileUrl: String,
)
