/*
 * Serializable illustration data; both fields have defaults, so an empty JSON object decodes.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class IllustrationJson(
    val url: String? = null,
    val numberOfImages: Int = 0
)
