/*
 * Defines the around-me feature's type-safe navigation destinations as serializable members of a
 * sealed interface, plus status bar helpers keyed on the current destination. Destinations with a
 * data-class payload keep it in a single `data` field. Each such destination's companion exposes a
 * typeMap that routes the payload type through serializableType, which stores it as a JSON string.
 * Its `from` reads the destination back out of a SavedStateHandle with that same map and returns
 * only the payload. serializersBySealedClass gathers these destinations, together with transit
 * types from another feature, into one class-to-serializer lookup.
 */
package fr.galrotec.feature.aroundme.navigation

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionParams
import fr.galrotec.library.design.manager.StatusBarProvider
import fr.galrotec.library.design.model.StatusBarStyle
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.toRoute
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.feature.transit.bookmarks.model.TransitBookmark
import fr.galrotec.feature.transit.details.ui.model.TransitDetailsParams
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneParams
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@Composable
internal fun StatusBarConfiguration(isRssStyle: Boolean) {
    // Only an activity implementing StatusBarProvider can be configured; with no activity, or any
    // other kind, the composable returns without touching the status bar.
    val activity = LocalActivity.current as? StatusBarProvider ?: return
    if (isRssStyle) {
        activity.configureStatusBar(StatusBarStyle.RSS, true)
    } else {
        activity.configureStatusBar(StatusBarStyle.TRANSPARENT, true)
    }
}

/**
 * Takes Any because the current destination may be an AroundMeScreen or a transit params type.
 * Only Search, PhotoFullScreen and TransitTimeOptionParams give true; Home, the station screens
 * and every other value give false.
 */
internal fun shouldShowStatusBar(currentScreen: Any): Boolean {
    return when (currentScreen) {
        is AroundMeScreen.Search -> true
        is AroundMeScreen.PhotoFullScreen -> true
        is TransitTimeOptionParams -> true
        else -> false
    }
}

/**
 * Navigation type storing a serializable value as a JSON string.
 */
private inline fun <reified T : Any> serializableType(
    isNullableAllowed: Boolean = false,
    json: Json = Json,
    urlEncoded: Boolean = true,
): NavType<T> =
    object : NavType<T>(isNullableAllowed = isNullableAllowed) {
        // Reads back the JSON string written by put; a missing key yields null instead of a decode
        // error.
        override fun get(bundle: Bundle, key: String): T? =
            bundle.getString(key)?.let { json.decodeFromString<T>(it) }

        // The navigation library URI-decodes the route value before it gets here, so it is plain
        // JSON whatever urlEncoded says; decoding it again would break on "%" and "+".
        override fun parseValue(value: String): T =
            json.decodeFromString<T>(value)

        // Stores the value as a JSON string, the form get expects.
        override fun put(bundle: Bundle, key: String, value: T) {
            bundle.putString(key, json.encodeToString(value))
        }

        // Builds the route segment from the JSON. By default it is URI-encoded, so characters such
        // as "/", "?" or "&" inside string fields cannot split the route; parseValue later
        // receives it already decoded.
        override fun serializeAsValue(value: T): String {
            val serialized = json.encodeToString(value)
            return if (urlEncoded) Uri.encode(serialized) else serialized
        }
    }

sealed interface AroundMeScreen {

    @Serializable
    data object Home : AroundMeScreen

    @Serializable
    data class Search(
        val searchQuery: String? = null,
        val isFromPoi: Boolean = false,
    ) : AroundMeScreen

    @Serializable
    data class BusStation(
        val stopPointId: String,
    ) : AroundMeScreen

    @Serializable
    data class RailStation(
        val stopAreaId: String,
    ) : AroundMeScreen

    @Serializable
    data class Address(
        val data: AddressData,
    ) : AroundMeScreen {
        /**
         * Non-primitive argument types need an entry in a map like this before the navigation
         * library can write them into a route or read them back.
         */
        companion object {
            val typeMap: Map<KType, NavType<AddressData>> =
                mapOf(typeOf<AddressData>() to serializableType(isNullableAllowed = false))

            /**
             * Decodes the whole Address route from the saved navigation arguments and keeps only
             * its AddressData payload.
             */
            fun from(saveStateHandle: SavedStateHandle): AddressData =
                saveStateHandle.toRoute<Address>(
                    typeMap = typeMap,
                ).data
        }
    }

    /**
     * bookmarkId is nullable but has no default, so every caller must pass it. The fields from
     * category onward default to null, and the default Json instance omits such default values
     * when encoding the route.
     */
    @Serializable
    data class AddressData(
        val poiId: String,
        val bookmarkId: Int?,
        val latitude: Double,
        val longitude: Double,
        val name: String,
        val fullAddress: String,
        val historyPointType: HistoryPoint.Type,
        val category: String? = null,
        val categoryId: String? = null,
        val subCategory: String? = null,
        val subCategoryId: String? = null,
        val address: String? = null,
        val postalCode: String? = null,
        val city: String? = null,
        val addressBookmarkType: AddressBookmark.Type? = null,
    )

