package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A restriction on the route listed in the road book summary. Nothing reads its content yet.
 */
@Parcelize
@Serializable
data class RoadbookRestriction(
    val label: String? = null,
) : Parcelable
