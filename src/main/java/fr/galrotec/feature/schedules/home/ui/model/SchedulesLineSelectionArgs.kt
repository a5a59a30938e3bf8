/*
 * Parcelable argument bundle that carries a chosen line and its group of lines between schedules
 * screens.
 */
package fr.galrotec.feature.schedules.home.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SchedulesLineSelectionArgs(
    val lineId: String,
    val lineCode: String,
    val groupOfLinesId: Int,
    val groupOfLinesName: String
) : Parcelable
