/*
 * Holds one choice of a filter with a mutable selection flag, which can be serialized with
 * kotlinx.serialization and passed as an Android Parcelable; it can be built from fields, from
 * another choice, or from a filter JSON value.
 */
package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import com.calvevel.utils.CalvevelDensity
import com.calvevel.webservices.resource.model.filters.PoiFilterJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * All five properties, including isSelected, take part in the generated equals and hashCode, so
 * toggling selection changes equality.
 */
@Serializable
@Parcelize
data class CalvevelFilterChoiceValue(
    val id: String?,
    val label: String?,
    val icon: String?,
    val description: String?,
    var isSelected: Boolean = false,
) : Parcelable {

    /**
     * Copies all five fields from the given choice, keeping its current selection state.
     */
    @VisibleForTesting
    constructor(origin: CalvevelFilterChoiceValue) : this(origin.id, origin.label, origin.icon, origin.description, origin.isSelected)

    /**
     * Builds from JSON with the icon resolved through CalvevelDensity; selection always starts false.
     */
    @VisibleForTesting
    constructor(jsonValue: PoiFilterJson.FilterValue) : this(
        id = jsonValue.id,
        label = jsonValue.label,
        icon = CalvevelDensity.getPoiAssetUrlFromDensity(jsonValue.icon),
        description = jsonValue.description,
        isSelected = false
    )
}
