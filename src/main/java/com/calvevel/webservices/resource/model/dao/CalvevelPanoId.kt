package com.calvevel.webservices.resource.model.dao

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The panoramic found nearest to a point: its id, as the panoramic descriptors name it.
 */
@Serializable
data class CalvevelPanoId(
    @SerialName("id") val panoramicId: String? = null,
)
