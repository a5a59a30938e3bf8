/*
 * Declares the itinerary feature's navigation destinations as serializable route objects, some of
 * which carry a Data payload. Each route with a payload has a companion typeMap whose NavType
 * turns Data into JSON text, both for the argument Bundle and for the route string, and decodes it
 * again. The from() helpers rebuild a route from a SavedStateHandle using that same map, so the
 * typeMap given when registering a destination must match the one used to read it back. A lazily
 * built companion map links some route classes to their serializers.
 */
package fr.galrotec.feature.itineraries.navigation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.toRoute
import fr.galrotec.designcompose.navigation.encode
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.utils.decode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Being sealed, a when over RouteScreen can list every destination without an else branch.
 */
sealed interface RouteScreen {

    @Serializable data class RouteSearch(val data: Data) : RouteScreen {
        /**
         * Every field defaults to null, so RouteSearch(Data()) is valid; with the default Json
         * settings, defaults are not encoded, so Data() becomes "{}".
         */
        @Serializable
        data class Data(
            val arrivalPoint: RouteSearchPoint? = null,

            val northEast: LatLng? = null,
            val southWest: LatLng? = null
        )

        companion object {
            /**
             * The map is keyed by typeOf<Data>() so that toRoute finds this NavType for the data
             * property; isNullableAllowed = false means a null argument is rejected.
             */
            val typeMap: Map<KType, NavType<Data>> = mapOf(
                typeOf<Data>() to object : NavType<Data>(isNullableAllowed = false) {
                    private val json = Json

                    override fun get(bundle: Bundle, key: String): Data? {
                        // This returns null when the key is absent, because getString returns null
                        // in that case.
                        return bundle.getString(key)?.let { json.decodeFromString(Data.serializer(), it) }
                    }

                    // Route values are URL-encoded
                    override fun parseValue(value: String): Data {
                        // decode() undoes the encode() applied in serializeAsValue, so the two
                        // calls must change together or the stored route string stops parsing.
                        return json.decodeFromString(Data.serializer(), value.decode())
                    }

                    override fun put(bundle: Bundle, key: String, value: Data) {
                        bundle.putString(key, json.encodeToString(Data.serializer(), value))
                    }

                    override fun serializeAsValue(value: Data): String {
                        // The JSON is encoded last, and this encoded form is what parseValue
                        // receives back.
                        return json.encodeToString(Data.serializer(), value).encode()
                    }
                }
            )

            /**
             * toRoute reads the route's arguments from the handle, so this only works in a
             * destination registered with this same typeMap.
             */
            fun from(saveStateHandle: SavedStateHandle): Data {
                return saveStateHandle.toRoute<RouteSearch>(typeMap).data
            }
        }
    }

    /**
     * A data object carries no arguments and has a single instance, so it needs no typeMap.
     */
    @Serializable data object Roadmap : RouteScreen

    @Serializable data object LineStationOptions : RouteScreen

    /**
     * transitId is a plain String, which the built-in NavTypes handle without a custom typeMap.
     */
    @Serializable
    data class TransitDetails(val transitId: String) : RouteScreen {
        companion object
    }

    @Serializable
    data class ModeOptions(val data: Data) : RouteScreen {
        @Serializable
        data class Data(
            val modeFilters: List<RouteModeOption>
        )


        companion object {

            /**
             * Unlike RouteSearch, this NavType puts the raw JSON into the route string with no
             * encode or decode step, so parseValue expects unencoded JSON.
             */
            val typeMap: Map<KType, NavType<Data>> = mapOf(
                typeOf<Data>() to object : NavType<Data>(isNullableAllowed = false) {
                    private val json = Json

                    override fun get(bundle: Bundle, key: String): Data? {
                        return bundle.getString(key)?.let { json.decodeFromString(Data.serializer(), it) }
                    }

                    override fun parseValue(value: String): Data {
                        return json.decodeFromString(Data.serializer(), value)
                    }

                    override fun put(bundle: Bundle, key: String, value: Data) {
                        bundle.putString(key, json.encodeToString(Data.serializer(), value))
                    }

                    override fun serializeAsValue(value: Data): String {
                        return json.encodeToString(Data.serializer(), value)
                    }
                }
            )

            fun from(saveStateHandle: SavedStateHandle): Data {
                return saveStateHandle.toRoute<ModeOptions>(typeMap).data
            }
        }
    }

    @Serializable
    data class TimeOptions(val data: Data) : RouteScreen {
        @Serializable
        data class Data(
            val timeOption: RouteTimeOption
        )

        companion object {
            /**
             * This follows the same JSON pattern as ModeOptions, so Data.serializer() requires
             * RouteTimeOption to be serializable.
             */
            val typeMap: Map<KType, NavType<Data>> = mapOf(
                typeOf<Data>() to object : NavType<Data>(isNullableAllowed = false) {
                    private val json = Json

                    override fun get(bundle: Bundle, key: String): Data? {
                        return bundle.getString(key)?.let { json.decodeFromString(Data.serializer(), it) }
                    }

                    override fun parseValue(value: String): Data {
                        return json.decodeFromString(Data.serializer(), value)
                    }

                    override fun put(bundle: Bundle, key: String, value: Data) {
                        bundle.putString(key, json.encodeToString(Data.serializer(), value))
                    }

                    override fun serializeAsValue(value: Data): String {
                        return json.encodeToString(Data.serializer(), value)
                    }
                }
            )

            fun from(saveStateHandle: SavedStateHandle): Data {
                return saveStateHandle.toRoute<TimeOptions>(typeMap).data
            }
        }
    }

    companion object {
        /**
         * by lazy builds the map once, on first access, and its default mode synchronizes that
         * first build across threads.
         */
        val serializersBySealedClass: Map<KClass<out RouteScreen>, KSerializer<out RouteScreen>> by lazy {
            createSerializersMap()
        }

        private fun createSerializersMap(): Map<KClass<out RouteScreen>, KSerializer<out RouteScreen>> {
            // Only three routes are mapped, so looking up any other RouteScreen class returns
            // null.
            return mapOf(
                RouteSearch::class to RouteSearch.serializer(),
                Roadmap::class to Roadmap.serializer(),
                TransitDetails::class to TransitDetails.serializer(),
            )
        }
    }
}
