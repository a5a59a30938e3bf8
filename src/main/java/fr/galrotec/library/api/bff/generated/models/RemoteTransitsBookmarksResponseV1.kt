/*
 * Serializable response carrying a required list of transit bookmarks.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTransitsBookmarksResponseV1(
  public val bookmarks: List<RemoteTransitBookmarkV1>,
)
