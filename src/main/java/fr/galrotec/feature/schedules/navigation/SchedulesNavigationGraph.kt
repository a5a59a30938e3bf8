/*
 * Builds the navigation for the Horaires module: a NavHost on the given controller starts at
 * SchedulesScreen.Home.INSTANCE and registers one type-safe destination, which shows
 * SchedulesHomeScreen.
 */
package fr.galrotec.feature.schedules.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import fr.galrotec.feature.schedules.ui.home.SchedulesHomeScreen

/**
 * Navigation du module Horaires.
 */
@Composable
fun SchedulesNavigationGraph(
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    NavHost(navController, SchedulesScreen.Home.INSTANCE, modifier) {
        addHomeComposable(this)
    }
}

/**
 * 1 / Home => Écran d'accueil du module Horaires.
 */
private fun addHomeComposable(builder: NavGraphBuilder) {
    // Registered by the SchedulesScreen.Home type, so the Home.INSTANCE start destination above
    // resolves to this entry.
    builder.composable<SchedulesScreen.Home> {
        SchedulesHomeScreen()
    }
}
