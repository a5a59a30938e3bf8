/*
 * A filter that can be serialized and parcelled, holding a flat list of choice values plus grouped
 * sections. It is built either by copying another instance or from a PoiFilterJson. Both secondary
 * constructors reset isUsedByUser to false and rebuild each value and section through its own
 * constructor. Sections can be looked up by type.
 */
package com.calvevel.webservices.resource.model.dao

import androidx.annotation.VisibleForTesting
import com.calvevel.webservices.resource.model.filters.PoiFilterJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * isUsedByUser is the only var, and as a data-class property it takes part in equals and hashCode,
 * so toggling it changes equality.
 */
@Serializable
@Parcelize
data class CalvevelFilterMosaic(
        override val type: String,
        override val label: String?,
        override val subLabel: String?,
        override var isUsedByUser: Boolean = false,
        val values: List<CalvevelFilterChoiceValue>,
        val sections: List<CalvevelFilterChoiceSection>
) : CalvevelPoiFilter() {

    /**
     * Unlike copy(), this does not reuse the origin's list elements: it maps each value and
     * section through its own constructor. It always clears isUsedByUser, whatever the origin
     * held.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    constructor(origin: CalvevelFilterMosaic) : this(
            type = origin.type,
            label = origin.label,
            subLabel = origin.subLabel,
            isUsedByUser = false,
            values = origin.values.map { CalvevelFilterChoiceValue(it) },
            sections = origin.sections.map { CalvevelFilterChoiceSection(it) },
    )

    /**
     * Null values or sections in the JSON become empty lists, so neither property is ever null.
     * For example, JSON with values but no sections yields sections = emptyList().
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    constructor(filter: PoiFilterJson) : this(
        type = filter.type,
        label = filter.label,
        subLabel = filter.subLabel,
        isUsedByUser = false,
        values = filter.values?.map { CalvevelFilterChoiceValue(it) } ?: emptyList(),
        sections = filter.sections?.map { CalvevelFilterChoiceSection(it) } ?: emptyList()
    )

    /**
     * Leaves keyValueFilter unchanged, so this filter contributes no request parameters.
     */
    override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {}

    /**
     * Returns the first section whose type equals sectionType, or null if none match. A null
     * sectionType matches only a section whose type is null.
     */
    fun getSectionWithType(sectionType: String?): CalvevelFilterChoiceSection? = sections.firstOrNull { it.type == sectionType }
}
