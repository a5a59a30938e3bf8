/*
 * Carries two optional mode labels, decoded from JSON and parcelable.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let either JSON key be absent.
 */
@Parcelize
@Serializable
data class Labels(
    @SerialName("monomode")
    val monoMode: ModeLabel? = null,
    @SerialName("multimode")
    val multiMode: ModeLabel? = null,
) : Parcelable
