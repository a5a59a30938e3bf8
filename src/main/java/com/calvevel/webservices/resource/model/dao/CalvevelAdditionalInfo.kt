/*
 * Carries an offer's additional details as a data class that is both Parcelable and
 * kotlinx-serializable; the secondary constructor maps the JSON model into it.
 */
package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import com.calvevel.webservices.resource.json.location.AdditionalInfoJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only rating and hasPromo are non-null; every other field may be null when the source omits it.
 */
@Parcelize
@Serializable
data class CalvevelAdditionalInfo(
    val rating: Int,
    val illustrationUrl: String?,
    val prestations: String?,
    val teasing: String?,
    val hasPromo: Boolean,
    val price: CalvevelPrice?,
    val isBreakfastIncluded: Boolean?,
    val isCancellationFree: Boolean?,
    val numberOfNights: Int?,
    val numberOfPeople: Int?
) : Parcelable {

    /**
     * Keeps only the illustration's url and wraps price in CalvevelPrice; a null illustration or
     * price yields null here.
     */
    constructor(additionalInfo: AdditionalInfoJson) : this(
        additionalInfo.rating,
        additionalInfo.illustration?.url,
        additionalInfo.prestations,
        additionalInfo.teasing,
        additionalInfo.promo,
        additionalInfo.price?.let { CalvevelPrice(it) },
        additionalInfo.breakfastIncluded,
        additionalInfo.freeCancellation,
        additionalInfo.numberOfNights,
        additionalInfo.numberOfPeople
    )
}
