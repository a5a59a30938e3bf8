/*
 * Widget parameters decoded by kotlinx.serialization and passed as a Parcelable; templatizedUrl
 * and supportCapacity must be present, while a missing minPrice or currency becomes null.
 */
package com.calvevel.webservices.resource.json.location.blocks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BlockContentWidgetParamsJson(
    val templatizedUrl: String,
    val minPrice: String? = null,
    val currency: String? = null,
    val supportCapacity: Boolean,
) : Parcelable
