/*
 * Serializable, parcelable key entry; only key is required, so a missing text or values field
 * decodes as null.
 */
package com.calvevel.webservices.resource.json.location.blocks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BlockKeyValueJson(
    val key: String,
    val text: String? = null,
    val values: List<BlockValueJson>? = null,
) : Parcelable
