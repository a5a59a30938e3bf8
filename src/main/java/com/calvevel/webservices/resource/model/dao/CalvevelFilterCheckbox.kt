/*
 * A checkbox POI filter that can be built from a JSON filter or copied, and that adds its value to
 * a shared request-parameter map when checked.
 */
package com.calvevel.webservices.resource.model.dao

import androidx.annotation.VisibleForTesting

import com.calvevel.webservices.resource.model.filters.PoiFilterJson

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CalvevelFilterCheckbox(
    override val type: String,
    override val label: String?,
    override val subLabel: String?,
    override var isUsedByUser: Boolean = false,

    private val parameter: String,
    private val value: String,

    var isChecked: Boolean = false,
) : CalvevelPoiFilter() {

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    constructor(origin: CalvevelFilterCheckbox) : this(
        origin.type,
        origin.label,
        origin.subLabel,
        origin.isUsedByUser,

        origin.parameter,
        origin.value,

        origin.isChecked,
    )

    /**
     * Throws NullPointerException if the JSON parameter or value is null; the user flag starts
     * false and the checkbox starts unchecked.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    constructor(filter: PoiFilterJson) : this(
        filter.type,
        filter.label,
        filter.subLabel,
        false,

        filter.parameter!!,
        filter.value!!,
    )

    override fun describeContents() = 0

    /**
     * Several checked boxes sharing one parameter join their values with commas: with "x" already
     * stored and value "y", the entry becomes "x,y".
     */
    override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
        // Unchecked boxes or empty values leave the map unchanged.
        if (value.isEmpty() || !isChecked)
            return
        val parameterValue = keyValueFilter[parameter]
        // A missing or empty entry gets no leading comma.
        val separator = if (parameterValue.isNullOrEmpty()) "" else ","
        keyValueFilter[parameter] = "${parameterValue.orEmpty()}$separator$value"
    }

}
