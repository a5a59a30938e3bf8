/*
 * Parcelable input for the line search contract: which navigation flow to open and whether to
 * animate.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.os.Parcelable
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleLineSearchExtras(
    val navFlowType: SchedulesLineNavFlowType,
    val shouldAnimate: Boolean
) : Parcelable
