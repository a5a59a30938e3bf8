/*
 * Filter holding choice values grouped in sections; fillRequestParameters flattens every section
 * in order and stores the selected ids, joined by joinedValues, under the private parameter key.
 */
package com.calvevel.webservices.resource.model.filters

import com.calvevel.webservices.resource.model.dao.CalvevelFilterChoiceValue
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CalvevelFilterComboBox(
    override val type: String,
    override val label: String,
    override val primary: Boolean,
    private val parameter: String,
    val sections: List<CalvevelFilterChoiceSection> = emptyList()
) : CalvevelPoiFilter(), CalvevelFilterJoinableValues {

    /**
     * Null when there are no sections or the first section has no values; evaluated once on first
     * access.
     */
    val firstValue by lazy { sections.firstOrNull()?.values?.firstOrNull() }

    override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
        val values = mutableListOf<CalvevelFilterChoiceValue>()
        sections.forEach { section -> values.addAll(section.values) }
        keyValueFilter[parameter] = joinedValues(values)
    }

    /**
     * Returns the first matching section, or null when none matches.
     */
    fun getSectionWithType(type: String?) = sections.find { it.type == type }
}
