/*
 * Carries a line's color and display style from serialized data as a Parcelable; each value is
 * null when its key is absent.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RoadBookLineProperties(
    val color: String? = null,

    @SerialName("display_style")
    val displayStyle: String? = null
) : Parcelable
