/*
 * Composable entry point for the Nlp graph: it builds TicketsNavHostActions from the inner and
 * outer controllers and passes them to NlpNavHost along with both controllers and the modifier.
 */
package fr.galrotec.feature.tickets.navigation.nlplus

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import fr.galrotec.feature.tickets.navigation.TicketsNavHostActions

@Composable
fun NlpNavigationGraph(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    navController: NavController
) {
    NlpNavHost(
        navHostController = controller,
        navController = navController,
        actions = TicketsNavHostActions(navHostController = controller, navController = navController),
        modifier = modifier
    )
}
