/*
 * Describes a multi-choice filter whose choices come either grouped in sections or as a flat list.
 * Sections win whenever any exist, both for the first value and for the request parameter, so the
 * flat values are then ignored.
 */
package com.calvevel.webservices.resource.model.filters

import com.calvevel.webservices.resource.model.dao.CalvevelFilterChoiceValue
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Deprecated("Not used anymore. Replaced by [CalvevelFilterMultiChip]")
@Serializable
@Parcelize
data class CalvevelFilterMultiComboBox(
    override val type: String,
    override val label: String,
    override val primary: Boolean,
    private val parameter: String,
    val sections: List<CalvevelFilterChoiceSection> = emptyList(),
    val values: List<CalvevelFilterChoiceValue> = emptyList()
) : CalvevelPoiFilter(), CalvevelFilterJoinableValues, Parcelable {

    /**
     * Computed once on first access; if the first section is empty this yields null even when the
     * flat list has values.
     */
    val firstValue by lazy {
        if (sections.isNotEmpty())
            sections.first().values.firstOrNull()
        else
            values.firstOrNull()
    }

    fun getSectionWithType(sectionType: String?) = sections.firstOrNull { it.type == sectionType }

    override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
        when {
            sections.isNotEmpty() -> {
                // Flattens every section's values in section order into one joined entry,
                // overwriting any value already stored under this key.
                keyValueFilter[parameter] = joinedValues(
                    sections.flatMap(CalvevelFilterChoiceSection::values)
                )
            }
            else                  -> keyValueFilter[parameter] = joinedValues(values)
        }
    }

}
