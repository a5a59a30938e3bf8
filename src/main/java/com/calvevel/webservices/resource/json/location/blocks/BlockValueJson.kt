/*
 * Pairs required text with an optional icon URL, which is null when the JSON omits it.
 */
package com.calvevel.webservices.resource.json.location.blocks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BlockValueJson(
    val text: String,
    val iconUrl: String? = null,
) : Parcelable
