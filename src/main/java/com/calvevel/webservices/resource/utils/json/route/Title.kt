/*
 * Carries a route title's optional monomode and multimode Mode values, serializable from JSON and
 * parcelable.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Title(
    @SerialName("monomode")
    val monoMode: Mode? = null,
    @SerialName("multimode")
    val multiMode: Mode? = null,
) : Parcelable