    @Serializable
    data class DockingStation(
        val data: PoiData,
    ) : AroundMeScreen {
        companion object {
            /**
             * PoiData is shared with Commercial, but each destination declares its own identical
             * typeMap, and that map must be the one used with this class.
             */
            val typeMap: Map<KType, NavType<PoiData>> =
                mapOf(typeOf<PoiData>() to serializableType(isNullableAllowed = false))

            /**
             * Returns only the PoiData payload of a DockingStation route.
             */
            fun from(saveStateHandle: SavedStateHandle): PoiData =
                saveStateHandle.toRoute<DockingStation>(
                    typeMap = typeMap,
                ).data
        }
    }

    @Serializable
    data class Micromobility(
        val data: MicromobilityData,
    ) : AroundMeScreen {
        companion object {
            /**
             * Maps MicromobilityData, including its VehicleTypeDomain field, to the JSON NavType
             * so the whole payload travels as one string.
             */
            val typeMap: Map<KType, NavType<MicromobilityData>> =
                mapOf(typeOf<MicromobilityData>() to serializableType(isNullableAllowed = false))

            fun from(saveStateHandle: SavedStateHandle): MicromobilityData =
                saveStateHandle.toRoute<Micromobility>(
                    typeMap = typeMap,
                ).data
        }
    }

    /**
     * The range is a whole number of kilometres; fractional values cannot be carried here.
     */
    @Serializable
    data class MicromobilityData(
        val code: String,
        val vehicleType: VehicleTypeDomain,
        val providerName: String,
        val providerIconUrl: String,
        val currentRangeInKm: Int,
    )

    @Serializable
    data class Commercial(
        val data: PoiData,
    ) : AroundMeScreen {
        companion object {
            /**
             * Same mapping as DockingStation.typeMap; decoding with the other class's map would
             * still work only because both hold PoiData.
             */
            val typeMap: Map<KType, NavType<PoiData>> =
                mapOf(typeOf<PoiData>() to serializableType(isNullableAllowed = false))

            fun from(saveStateHandle: SavedStateHandle): PoiData =
                saveStateHandle.toRoute<Commercial>(
                    typeMap = typeMap,
                ).data
        }
    }

    /**
     * Minimal POI payload: the id is required and the search query is optional, defaulting to
     * null.
     */
    @Serializable
    data class PoiData(
        val id: String,
        val searchQuery: String? = null,
    )

    /**
     * Has no typeMap, so its List<String> and Int fields go through the navigation library's own
     * argument types; initialPage 0 opens on the first photo.
     */
    @Serializable
    data class PhotoFullScreen(
        val photos: List<String>,
        val initialPage: Int = 0,
    ) : AroundMeScreen

    @Serializable
    data object ThematicTransportScreen : AroundMeScreen

    /**
     * Its payload is the nested Data class, so, unlike Search, both the query and the identifier
     * are required.
     */
    @Serializable
    data class ResultsPoiScreen(
        val data: Data,
    ) : AroundMeScreen {

        /**
         * identifier is also what PoiFilterLambda turns into a static POI filter.
         */
        @Serializable
        data class Data(
            val searchQuery: String,
            val identifier: String,
        )

        companion object {
            val typeMap: Map<KType, NavType<Data>> =
                mapOf(typeOf<Data>() to serializableType(isNullableAllowed = false))

            fun from(saveStateHandle: SavedStateHandle): Data =
                saveStateHandle.toRoute<ResultsPoiScreen>(
                    typeMap = typeMap,
                ).data
        }
    }

    companion object {
        /**
         * Built on first access and then reused for the rest of the process.
         */
        val serializersBySealedClass: Map<KClass<out Any>, KSerializer<out Any>> by lazy {
            createSerializersBySealedClass()
        }

        /**
         * Lists all 11 AroundMeScreen destinations plus four transit types, which is why keys are
         * typed KClass<out Any>. The payload classes are left out. A new destination has to be
         * added here by hand, or it has no entry in this lookup.
         */
        private fun createSerializersBySealedClass(): Map<KClass<out Any>, KSerializer<out Any>> =
            mapOf(
                Home::class to Home.serializer(),
                Search::class to Search.serializer(),
                BusStation::class to BusStation.serializer(),
                RailStation::class to RailStation.serializer(),
                Address::class to Address.serializer(),
                DockingStation::class to DockingStation.serializer(),
                Micromobility::class to Micromobility.serializer(),
                Commercial::class to Commercial.serializer(),
                PhotoFullScreen::class to PhotoFullScreen.serializer(),
                TransitBookmark::class to TransitBookmark.serializer(),
                TransitZoneParams::class to TransitZoneParams.serializer(),
                TransitDetailsParams::class to TransitDetailsParams.serializer(),
                TransitTimeOptionParams::class to TransitTimeOptionParams.serializer(),
                ResultsPoiScreen::class to ResultsPoiScreen.serializer(),
                ThematicTransportScreen::class to ThematicTransportScreen.serializer(),
            )
    }
}
