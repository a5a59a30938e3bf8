/*
 * Serializable holder of one private nullable string, defaulted when input omits it.
 */
package com.calvevel.webservices.resource.json.location.blocks

import kotlinx.serialization.Serializable

@Serializable
data class TabTagJson(
    private val a: String? = "a"
)
