/*
 * Holds a display name and an accessibility name as a kotlinx-serializable value, and decoding
 * requires both fields because neither has a default.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLabelsV1(val displayName: String, val accessibilityName: String)
