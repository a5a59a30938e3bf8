/*
 * Public entry point for the ticket history flow. It wraps TicketsHistoryNavHost and passes the
 * inner controller and the caller's navController together into HistoryNavHostActions.
 */
package fr.galrotec.feature.tickets.history.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

@Composable
fun TicketsHistoryNavigationGraph(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    navController: NavController,
) {
    TicketsHistoryNavHost(
        navHostController = controller,
        actions = HistoryNavHostActions(controller, navController),
        modifier = modifier
    )
}
