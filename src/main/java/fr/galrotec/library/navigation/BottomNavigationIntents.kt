/*
 * Builds intents for the bottom navigation destinations: home, plans, schedules, tickets and
 * traffic. Feature flags choose between a new action and a legacy action for home, schedules and
 * plans. Every destination opens through Intents.internalIntentReorderToFront, with its own extras
 * attached.
 */
package fr.galrotec.library.navigation

import android.content.Context
import android.content.Intent
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import fr.galrotec.library.navigation.extras.TransitExtras

object BottomNavigationIntents {

    /**
     * Evaluated once, when the object is first initialized; a flag change later in the same
     * process does not change the action.
     */
    private val homeAction =
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.HOME_COMPOSE)) {
            "ratp.navigation.HOME"
        } else {
            "ratp.navigation.HOME_LEGACY"
        }

    /**
     * Public read-only access to the home action chosen by the flag, used by CommonIntents to
     * build its clear-top home intent.
     */
    val NAVIGATION_ACTION_HOME: String
        get() = homeAction

    private val schedulesAction =
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.SCHEDULES_COMPOSE)) {
            "ratp.navigation.SCHEDULES"
        } else {
            "ratp.navigation.SCHEDULES_LEGACY"
        }

    private val plansAction =
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.PLAN_COMPOSE)) {
            "ratp.navigation.PLANS"
        } else {
            "ratp.navigation.PLANS_LEGACY"
        }

    /**
     * Traffic and tickets have no flag-chosen variant, so their actions are compile-time
     * constants.
     */
    private const val trafficAction: String = "ratp.navigation.TRAFFIC"

    private const val ticketsAction: String = "ratp.navigation.TICKETS"

    fun openHome(context: Context): Intent =
        Intents.internalIntentReorderToFront(context, homeAction)

    fun openPlans(context: Context): Intent =
        Intents.internalIntentReorderToFront(context, plansAction)

    /**
     * Shared by the three schedules entry points, so they differ only in the extras they add.
     */
    private fun buildSchedulesIntent(context: Context): Intent =
        Intents.internalIntentReorderToFront(context, schedulesAction)

    fun openSchedulesWithTransitExtra(
        context: Context,
        extras: TransitExtras
    ): Intent =
        buildSchedulesIntent(context)
            .putExtra("extra_transit", extras)

    /**
     * Returns the bare schedules intent, without the transit extra or the add-favorite extra.
     */
    fun openSchedules(context: Context) = buildSchedulesIntent(context)

    fun openSchedulesWithAddFavoriteExtra(context: Context): Intent =
        buildSchedulesIntent(context)
            .putExtra("extra_add_favorite", true)

    // Tickets operations

    fun openTickets(context: Context, isDemat: Boolean = false): Intent =
        Intents.internalIntentReorderToFront(context, ticketsAction)
            .putExtra("isDemat", isDemat)

    /**
     *  navigates to traffic
     *  @param lineId if provided, will open traffic at the given line
     */
    fun openTraffic(context: Context, lineId: String? = null): Intent =
        Intents.internalIntentReorderToFront(context, trafficAction)
            .putExtra("extra_traffic_line_id", lineId)
}
