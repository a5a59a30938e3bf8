/*
 * Carries optional monomode and multimode Mode lists, both JSON-serializable and Parcelable,
 * defaulting to null when absent.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DirectLabels(
    val monomode: List<Mode>? = null,
    val multimode: List<Mode>? = null
) : Parcelable
