/*
 * Groups condensed and expanded lists of modes, each empty by default, for serialization and
 * parcelling.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ModeLabel(
    val condensed: List<Mode> = emptyList(),
    val expanded: List<Mode> = emptyList()
) : Parcelable
