/*
 * Pairs two optional Mode values, read from the JSON keys monomode and multimode, and passable
 * through a Parcel.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Title(
    @SerialName("monomode")
    val monoMode: Mode? = null,
    @SerialName("multimode")
    val multiMode: Mode? = null
) : Parcelable
