/*
 * Immutable record of a single tweet: its link, text, optional image, posting instant and author
 * name and alias.
 */
package fr.galrotec.library.traffic.domain.model

import kotlinx.datetime.Instant

data class TrafficLineTweet(
    val url: String,
    val fullText: String,
    val imageUrl: String?,
    val createdAtTime: Instant,
    val userName: String,
    val userAlias: String
)
