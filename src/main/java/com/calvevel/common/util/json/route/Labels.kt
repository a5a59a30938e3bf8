/*
 * Holds optional single-mode and multi-mode route labels, read from JSON and passed between
 * Android components as a Parcelable.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON lacking either key still decodes.
 */
@Parcelize
@Serializable
data class Labels(
    @SerialName(value = "monomode") val monoMode: ModeLabel? = null,
    @SerialName(value = "multimode") val multiMode: ModeLabel? = null
) : Parcelable
