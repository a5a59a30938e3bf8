/*
 * Turns a back-stack entry into a typed route object by finding the serializer whose route class
 * matches the entry's destination.
 */
package fr.galrotec.library.navigation.compose

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.serialization.decodeArguments
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

/**
 * An entry without arguments is decoded from an empty Bundle, with argument types taken from the
 * destination's declared arguments.
 */
@SuppressLint("RestrictedApi")
private fun <T : Any> NavBackStackEntry.decodeRouteArguments(
    serializer: KSerializer<T>
): T = serializer.decodeArguments(
    arguments ?: Bundle(),
    destination.arguments.mapValues { it.value.type }
)

@Suppress("UNCHECKED_CAST")
fun <T : Any> NavBackStackEntry.toRoute(
    serializersByRoute: Map<KClass<out T>, KSerializer<out T>>
): T? {
    return with(destination) {
        // The first key in map iteration order that matches wins; with no match, the lookup and
        // the result are null.
        val route = serializersByRoute.keys.find { hasRoute(it) }
        val routeSerializer = serializersByRoute[route] as? KSerializer<T>
        routeSerializer?.let { decodeRouteArguments(it) }
    }
}
