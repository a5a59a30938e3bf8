/*
 * Pairs a title and direct labels decoded from JSON, parcelable.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Title reads the plural JSON key titles; absent keys stay null.
 */
@Parcelize
@Serializable
data class MainInformation(
    @SerialName("titles") val title: Title? = null,
    val labels: DirectLabels? = null,
) : Parcelable
