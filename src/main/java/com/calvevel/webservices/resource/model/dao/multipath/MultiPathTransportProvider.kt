package com.calvevel.webservices.resource.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes; an absent name becomes an
 * empty string, never null.
 */
@Parcelize
@Serializable
data class MultiPathTransportProvider(
    /**
     * Name of the provider
     */
    @SerialName("name")
    val name: String = "",
    /**
     * The information text for the transport provider
     */
    @SerialName("info")
    val info: String? = null,
    /**
     * The label to be displayed
     */
    @SerialName("label")
    val label: String? = null,
    @SerialName("simplified")
    val simplified: Boolean = false
) : Parcelable {
}
