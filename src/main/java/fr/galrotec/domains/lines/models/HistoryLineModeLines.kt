/*
 * Parcelable grouping of history lines under a single line mode.
 */
package fr.galrotec.domains.lines.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryLineModeLines(
    val lineMode: LineMode,
    val lines: List<HistoryLine>,
) : Parcelable
