package com.calvevel.common.util.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A single leg of a route.
 *
 * @param {ValueUnitLabel} duration the duration structure of the leg
 * @param {ValueUnitLabel} price the price structure of the leg
 * @param {String} icon the icon of the leg
 *
 */
@Parcelize
@Serializable
data class Leg(
    val duration: ValueUnitLabel? = null,
    val price: ValueUnitLabel? = null,
    val icon: String? = null
) : Parcelable
