/*
 * Pairs one BusinessMode with its HistoryLine list, serializable via kotlinx.serialization and
 * passable between Android components as a Parcelable.
 */
package fr.galrotec.domain.lines.models

import android.os.Parcelable
import fr.galrotec.library.core.domain.models.BusinessMode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class HistoryLineModeLines(
    val lineMode: BusinessMode,
    val lines: List<HistoryLine>,
) : Parcelable
