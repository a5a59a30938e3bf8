/*
 * Defines the home feature's navigation destinations as serializable types, so typed navigation
 * can build routes from them and read them back. Route carries an optional RouteSearchPoint, and
 * the custom NavType in its typeMap writes that point as a JSON string, both in bundles and in
 * route strings, and parses it back. The companion map pairs each of the three destinations with
 * its generated serializer.
 */
package fr.galrotec.feature.home.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.library.core.utils.decode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

sealed interface HomeScreen {

    @Serializable
    data object Home : HomeScreen

    @Serializable
    data class Route(val arrivalPoint: RouteSearchPoint? = null) : HomeScreen {
        companion object {
            // Navigation argument types, stored as JSON strings
            val typeMap: Map<KType, NavType<RouteSearchPoint?>> = run {
                val json = Json
                mapOf(
                    typeOf<RouteSearchPoint?>() to object : NavType<RouteSearchPoint?>(isNullableAllowed = true) {
                        override fun get(bundle: Bundle, key: String): RouteSearchPoint? {
                            val string = bundle.getString(key)
                            // A missing key returns null instead of handing null to the JSON
                            // decoder.
                            if (string != null) {
                                return json.decodeFromString<RouteSearchPoint?>(string)
                            }
                            return null
                        }

                        override fun parseValue(value: String): RouteSearchPoint? {
                            val s = if (false) value.decode() else value
                            // A null point is serialized as the JSON literal null, which decodes
                            // back to null here.
                            return json.decodeFromString<RouteSearchPoint?>(s)
                        }

                        override fun put(bundle: Bundle, key: String, value: RouteSearchPoint?) {
                            // A null value is stored as the string "null", not as a missing key,
                            // so get still finds an entry and decodes it to null.
                            bundle.putString(key, json.encodeToString<RouteSearchPoint?>(value))
                        }

                        override fun serializeAsValue(value: RouteSearchPoint?): String {
                            val s = json.encodeToString<RouteSearchPoint?>(value)
                            // Uri.encode, not URL form encoding: the navigation library decodes
                            // the value with Uri.decode, which leaves a "+" as it is.
                            return Uri.encode(s)
                        }
                    },
                )
            }
        }
    }

    @Serializable
    data class AroundMe(val searchQuery: String? = null) : HomeScreen

    companion object {
        /**
         * Built once, on first access, by lazy.
         */
        val serializersBySealedClass: Map<KClass<out HomeScreen>, KSerializer<out HomeScreen>> by lazy {
            mapOf(
                Home::class to Home.serializer(),
                Route::class to Route.serializer(),
                AroundMe::class to AroundMe.serializer(),
            )
        }
    }
}
