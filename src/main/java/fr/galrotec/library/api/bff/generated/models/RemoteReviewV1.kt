/*
 * Serializable review record holding a rating, its author, an Instant timestamp and the message
 * text.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteReviewV1(
    val note: RemoteRatingV1,
    val author: String,
    val date: Instant,
    val message: String
)
