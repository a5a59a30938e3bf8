/*
 * Location review summary, both serializable and Parcelable; each field is nullable, so absent
 * values stay null.
 */
package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CalvevelLocationReviews(
    val averageNote: Double?,
    val maxNote: Int?,
    val numberOfReviews: Int?,
    val reviewScoreLabel: String?
) : Parcelable
