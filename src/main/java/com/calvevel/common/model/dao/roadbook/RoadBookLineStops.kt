/*
 * Pairs a title Mode with a list of item Modes that can be parcelled and serialized.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.common.util.json.route.Mode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Items may be omitted when constructing or decoding; it then defaults to an empty list.
 */
@Parcelize
@Serializable
data class RoadBookLineStops(
    val title : Mode,
    val items : List<Mode> = emptyList()
) : Parcelable
