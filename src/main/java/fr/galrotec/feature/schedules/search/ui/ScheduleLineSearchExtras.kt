/*
 * Parcelable input for ScheduleLineSearchContract, carrying the navigation flow type and whether
 * the search screen opens with animation.
 */
package fr.galrotec.feature.schedules.search.ui

import android.os.Parcelable
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleLineSearchExtras(
    val navFlowType: SchedulesLineNavFlowType,
    val shouldAnimate: Boolean
) : Parcelable
