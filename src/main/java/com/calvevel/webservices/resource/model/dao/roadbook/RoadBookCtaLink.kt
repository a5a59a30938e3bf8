package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RoadBookCtaLink(
  @SerialName("web_desktop") val urlDesktop: String? = null,
  @SerialName("app_mobile") val urlAppMobile: String = "",
  @SerialName("web_mobile") val urlWebMobile: String? = null,
) : Parcelable {

  /**
   * Delegated, so neither serialized nor parceled; always equals urlAppMobile, including its
   * empty-string default.
   */
  @Deprecated("rather use [urlAppMobile]")
  val link by lazy { urlAppMobile }
}
