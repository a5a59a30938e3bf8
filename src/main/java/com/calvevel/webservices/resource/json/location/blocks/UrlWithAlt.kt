/*
 * Pairs a required URL with optional alternative text, serializable and Parcelable.
 */
package com.calvevel.webservices.resource.json.location.blocks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
public data class UrlWithAlt(
    public val url: String,
    @SerialName("alt")
    public val alternative: String? = null
) : Parcelable
