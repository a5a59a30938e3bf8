/*
 * Bundles a line's group name, code and plan file path and Uri as a Parcelable, so they can travel
 * in a Bundle or Intent.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SchedulesLinePlanArgs(
    val groupOfLinesName: String,
    val lineCode: String,
    val linePlanFilePath: String,
    val linePlanFileUri: Uri
) : Parcelable
