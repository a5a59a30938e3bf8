/*
 * Serializable, parcelable pair of optional Mode lists for single-mode and multi-mode labels, null
 * when absent.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DirectLabels(
    val monomode : List<Mode>? = null,
    val multimode : List<Mode>? = null
) : Parcelable
