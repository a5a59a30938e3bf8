/*
 * Builds the Compose navigation graph for the subscription flow. NlpNavHost creates a NavHost
 * bound to navHostController, starting at the Detail destination, with horizontal slides as the
 * default transitions. The add* helpers then register each destination on the NavGraphBuilder that
 * NavHost passes into its lambda. Each helper hands its screen the matching slice of
 * TicketsNavHostActions. Destinations that carry object arguments register a typeMap built with
 * serializableType, which keeps those arguments as JSON strings in the Bundle and in the route.
 */
package fr.galrotec.feature.tickets.navigation.nlplus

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
import fr.galrotec.designcompose.navigation.encode
import fr.galrotec.feature.tickets.customerservice.ui.setup.FeatureAccessRequirementsRoute
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.TicketsNavHostActions
import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsArgs
import fr.galrotec.feature.tickets.nlplus.ui.NlpAccessRequirementsRoute
import fr.galrotec.feature.tickets.nlplus.ui.NlpAddIbanRoute
import fr.galrotec.feature.tickets.nlplus.ui.NlpSubscriptionProductDetailRoute
import fr.galrotec.feature.tickets.nlplus.ui.NlpSubscriptionStepperRoute
import fr.galrotec.feature.tickets.nlplus.ui.NlpSubscriptionUserInfoWebViewRoute
import fr.galrotec.feature.tickets.nlplus.ui.NlpSubscriptionValidateIbanRoute
import fr.galrotec.library.core.utils.decode
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

@Composable
fun NlpNavHost(
    navHostController: NavHostController,
    navController: NavController,
    actions: TicketsNavHostActions,
    modifier: Modifier = Modifier,
) {
    // Going forward, the new screen slides in leftward and the old one slides out leftward.
    // Popping reverses both with rightward slides, so the direction shows forward versus back. A
    // destination can replace these defaults with its own.
    NavHost(
        navController = navHostController,
        startDestination = NlpSubscriptionDestinations.Detail::class,
        modifier = modifier,
        enterTransition = { enterFromLeft() },
        exitTransition = { exitToLeft() },
        popEnterTransition = { enterFromRight() },
        popExitTransition = { exitToRight() },
    ) {
        // Detail is the start destination, so addDetailRoute must stay in this block or the graph
        // has no start screen to show.
        addDetailRoute(this, actions.nlpSubscriptionActions.detail)
        addAccessRequirements(this, actions.nlpAccess, actions.featureAccess)
        addStepperRoute(this, actions.nlpSubscriptionActions.stepper)
        // addFeatureAccessRoute is an extension on NavGraphBuilder, so it uses the builder as its
        // implicit receiver instead of taking it as a parameter. Being public, it can also be
        // added to other graphs.
        addFeatureAccessRoute(actions.featureAccess)
    }
}

/**
 * Every slide helper uses a 200 ms tween. The direction is where content moves: towards Left means
 * the entering screen comes in from the right edge and the leaving one exits past the left edge.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterFromLeft() =
    slideIntoContainer(
        animationSpec = tween(200),
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitToLeft() =
    slideOutOfContainer(
        animationSpec = tween(200),
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterFromRight() =
    slideIntoContainer(
        animationSpec = tween(200),
        towards = AnimatedContentTransitionScope.SlideDirection.Right,
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitToRight() =
    slideOutOfContainer(
        animationSpec = tween(200),
        towards = AnimatedContentTransitionScope.SlideDirection.Right,
    )

/**
 * The Up/Down helpers are used only by StepDirectDebit. Going forward, both screens move upward;
 * on pop, both move downward.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterSlideUp() =
    slideIntoContainer(
        animationSpec = tween(200),
        towards = AnimatedContentTransitionScope.SlideDirection.Up,
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitSlideUp() =
    slideOutOfContainer(
        animationSpec = tween(200),
        towards = AnimatedContentTransitionScope.SlideDirection.Up,
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterSlideDown() =
    slideIntoContainer(
        animationSpec = tween(200),
        towards = AnimatedContentTransitionScope.SlideDirection.Down,
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitSlideDown() =
    slideOutOfContainer(
        animationSpec = tween(200),
        towards = AnimatedContentTransitionScope.SlideDirection.Down,
    )

/**
 * Nav type storing a serializable argument as a JSON string.
 */
