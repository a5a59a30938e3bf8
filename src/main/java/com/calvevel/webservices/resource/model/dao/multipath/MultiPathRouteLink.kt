package com.calvevel.webservices.resource.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Multimodal deep links.
 */
@Serializable
@Parcelize
data class MultiPathRouteLink(

    /**
     * Mobile application link.
     */
    @SerialName("app_mobile")
    val appMobileLink: String? = null

) : Parcelable
