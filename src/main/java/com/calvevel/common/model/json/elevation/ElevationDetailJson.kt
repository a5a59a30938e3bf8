/*
 * Holds one elevation detail: a required float value plus optional label and unit, serializable
 * via kotlinx.serialization and parcelable for Android.
 */
package com.calvevel.common.model.json.elevation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ElevationDetailJson(
    @SerialName( "label" )
    val label : String? = null,
    @SerialName( "unit" )
    val unit : String? = null,
    @SerialName( "value" )
    val value : Float
) : Parcelable
