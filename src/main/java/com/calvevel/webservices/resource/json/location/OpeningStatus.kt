/*
 * Serializable pair of optional status and message strings, each null when absent.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class OpeningStatus(
    val status: String? = null,
    val message: String? = null,
)
