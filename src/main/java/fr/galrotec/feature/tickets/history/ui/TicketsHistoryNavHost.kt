/*
 * Hosts the ticket history screens in one Compose NavHost, with the list as its start destination
 * and details and invoice routes added from the given actions. Pushes move content leftward and
 * pops move it rightward, each over 200 ms. The details route carries a whole
 * TicketsHistoryItemUiModel, so it registers a custom NavType that keeps the item as
 * kotlinx.serialization JSON, both in a Bundle and in the route string. Each destination receives
 * only its own slice of the actions.
 */
package fr.galrotec.feature.tickets.history.ui

import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.feature.tickets.history.ui.details.TicketsHistoryDetailsRoute
import fr.galrotec.feature.tickets.history.ui.invoice.TicketsHistoryInvoiceRoute
import fr.galrotec.feature.tickets.history.ui.list.TicketsPurchaseHistoryRoute
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

@Composable
internal fun TicketsHistoryNavHost(
    navHostController: NavHostController,
    actions: HistoryNavHostActions,
    modifier: Modifier = Modifier,
) {
    // These host-level transitions apply to all three destinations, since none of the composable
    // calls below override them.
    NavHost(
        modifier = modifier,
        navController = navHostController,
        startDestination = HistoryDestinations.HistoryList::class,
        enterTransition = { slideInFromLeft() },
        exitTransition = { slideOutToLeft() },
        popEnterTransition = { slideInFromRight() },
        popExitTransition = { slideOutToRight() },
        builder = { buildNavGraph(actions) },
    )
}

/**
 * Moves incoming content toward the left, so on a push the new screen arrives from the right edge.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInFromLeft(): EnterTransition =
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        tween(200)
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutToLeft(): ExitTransition =
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(200))

/**
 * Pops mirror pushes: content moves rightward, so the revealed screen comes back in from the left.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInFromRight(): EnterTransition =
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Right,
        tween(200)
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutToRight(): ExitTransition =
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(200))

/**
 * Registration order does not choose the first screen; the startDestination passed to NavHost
 * does.
 */
private fun NavGraphBuilder.buildNavGraph(actions: HistoryNavHostActions) {
    addListRoute(actions.history.list)
    addDetailsRoute(actions.history.details)
    addInvoiceRoute(actions.history.invoice)
}

private fun NavGraphBuilder.addInvoiceRoute(actions: TicketsHistoryInvoiceNavigationActions) {
    // No typeMap is given here, so any argument of this destination must be a type the navigation
    // library already supports.
    composable<HistoryDestinations.HistoryDetailsInvoice> {
        TicketsHistoryInvoiceRoute(
            navigationActions = actions
        )
    }
}

private fun NavGraphBuilder.addDetailsRoute(actions: TicketsHistoryDetailsNavigationActions) {
    val json: Json = Json
    // The ticket item travels as a JSON string in the navigation arguments
    val ticketItemType = object : NavType<TicketsHistoryItemUiModel>(isNullableAllowed = false) {
        // Returns null when the key is absent; a stored string that is not valid JSON for the
        // model makes decodeFromString throw.
        override fun get(bundle: Bundle, key: String): TicketsHistoryItemUiModel? =
            bundle.getString(key)?.let { json.decodeFromString(TicketsHistoryItemUiModel.serializer(), it) }

        override fun parseValue(value: String): TicketsHistoryItemUiModel {
            return json.decodeFromString(TicketsHistoryItemUiModel.serializer(), value)
        }

        // Must stay in step with get, because values put into a Bundle are read back through get.
        override fun put(bundle: Bundle, key: String, value: TicketsHistoryItemUiModel) {
            bundle.putString(key, json.encodeToString(TicketsHistoryItemUiModel.serializer(), value))
        }

        override fun serializeAsValue(value: TicketsHistoryItemUiModel): String {
            // URI-encoded for the route. The navigation library URI-decodes the route value
            // before parseValue, so parseValue reads plain JSON.
            return Uri.encode(json.encodeToString(TicketsHistoryItemUiModel.serializer(), value))
        }
    }
    // typeMap ties the TicketsHistoryItemUiModel property of HistoryDetails to the custom NavType;
    // without this entry that argument would have no NavType to encode it.
    composable<HistoryDestinations.HistoryDetails>(
        typeMap = mapOf(typeOf<TicketsHistoryItemUiModel>() to ticketItemType)
    ) {
        // Only navigation actions are handed to the screen; the item argument is not passed in
        // here.
        TicketsHistoryDetailsRoute(
            navigationActions = actions
        )
    }
}

private fun NavGraphBuilder.addListRoute(actions: TicketsHistoryListNavigationActions) {
    // Start destination of the NavHost above; its screen gets the list actions.
    composable<HistoryDestinations.HistoryList> {
        TicketsPurchaseHistoryRoute(actions)
    }
}
