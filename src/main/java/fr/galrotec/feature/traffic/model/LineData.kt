/*
 * Bundles a transit line's identifiers, display name, mode and social-media handles; @Parcelize
 * generates the Parcelable code.
 */
package fr.galrotec.feature.traffic.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LineData(
    val lineId: String,
    val lineCode: String,
    val displayName: String?,
    val businessMode: String,
    val twitterAlias: String,
    val twitterUrl: String
) :
    Parcelable
