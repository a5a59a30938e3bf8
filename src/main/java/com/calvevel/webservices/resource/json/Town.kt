/*
 * Holds an optional town label, null by default, for JSON and Android parcels.
 */
package com.calvevel.webservices.resource.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Town(
    val label: String? = null,
): Parcelable
