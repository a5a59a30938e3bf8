/*
 * Builds internal intents for the Ariane screen, keyed by station id, and for line search, which
 * carries its flow type and whether to animate.
 */
package fr.galrotec.library.navigation

import android.content.Context
import android.content.Intent
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType

object SchedulesIntents {

    fun openAriane(context: Context, stationId: String): Intent =
        Intents.internalIntent(context, "ratp.navigation.WEB_ARIANE")
            .putExtra("extra_ariane_id", stationId)

    /**
     * shouldAnimate defaults to false and is always written to the extras.
     */
    fun openLineSearch(
        context: Context,
        schedulesLineNavFlowType: SchedulesLineNavFlowType,
        shouldAnimate: Boolean = false
    ): Intent = Intents.internalIntent(context, "ratp.navigation.SCHEDULES_LINE_SEARCH")
        .putExtra("EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE", schedulesLineNavFlowType)
        .putExtra("extra_should_animate", shouldAnimate)
}
