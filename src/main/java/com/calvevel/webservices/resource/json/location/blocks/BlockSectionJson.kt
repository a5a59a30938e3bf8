/*
 * Holds an optional section title and a required item list, serializable to JSON and passable as
 * an Android Parcelable.
 */
package com.calvevel.webservices.resource.json.location.blocks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BlockSectionJson(
    val title: String? = null,
    val items: List<BlockSectionItemJson>,
) : Parcelable
