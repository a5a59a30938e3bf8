/*
 * Carries an optional title and labels, deserialized from JSON where the title comes from the
 * "titles" key, and parcelable for passing between Android components.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MainInformation(
    @SerialName("titles") val title : Title? = null,
    val labels: DirectLabels? = null
) : Parcelable
