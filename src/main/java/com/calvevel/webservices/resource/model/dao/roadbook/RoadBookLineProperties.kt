package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are optional in JSON; a missing one decodes to null.
 */
@Serializable
@Parcelize
data class RoadBookLineProperties(
  val color: String? = null,
  @SerialName("display_style") val displayStyle: String? = null,
) : Parcelable
