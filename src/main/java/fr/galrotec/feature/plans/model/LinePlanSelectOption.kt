package fr.galrotec.feature.plans.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Holder of a selectable plan and its menu entry name
 *
 */
@Parcelize
data class LinePlanSelectOption(
    val planId: String,
    val entryMenuName: String
) : Parcelable
