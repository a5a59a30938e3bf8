/*
 * Holds one labelled, typed section of a POI filter, built either by copying another section or
 * from a parsed JSON filter section.
 */
package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import com.calvevel.webservices.resource.model.filters.PoiFilterJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

// Section of a POI filter, holding a typed, labelled list of choice values
@Serializable
@Parcelize
data class CalvevelFilterChoiceSection(
    val type: String?,
    val label: String?,
    val values: List<CalvevelFilterChoiceValue>,
) : Parcelable {

    /**
     * Builds a new values list by passing each value through CalvevelFilterChoiceValue's
     * constructor.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    constructor(origin: CalvevelFilterChoiceSection) : this(
        type = origin.type,
        label = origin.label,
        values = origin.values.map { CalvevelFilterChoiceValue(it) },
    )

    /**
     * A null values list in the JSON becomes an empty list.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    internal constructor(jsonSection: PoiFilterJson.FilterSection) : this(
        type = jsonSection.type,
        label = jsonSection.label,
        values = jsonSection.values?.map { CalvevelFilterChoiceValue(it) } ?: emptyList(),
    )

    /**
     * Known values for type; this class does not reject other strings or null.
     */
    companion object {
        const val TEXT_SECTION_TYPE = "text"
        const val IMAGE_SECTION_TYPE = "image"
    }
}
