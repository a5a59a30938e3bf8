/*
 * Holds a mosaic filter built from choice sections, finds a section by its type, and adds nothing
 * to request parameters.
 */
package com.calvevel.webservices.resource.model.filters

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Mosaic poi filter
 */
@Serializable
@Parcelize
data class CalvevelFilterMosaic(override val type: String, override val label: String, override val primary: Boolean, val sections: List<CalvevelFilterChoiceSection>) : CalvevelPoiFilter() {
    /**
     * Returns the first section whose type equals the argument, or null when no section matches.
     */
    fun getSectionWithType(type: String?): CalvevelFilterChoiceSection? {
        return sections.firstOrNull { section -> section.type == type }
    }

    override fun fillRequestParameters(keyValueFilter: HashMap<String, String>) {
        // no keys
    }
}
