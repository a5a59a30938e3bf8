package fr.galrotec.feature.schedules.home.ui.model

import android.net.Uri

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

/**
 * Args pushed to the SchedulesLinePlan screen.
 *
 * @param groupOfLinesName the name of the group of lines
 * @param lineCode the line code
 * @param linePlanFilePath the file path of the line plan
 * @param linePlanFileUri the Uri of the line plan file
 */
@Parcelize
data class SchedulesLinePlanArgs(
    val groupOfLinesName: String,
    val lineCode: String,
    val linePlanFilePath: String,
    val linePlanFileUri: Uri,
) : Parcelable
