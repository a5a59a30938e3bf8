package com.calvevel.common.model.json.inventory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A Crit'Air sticker offered for a transport mode of the inventory.
 */
@Serializable
@Parcelize
data class CritairJson(
    val id: String? = null,
    val label: String? = null,
    val icon: String? = null,
) : Parcelable