private inline fun <reified T> serializableType(
    json: Json,
    isUrlEncoded: Boolean = false,
) = object : NavType<T>(isNullableAllowed = false) {
    // Returns null when the key is absent. A stored string that is not valid JSON for T makes
    // decodeFromString throw instead of returning null.
    override fun get(bundle: Bundle, key: String): T? =
        bundle.getString(key)?.let { json.decodeFromString<T>(it) }

    // Reads the value taken from the route string. It undoes the project's decode only when
    // isUrlEncoded is set, mirroring serializeAsValue. Every call site in this file keeps the
    // default false, so the raw JSON is parsed directly.
    override fun parseValue(value: String): T =
        json.decodeFromString<T>(if (isUrlEncoded) value.decode() else value)

    override fun put(bundle: Bundle, key: String, value: T) {
        // Stores the argument as its JSON text rather than as a Parcelable, so get can rebuild it
        // with the same Json instance.
        bundle.putString(key, json.encodeToString(value))
    }

    // Must stay the inverse of parseValue: the value is JSON-encoded first, then passed through
    // encode, only when isUrlEncoded is set.
    override fun serializeAsValue(value: T): String {
        val serialized = json.encodeToString(value)
        return if (isUrlEncoded) serialized.encode() else serialized
    }
}

/**
 * The typeMap tells type-safe navigation how to write and read any Login route property of type
 * FeatureAccessRequirementsArgs. Without the entry, such a property has no NavType to map it.
 */
fun NavGraphBuilder.addFeatureAccessRoute(
    actions: FeatureAccessNavigationActions,
) {
    composable<NlpSubscriptionDestinations.Login>(
        typeMap = mapOf(
            typeOf<FeatureAccessRequirementsArgs>() to serializableType<FeatureAccessRequirementsArgs>(
                Json
            ),
        ),
    ) {
        FeatureAccessRequirementsRoute(
            navigationActions = actions,
        )
    }
}

/**
 * Same pattern as addFeatureAccessRoute, using NlpAccessRequirementsArgs. The screen receives both
 * its own actions and the feature-access actions.
 */
private fun addAccessRequirements(
    navGraphBuilder: NavGraphBuilder,
    actions: NlpAccessRequirementsNavigationActions,
    featureAccessActions: FeatureAccessNavigationActions,
) {
    navGraphBuilder.composable<NlpSubscriptionDestinations.NlpAccessRequirements>(
        typeMap = mapOf(
            typeOf<NlpAccessRequirementsArgs>() to serializableType<NlpAccessRequirementsArgs>(
                Json
            ),
        ),
    ) {
        NlpAccessRequirementsRoute(
            navigationActions = actions,
            featureAccessNavigationActions = featureAccessActions,
        )
    }
}

/**
 * There is no typeMap, so the Detail route class can only hold types that navigation handles by
 * default.
 */
private fun addDetailRoute(
    navGraphBuilder: NavGraphBuilder,
    actions: NlpProductDetailNavigationActions,
) {
    navGraphBuilder.composable<NlpSubscriptionDestinations.Detail> {
        NlpSubscriptionProductDetailRoute(
            actions = actions,
        )
    }
}

/**
 * Registers four screens driven by the stepper actions. The two web view screens receive
 * sub-objects of those actions rather than the whole object.
 */
private fun addStepperRoute(
    navGraphBuilder: NavGraphBuilder,
    actions: NlpStepperNavigationActions,
) {
    navGraphBuilder.composable<NlpSubscriptionDestinations.Stepper> {
        NlpSubscriptionStepperRoute(
            navigationActions = actions,
        )
    }
    // These transitions apply to this destination only and replace the NavHost defaults while it
    // is entering or leaving.
    navGraphBuilder.composable<NlpSubscriptionDestinations.StepDirectDebit>(
        enterTransition = { enterSlideUp() },
        exitTransition = { exitSlideUp() },
        popEnterTransition = { enterSlideDown() },
        popExitTransition = { exitSlideDown() },
    ) {
        NlpAddIbanRoute(
            navigationActions = actions,
        )
    }
    navGraphBuilder.composable<NlpSubscriptionDestinations.AddIbanWebView> {
        NlpSubscriptionValidateIbanRoute(
            navigationActions = actions.validateIbanActions,
        )
    }
    navGraphBuilder.composable<NlpSubscriptionDestinations.UserInfoWebView> {
        NlpSubscriptionUserInfoWebViewRoute(
            navigationActions = actions.userInfoWebviewNavigationActions,
        )
    }
}
