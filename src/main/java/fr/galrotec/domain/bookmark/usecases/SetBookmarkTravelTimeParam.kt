/*
 * Pairs a nullable bookmark id with the travel time to set.
 */
package fr.galrotec.domain.bookmark.usecases

import kotlin.time.Duration

data class SetBookmarkTravelTimeParam(
    val id: Int?,
    val duration: Duration,
)
