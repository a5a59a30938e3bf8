/*
 * Holds up to five optional ValueUnitLabel price entries, serializable with kotlinx.serialization
 * and passable between Android components as a Parcelable.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so input missing any of these keys still deserializes.
 */
@Serializable
@Parcelize
data class Price(
    val main: ValueUnitLabel? = null,
    val total: ValueUnitLabel? = null,
    val gas: ValueUnitLabel? = null,
    val toll: ValueUnitLabel? = null,
    val fuel: ValueUnitLabel? = null
) : Parcelable
