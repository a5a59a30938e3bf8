/*
 * Immutable kotlinx-serializable record of a VTC segment category: waiting time, vehicle details
 * and two URLs.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails whenever any of the five fields is absent.
 */
@Serializable
data class RemoteItineraryVtcSegmentCategoryV1(
    val waitingTimeInSeconds: Int,
    val vehicleType: String,
    val vehicleCategory: String,
    val webUrl: String,
    val mobileUrl: String
)
