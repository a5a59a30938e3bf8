/*
 * Composable entry point of the management graph. It hands the graph's own controller and the
 * parent one to NlpManagementNavHost, together with the actions built from both and the
 * verification arguments.
 */
package fr.galrotec.feature.tickets.navigation.nlplus.management

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import fr.galrotec.feature.tickets.navigation.TicketsNavHostActions
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerificationArgs

/**
 * controller defaults to one remembered across recompositions, so callers pass it only to drive
 * the graph from outside.
 */
@Composable
fun NlpManagementNavigationGraph(
    modifier: Modifier = Modifier,
    nlpManagementVerificationArgs: NlpManagementVerificationArgs,
    navController: NavController,
    controller: NavHostController = rememberNavController(),
) {
    NlpManagementNavHost(
        controller,
        navController,
        TicketsNavHostActions(
            navHostController = controller,
            navController = navController,
        ),
        nlpManagementVerificationArgs,
        modifier,
    )
}
