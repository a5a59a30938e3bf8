package com.calvevel.common.model.json.elevation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The data json classes.
 */
@Serializable
@Parcelize
data class ElevationHeightJson(
  val distance: Int,
  val height: Int,
  val lat: Double,
  val lng: Double
) : Parcelable
