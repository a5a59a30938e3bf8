package fr.galrotec.feature.scheduleslegacy.home.ui.model

import android.os.Parcelable
import fr.galrotec.library.core.domain.models.BusinessMode
import kotlinx.parcelize.Parcelize

/**
 * Parcelable arguments describing a selected line.
 *
 * @param lineId The line id
 * @param lineCode The line code
 * @param lineMode The transport mode of the line
 * @param groupOfLinesName The name of the group of lines
 */
@Parcelize
data class SchedulesLineSelectionArgs(
        val lineId: String,
        val lineCode: String,
        val lineMode: BusinessMode,
        val groupOfLinesName: String
) : Parcelable
