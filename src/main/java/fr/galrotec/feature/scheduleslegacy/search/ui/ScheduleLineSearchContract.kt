package fr.galrotec.feature.scheduleslegacy.search.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import fr.galrotec.library.navigation.SchedulesIntents
import fr.galrotec.library.navigation.extras.TransitExtras

/**
 * This contract opens the line search screen and can be created in any view
 * that wants to get a result from its navigation. First, instantiate this contract and add results
 * callbacks. Finally, call [androidx.activity.result.ActivityResultLauncher.launch] to start the activity.
 */
class ScheduleLineSearchContract :
    ActivityResultContract<ScheduleLineSearchExtras, ScheduleLineSearchResult?>() {

    override fun createIntent(
        context: Context,
        input: ScheduleLineSearchExtras
    ): Intent {
        return SchedulesIntents.openLineSearch(
            context,
            input.navFlowType,
            input.shouldAnimate
        )
    }

    /**
     * Codes 4 and 3 are result codes specific to the line search screen. Any other code, including
     * cancel, gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ScheduleLineSearchResult? {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // RESULT_OK without an "extra_selected_transit" extra also gives null. The key
                // must match the one the search screen sets.
                intent?.extras?.getParcelable<TransitExtras>("extra_selected_transit")
                    ?.let { ScheduleLineSearchResult.SelectedTransit(it) }
            }
            4 -> {
                ScheduleLineSearchResult.BookmarkAdded
            }
            3 -> {
                ScheduleLineSearchResult.NavReselected
            }
            else -> null
        }
    }
}
