/*
 * Parcelable line entry with an id, a code, and an optional asset name and URL.
 */
package fr.galrotec.domains.lines.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryLine(
    val lineId: String,
    val lineCode: String,
    val assetName: String?,
    val assetUrl: String?,
) : Parcelable
