/*
 * Sets up the plans feature's outer screen: a full-size transparent Scaffold whose content area
 * hosts the route navigation graph, driven by a navigation controller that callers may supply.
 */
package fr.galrotec.feature.plans.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import fr.galrotec.designcompose.utils.ignoreNextModifiers
import fr.galrotec.feature.plans.navigation.RouteNavigationGraph

/**
 * Defaults to a controller remembered across recompositions, and passing one lets the caller share
 * navigation state with this graph.
 */
@Composable
fun PlanBaseScreen(
    controller: NavHostController = rememberNavController(),
) {
    // Both bars are empty and contentWindowInsets leaves every side at zero, so paddingValues
    // carry no system-bar insets and the graph draws edge to edge.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .ignoreNextModifiers(),
        topBar = {

        },
        bottomBar = {

        },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(left = 0.dp),
    ) { paddingValues ->

        RouteNavigationGraph(
            navController = controller,
            modifier = Modifier.padding(paddingValues),
        )
    }
}
