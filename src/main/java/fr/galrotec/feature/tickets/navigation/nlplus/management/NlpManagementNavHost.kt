/*
 * Builds the navigation host for the subscription management screens. It starts on the
 * verification destination, which carries the given arguments, and gives every transition a 200 ms
 * horizontal slide. The graph holds the management destinations plus the shared feature-access
 * route. The verification arguments and an invoice are objects carried in routes, so they get a
 * NavType that writes them as JSON text, which keeps each object intact in both the route string
 * and the saved-state bundle.
 */
package fr.galrotec.feature.tickets.navigation.nlplus.management

import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.TicketsNavHostActions
import fr.galrotec.feature.tickets.navigation.nlplus.addFeatureAccessRoute
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerificationArgs
import fr.galrotec.feature.tickets.nlplus.ui.management.NlpManagementContractRoute
import fr.galrotec.feature.tickets.nlplus.ui.management.NlpManagementDisputeInvoiceRoute
import fr.galrotec.feature.tickets.nlplus.ui.management.NlpManagementInvoicesAndReceiptsRoute
import fr.galrotec.feature.tickets.nlplus.ui.management.NlpManagementMyPersonalDataRoute
import fr.galrotec.feature.tickets.nlplus.ui.management.NlpManagementSelectionRoute
import fr.galrotec.feature.tickets.nlplus.ui.management.NlpManagementUsageTrackingRoute
import fr.galrotec.feature.tickets.nlplus.ui.management.NlpManagementVerificationRoute
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json

/**
 * The start destination is built from nlpManagementVerificationArgs, so those arguments go into
 * the route through the JSON NavType that is registered for that destination.
 */
@Composable
fun NlpManagementNavHost(
    navHostController: NavHostController,
    @Suppress("UNUSED_PARAMETER")
    navController: NavController,
    actions: TicketsNavHostActions,
    nlpManagementVerificationArgs: NlpManagementVerificationArgs,
    modifier: Modifier = Modifier,
) {
    NavHost(
        navController = navHostController,
        startDestination = NlpManagementDestinations.AccountNlpContractsVerification(nlpManagementVerificationArgs),
        modifier = modifier,
        enterTransition = { enterFromLeft() },
        exitTransition = { exitToLeft() },
        popEnterTransition = { enterFromRight() },
        popExitTransition = { exitToRight() },
    ) {
        addNlpManagementGraph(actions)
    }
}

/**
 * Forward navigation slides the entering and exiting screens toward the left, so the new screen
 * pushes the old one off that side.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterFromLeft() =
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(200),
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitToLeft() =
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(200),
    )

/**
 * The pop transitions mirror the forward ones by sliding right, so going back plays as the reverse
 * of going forward.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterFromRight() =
    slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(200),
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitToRight() =
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(200),
    )

/**
 * Splits the action bundle: each management screen gets its own actions, while featureAccess goes
 * both to those screens and to the shared route, so all of them share one set.
 */
private fun NavGraphBuilder.addNlpManagementGraph(
    actions: TicketsNavHostActions,
) {
    addNlpManagementDestinations(
        navGraphBuilder = this,
        actions = actions.nlpManagementActions,
        featureAccess = actions.featureAccess,
    )

    addFeatureAccessRoute(
        actions = actions.featureAccess,
    )
}

/**
 * Navigation type that stores its value as a JSON string in the bundle and the route.
 */
private inline fun <reified T : Any> serializableType(
    isNullableAllowed: Boolean = false,
    json: Json = Json,
): NavType<T> = object : NavType<T>(isNullableAllowed) {
    // A missing key gives null, but a present string that is not valid JSON for T makes
    // decodeFromString throw.
    override fun get(bundle: Bundle, key: String): T? =
        bundle.getString(key)?.let { json.decodeFromString<T>(it) }

    // Navigation has already URI-decoded the route value, so the JSON text is parsed as it comes.
    override fun parseValue(value: String): T =
        json.decodeFromString<T>(value)

    // The bundle always holds plain JSON, so get never needs to decode.
    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, json.encodeToString(value))
    }

    // The route value is always URI-encoded (spaces as %20, not "+"): navigation URI-decodes path
    // values before they reach parseValue, so the JSON text arrives there as it was written.
    override fun serializeAsValue(value: T): String {
        // For example, JSON text {"id":"a b"} becomes %7B%22id%22%3A%22a%20b%22%7D, so its braces,
        // quotes and colon cannot break the route.
        val encoded = json.encodeToString(value)
        return Uri.encode(encoded)
    }
}

private fun addNlpManagementDestinations(
    navGraphBuilder: NavGraphBuilder,
    actions: NlpManagementNavigationActions,
    featureAccess: FeatureAccessNavigationActions,
) {
    // apply runs the composable registrations below against the passed builder, so this stays a
    // plain function with the builder as a parameter.
    navGraphBuilder.apply {
        // Without this typeMap entry, navigation has no NavType for the verification args and
        // cannot build or parse this route.
        composable<NlpManagementDestinations.AccountNlpContractsVerification>(
            typeMap = mapOf(
                typeOf<NlpManagementVerificationArgs>() to serializableType<NlpManagementVerificationArgs>(),
            ),
        ) {
            NlpManagementVerificationRoute(
                navigationActions = actions.verification,
                featureNavigationActions = featureAccess,
            )
        }
        // This destination and the others without a typeMap can only use property types that
        // navigation supports by itself. Giving one of them an object property needs a typeMap
        // entry like the two typed destinations have.
        composable<NlpManagementDestinations.AccountNlpContractsSelection> {
            NlpManagementSelectionRoute(
                navigationActions = actions.selection,
            )
        }
        composable<NlpManagementDestinations.AccountNlpContractManagement> {
            NlpManagementContractRoute(
                navigationActions = actions.management,
                featureNavigationActions = featureAccess,
            )
        }
        composable<NlpManagementDestinations.AccountNlpContractsUsageTracking> {
            NlpManagementUsageTrackingRoute(
                navigationActions = actions.usageTracking,
            )
        }
        composable<NlpManagementDestinations.AccountNlpContractsMyPersonalData> {
            NlpManagementMyPersonalDataRoute(
                navigationActions = actions.myPersonalData,
            )
        }
        composable<NlpManagementDestinations.AccountNlpContractsInvoicesAndReceipts> {
            NlpManagementInvoicesAndReceiptsRoute(
                navigationActions = actions.invoicesAndReceipts,
                featureNavigationActions = featureAccess,
            )
        }
        // The whole invoice travels in the route as URI-encoded JSON, so it must round-trip
        // through the serializer of NlpSubscriptionInvoiceDomain.
        composable<NlpManagementDestinations.AccountNlpDisputeInvoice>(
            typeMap = mapOf(
                typeOf<NlpSubscriptionInvoiceDomain>() to serializableType<NlpSubscriptionInvoiceDomain>(),
            ),
        ) {
            // Receives featureAccess, the same actions that drive the feature-access route added
            // alongside this graph.
            NlpManagementDisputeInvoiceRoute(
                navigationActions = actions.disputeInvoice,
                featureNavigationActions = featureAccess,
            )
        }
    }
}
