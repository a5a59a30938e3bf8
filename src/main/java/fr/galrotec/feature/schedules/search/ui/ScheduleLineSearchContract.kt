/*
 * Defines the activity result contract for the line search screen. createIntent builds the launch
 * intent through SchedulesIntents from the extras' flow type and animation flag. parseResult maps
 * the returned code and extras to a ScheduleLineSearchResult, or to null.
 */
package fr.galrotec.feature.schedules.search.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import fr.galrotec.library.navigation.SchedulesIntents
import fr.galrotec.library.navigation.extras.TransitExtras

class ScheduleLineSearchContract :
    ActivityResultContract<ScheduleLineSearchExtras, ScheduleLineSearchResult?>() {

    override fun createIntent(
        context: Context,
        input: ScheduleLineSearchExtras
    ): Intent = SchedulesIntents.openLineSearch(
        context = context,
        schedulesLineNavFlowType = input.navFlowType,
        shouldAnimate = input.shouldAnimate
    )

    override fun parseResult(resultCode: Int, intent: Intent?): ScheduleLineSearchResult? =
        when (resultCode) {
            Activity.RESULT_OK -> {
                // With RESULT_OK, a missing intent or a missing "extra_selected_transit" parcel
                // gives null rather than SelectedTransit.
                intent?.extras?.getParcelable<TransitExtras>("extra_selected_transit")
                    ?.let { ScheduleLineSearchResult.SelectedTransit(it) }
            }

            // Result code for a reselected navigation item
            3 -> ScheduleLineSearchResult.NavReselected
            // Result code for an added bookmark
            4 -> ScheduleLineSearchResult.BookmarkAdded
            else -> null
        }
}
