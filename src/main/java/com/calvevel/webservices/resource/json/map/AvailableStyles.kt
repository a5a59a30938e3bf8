/*
 * Wraps the list of style descriptions in one serializable object under a styles key.
 */
package com.calvevel.webservices.resource.json.map

import kotlinx.serialization.Serializable

@Serializable
data class AvailableStyles(
    val styles: List<StyleDescription>
)
