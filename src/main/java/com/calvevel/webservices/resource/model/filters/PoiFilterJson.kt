package com.calvevel.webservices.resource.model.filters

import kotlinx.serialization.Serializable

/**
 * A POI filter as the webservice sends it, before it is turned into one of the
 * [com.calvevel.webservices.resource.model.dao.CalvevelPoiFilter] kinds by its type. Each kind
 * reads only its own fields, so all but the type may be absent.
 */
@Serializable
data class PoiFilterJson(
    val type: String,
    val label: String? = null,
    val subLabel: String? = null,
    val description: String? = null,
    val parameter: String? = null,
    val value: String? = null,
    val values: List<FilterValue>? = null,
    val sections: List<FilterSection>? = null,
    val tags: String? = null,
    val tagsParameter: String? = null,
    val min: Double = 0.0,
    val max: Double = 0.0,
    val step: Double = 0.0,
    val unit: String? = null,
    val minParameter: String? = null,
    val maxParameter: String? = null,
    val fromDateLabel: String? = null,
    val fromDateParameter: String? = null,
    val toDateLabel: String? = null,
    val toDateParameter: String? = null,
) {
    @Serializable
    data class FilterValue(
        val id: String? = null,
        val label: String? = null,
        val icon: String? = null,
        val description: String? = null,
    )

    @Serializable
    data class FilterSection(
        val type: String? = null,
        val label: String? = null,
        val values: List<FilterValue>? = null,
    )
}
