/*
 * Builds the home feature's navigation host with three typed destinations: the home screen as the
 * start, an "around me" screen and a route screen. HomeNavigationGraph creates a NavHost and
 * passes its builder to buildNavGraph, which registers each destination. The home destination
 * wires HomeScreen callbacks either to in-graph navigation, which pushes a typed route object
 * carrying an optional argument, or to activity launches through the current Activity. The other
 * two destinations read that argument back from their back stack entry with toRoute.
 */
package fr.galrotec.feature.home.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.account.menu.ui.AccountMenuActivity
import fr.galrotec.feature.aroundme.ui.AroundMeBaseScreen
import fr.galrotec.feature.aroundme.ui.AroundMeLegacyBaseScreen
import fr.galrotec.feature.home.ui.home.HomeScreen
import fr.galrotec.feature.home.viewmodel.HomeViewModel
import fr.galrotec.feature.itineraries.ui.RouteBaseScreen
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.Intents
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import fr.galrotec.library.navigation.extras.WebExtras

@Composable
internal fun HomeNavigationGraph(
    navController: NavHostController,
    homeViewModel: HomeViewModel,
    onMapPaddingReady: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
        // The start destination HomeScreen.Home must be one of the destinations that buildNavGraph
        // registers on this builder.
        NavHost(
            navController = navController,
            startDestination = HomeScreen.Home,
            modifier = modifier,
        ) {
            buildNavGraph(
                navController = navController,
                homeViewModel = homeViewModel,
                onMapPaddingReady = onMapPaddingReady,
                builder = this,
            )
        }

}

/**
 * Takes the NavHost's builder explicitly so each destination can be added by its own helper.
 */
private fun buildNavGraph(
    navController: NavHostController,
    homeViewModel: HomeViewModel,
    onMapPaddingReady: (Int) -> Unit,
    builder: NavGraphBuilder,
) {
    addHomeDestination(
        builder = builder,
        navController = navController,
        homeViewModel = homeViewModel,
        onMapPaddingReady = onMapPaddingReady,
    )
    addAroundMeDestination(builder = builder)
    addRouteDestination(builder = builder)
}

@Composable
private fun HomeContent(
    homeViewModel: HomeViewModel,
    navController: NavHostController,
    onMapPaddingReady: (Int) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // LocalActivity.current can be null when the composition is not hosted in an Activity; each
    // launcher below is an extension on Activity? and then does nothing.
    val activityContext = LocalActivity.current
    // Arguments are positional, so their order must match HomeScreen's parameters. The first five
    // callbacks leave this graph through the Activity; the next two push destinations onto
    // navController.
    HomeScreen(
        homeViewModel,
        { activityContext.openAccountMenu() },
        { uri -> activityContext.openUri(uri) },
        { url -> activityContext.openCustomTab(url) },
        { url -> activityContext.openWebPage(url) },
        { extras -> activityContext.openBookmark(extras) },
        { point -> navigateToRoute(navController, point) },
        { query -> navigateToAroundMe(navController, query) },
        onMapPaddingReady,
    )
}

private fun Activity?.openAccountMenu() {
    this?.let { it.startActivity(Intent(it, AccountMenuActivity::class.java)) }
}

private fun Activity?.openUri(uri: Uri) {
    // Implicit intent: the system picks an app that handles the URI.
    this?.startActivity(Intent(Intent.ACTION_VIEW, uri))
}

private fun Activity?.openCustomTab(url: String) {
    this?.loadCustomTab(url)
}

private fun Activity?.openWebPage(url: String) {
    this?.let { it.startActivity(CommonIntents.openWeb(it, WebExtras(url))) }
}

private fun Activity?.openBookmark(extras: EditBookmarkExtras) {
    this?.let { it.startActivity(Intents.openBookmark(it, extras)) }
}

private fun navigateToRoute(navController: NavHostController, point: RouteSearchPoint?) {
    // A null point is kept as a null arrivalPoint, which the Route destination hands to
    // RouteBaseScreen unchanged.
    navController.navigate(HomeScreen.Route(arrivalPoint = point))
}

private fun navigateToAroundMe(navController: NavHostController, query: String?) {
    // A null query is passed through as a null searchQuery to either "around me" screen.
    navController.navigate(HomeScreen.AroundMe(searchQuery = query))
}

private fun addHomeDestination(
    builder: NavGraphBuilder,
    navController: NavHostController,
    homeViewModel: HomeViewModel,
    onMapPaddingReady: (Int) -> Unit,
) {
    // Inside the content lambda, this is the AnimatedContentScope that HomeContent receives.
    builder.composable<HomeScreen.Home> { backStackEntry: NavBackStackEntry ->
        HomeContent(
            homeViewModel = homeViewModel,
            navController = navController,
            onMapPaddingReady = onMapPaddingReady,
            animatedContentScope = this,
            backStackEntry = backStackEntry,
        )
    }
}

private fun addAroundMeDestination(builder: NavGraphBuilder) {
    builder.composable<HomeScreen.AroundMe> { backStackEntry: NavBackStackEntry ->
        val aroundMe = backStackEntry.toRoute<HomeScreen.AroundMe>()
        // The POI feature flag selects between the new and the legacy "around me" screen
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.ADM_POI)) {
            AroundMeBaseScreen(aroundMe.searchQuery)
        } else {
            AroundMeLegacyBaseScreen(aroundMe.searchQuery)
        }
    }
}

private fun addRouteDestination(builder: NavGraphBuilder) {
    // typeMap supplies the navigation type for the RouteSearchPoint argument, which the type-safe
    // navigation library cannot encode into a route on its own. toRoute then rebuilds the Route,
    // including arrivalPoint, from the back stack entry.
    builder.composable<HomeScreen.Route>(typeMap = HomeScreen.Route.typeMap) { backStackEntry: NavBackStackEntry ->
        RouteBaseScreen(backStackEntry.toRoute<HomeScreen.Route>().arrivalPoint)
    }
}
