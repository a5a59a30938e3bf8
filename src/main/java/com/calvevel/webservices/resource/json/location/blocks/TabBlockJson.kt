/*
 * A serializable tab that requires a list of nested blocks; title, tracking and context default to
 * null.
 */
package com.calvevel.webservices.resource.json.location.blocks

import kotlinx.serialization.Serializable

@Serializable
data class TabBlockJson(
    val title: String? = null,
    val blocks: List<BlockJson>,
    val tracking: String? = null,
    val context: String? = null,
)
