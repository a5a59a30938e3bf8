/*
 * Carries one roadbook summary entry that can be decoded with kotlinx serialization and passed
 * between Android components as a Parcelable.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.common.util.json.route.ValueUnitLabel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class RoadBookSummaryItem(
    val id: String? = null,
    val label: String? = null,
    val content: ValueUnitLabel? = null,
) : Parcelable
