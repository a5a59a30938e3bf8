/*
 * Pairs a parent string with an id string that kotlinx.serialization and Android parcels both
 * handle.
 */
package com.calvevel.webservices.resource.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SubType(
    val parent: String = "",
    val id: String = "",
) : Parcelable
