/*
 * Carries condensed and expanded Mode lists, parcelable and serializable with
 * kotlinx.serialization.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Absent fields decode to empty lists, never null.
 */
@Parcelize
@Serializable
data class ModeLabel(
    val condensed: List<Mode> = emptyList(),
    val expanded: List<Mode> = emptyList()
) : Parcelable
