/*
 * Carries a location's extra details as a serializable, parcelable value, filled from the JSON
 * model by the secondary constructor.
 */
package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import com.calvevel.webservices.resource.json.location.AdditionalInfoJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CalvevelAdditionnalInfos(
    val rating: Int,
    val illustrationUrl: String?,
    val prestations: String?,
    val teasing: String?,
    val hasPromo: Boolean
) : Parcelable {
    /**
     * Keeps only the illustration's url, which is null when no illustration is present; promo maps
     * to hasPromo.
     */
    constructor(additionalInfo: AdditionalInfoJson) : this(
        additionalInfo.rating,
        additionalInfo.illustration?.url,
        additionalInfo.prestations,
        additionalInfo.teasing,
        additionalInfo.promo
    )
}
