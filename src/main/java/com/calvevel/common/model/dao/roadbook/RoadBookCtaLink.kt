/*
 * Holds three URL variants for one call-to-action link, read from serialized keys and passable
 * between Android components as a Parcelable.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RoadBookCtaLink(
    @SerialName("web_desktop")
    val urlDesktop: String? = null,
    @SerialName("app_mobile")
    val urlAppMobile: String = "",
    @SerialName("web_mobile")
    val urlWebMobile: String? = null
) : Parcelable {

    @Deprecated(
        message = "rather use [urlAppMobile]"
    )
    /**
     * Set on first read and always equal to urlAppMobile, so it is an empty string rather than
     * null when that key is missing.
     */
    val link: String by lazy {
        urlAppMobile
    }
}
