/*
 * Wraps one TicketsHistoryNavigationActions built from both controllers and exposes it as history.
 */
package fr.galrotec.feature.tickets.history.ui

import androidx.navigation.NavController
import androidx.navigation.NavHostController

public class HistoryNavHostActions(navHostController: NavHostController, navController: NavController) {
    /**
     * Created once, so each read of history returns this same instance.
     */
    private val actions = TicketsHistoryNavigationActions(navHostController, navController)

    public val history: TicketsHistoryNavigationActions get() = actions
}
