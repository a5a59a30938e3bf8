package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.webservices.resource.utils.json.route.Mode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelable and serializable; a missing items list becomes empty.
 */
@Parcelize
@Serializable
data class RoadBookLineStops(
    val title: Mode,
    val items: List<Mode> = listOf()
) : Parcelable
