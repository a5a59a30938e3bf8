/*
 * Holds a serializable, parcelable multi-choice chip filter that writes all its choice values into
 * a request parameter map as one joined string.
 */
package com.calvevel.webservices.resource.model.filters

import com.calvevel.webservices.resource.model.dao.CalvevelFilterChoiceValue
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CalvevelFilterMultiChip(
    override val type: String,
    override val label: String,
    override var isUsedByUser: Boolean = false,
    override val primary: Boolean = false,
    private val parameter: String,
    val values: List<CalvevelFilterChoiceValue>,
) : CalvevelPoiFilter(), CalvevelFilterJoinableValues {
    override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
        // Assignment replaces any value already stored under the same parameter key.
        keyValueFilter[parameter] = joinedValues(values)
    }

    /**
     * Delegates to the inherited joining logic unchanged.
     */
    override fun joinedValues(list: List<CalvevelFilterChoiceValue>): String = super.joinedValues(list)
}
