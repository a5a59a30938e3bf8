/*
 * Serializable model holding an optional rest stop type string, null when absent.
 */
package org.maplibre.navigation.core.models

import kotlinx.serialization.Serializable

@Serializable
data class RestStop internal constructor(
    val type: String? = null,
)
