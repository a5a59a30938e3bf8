/*
 * Holds a line's identifiers, optional display name, business mode, and Twitter alias and URL.
 * @Parcelize generates the Parcelable code so it can be passed between Android components.
 */
package fr.galrotec.domains.twitter.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TwitterLineData(
    val lineId: String,
    val lineCode: String,
    val displayName: String?,
    val businessMode: String,
    val twitterAlias: String,
    val twitterUrl: String
) : Parcelable
