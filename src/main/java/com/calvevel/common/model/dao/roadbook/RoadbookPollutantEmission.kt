/*
 * Pollutant emission value object, serializable and parcelable so it can pass between Android
 * components.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only id is required; label and description default to null when missing from decoded input.
 */
@Serializable
@Parcelize
data class RoadbookPollutantEmission(
    val id: String,
    val label: String? = null,
    val description: String? = null
) : Parcelable
