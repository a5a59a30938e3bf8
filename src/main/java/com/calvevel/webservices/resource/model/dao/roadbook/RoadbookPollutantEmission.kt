package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * id has no default, so decoding fails when JSON lacks it.
 */
@Serializable
@Parcelize
data class RoadbookPollutantEmission(
    val id: String,
    val label: String? = null,
    val description: String? = null
) : Parcelable
