/*
 * JSON model of an app's tab blocks and tags; a missing tags field decodes as an empty list.
 */
package com.calvevel.webservices.resource.json.location.blocks

import kotlinx.serialization.Serializable

@Serializable
data class LocationCompleteTabJson(
    val appId: String,
    val tabs: List<TabBlockJson>,
    val tags: List<TabTagJson> = emptyList()
)
