package fr.galrotec.designcompose.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import fr.galrotec.library.core.utils.decode
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.KType
import kotlin.reflect.typeOf

// parse routes and arguments for serializable

@PublishedApi
internal inline fun <reified A : Any> autoTypeMap(): Map<KType, NavType<*>> {

    // While false, route values carry the raw JSON text with no extra encoding step.
    val encodeStrings = false
    val json = Json.Default
    // Declared non-nullable, yet get still returns null when the bundle has no string under the
    // key.
    val navType = object : NavType<A>(false) {

        override fun get(bundle: Bundle, key: String): A? {
            val jsonString = bundle.getString(key) ?: return null
            return json.decodeFromString(json.serializersModule.serializer(), jsonString)
        }

        override fun parseValue(value: String): A {
            val decodedValue = if (encodeStrings) value.decode() else value
            return json.decodeFromString(json.serializersModule.serializer(), decodedValue)
        }

        override fun put(bundle: Bundle, key: String, value: A) {
            bundle.putString(key, json.encodeToString(json.serializersModule.serializer(), value))
        }

        override fun serializeAsValue(value: A): String {
            val serializedValue = json.encodeToString(json.serializersModule.serializer(), value)
            return if (encodeStrings) serializedValue.encode() else serializedValue
        }
    }
    // Keyed by typeOf<A>() so that the route's argument property of type A is matched to this
    // NavType.
    return mapOf(typeOf<A>() to navType)
}

// NavHost composable and object extensions

inline fun <reified R : RouteWithArgs<A>, reified A : Any> NavGraphBuilder.composableWithArgs(
    noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    val typeMap = autoTypeMap<A>()
    val deepLinks = emptyList<NavDeepLink>()
    composable<R>(
        typeMap = typeMap,
        deepLinks = deepLinks,
        content = content
    )
}

// NavController extensions

/**
 * Navigate to [route] and clear back stack. If [launchSingleTop] is true, avoid making a copy.
 */
fun NavController.navigateAndClearBackStack(route: Any, launchSingleTop: Boolean = false) =
    navigate(route) { clearBackStackOptions(this@navigateAndClearBackStack, launchSingleTop) }

/**
 * Navigate to [route] and use [launchSingleTop] flag to avoid copies.
 */
fun NavController.navigateSingleTop(route: Any) = navigate(route) { singleTopOptions() }

private fun NavOptionsBuilder.clearBackStackOptions(
    navController: NavController,
    launchSingleTop: Boolean,
) {
    // Pops the current destination (inclusive) only when it has a route
    val currentRoute = navController.currentBackStackEntry?.destination?.route ?: return
    popUpTo(currentRoute) { inclusive = true }
    // Reached only when a current route exists, so otherwise the launchSingleTop flag is never
    // applied either.
    this.launchSingleTop = launchSingleTop
}

private fun NavOptionsBuilder.singleTopOptions() {
    launchSingleTop = true
}

// NavHostController extensions

/**
 * Attempt to get the value corresponding to [key] from the current navigation back stack saved
 * state handle. If value is null, return null.
 */
fun <T> NavHostController.getSavedState(key: String): T? {
    return currentBackStackEntry?.savedStateHandle?.get<T>(key)
}

/**
 * Set the given [result] into the previous navigation back stack saved state handle. This will
 * initiate a pop of the back stack to return the user to the previous destination.
 */
fun <T> NavHostController.setResultAndPopBack(key: String, result: T) {
    // Written before popping: after the pop, previousBackStackEntry would point to a different
    // entry. With no previous entry the result is dropped, but the pop still runs.
    previousBackStackEntry?.savedStateHandle?.set(key, result)
    popBackStack()
}

// Extension to parse routes

inline fun <reified R : Any, reified A : Any> SavedStateHandle.routeArgs(): A {
    // Arguments may already be stored under the "args" key, either as the value itself or as its JSON string.
    val json = Json.Default
    val argsFromHandle: Any? = get<Any?>("args")
    // When A is itself String, a stored string is returned here and never reaches the JSON branch
    // below.
    if (argsFromHandle is A) {
        return argsFromHandle
    } else if (argsFromHandle is String) {
        // Throws if the stored string is not valid JSON for A.
        return json.decodeFromString(serializer<A>(), argsFromHandle)
    }

    // Build the type map for the argument type.
    val typeMap = autoTypeMap<A>()

    // For routes created from navigate, the arguments can be parsed from a SavedStateHandle.
    val routeWithArgs: RouteWithArgs<*>? = toRoute<R>(typeMap) as? RouteWithArgs<*>

    // Null when the route is not a RouteWithArgs or its args are of another type.
    val args: A? = routeWithArgs?.args as? A
    if (args != null) {
        return args
    }

    val route = R::class.simpleName
    val args2 = A::class.simpleName
    // Throws IllegalStateException naming both simple class names.
    error("$route does not contain arguments of expected type $args2.")
}
