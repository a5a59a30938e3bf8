/*
 * Immutable line and Twitter account data for a tweets-unavailable view; only displayName may be
 * null.
 */
package fr.galrotec.feature.twitter.model

data class TweetsUnavailableUiModel(

    val businessMode: String,

    val lineIcon: String,

    val lineCode: String,

    val displayName: String?,

    val lineTwitterAlias: String,

    val lineTwitterUrl: String
)
