/*
 * Serializable pair of a bookmark id and a transit id, both required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTransitBookmarkV1(val id: String, val transitId: String)
