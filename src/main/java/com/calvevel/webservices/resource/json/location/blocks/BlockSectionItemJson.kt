/*
 * Description-value pair that can be decoded from JSON and sent as a Parcelable.
 */
package com.calvevel.webservices.resource.json.location.blocks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An absent value key decodes as null, while description is required.
 */
@Serializable
@Parcelize
data class BlockSectionItemJson(
    val description: String,
    val value: String? = null
) : Parcelable
