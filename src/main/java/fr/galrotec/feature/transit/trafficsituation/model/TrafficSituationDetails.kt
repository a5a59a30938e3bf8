/*
 * Carries a TrafficSituationData as the typed argument of a navigation route and reads it back.
 * The NavType in typeMap turns the data into JSON, URL-encoded in the route string and stored as
 * plain JSON in a Bundle, and decodes each form back. from() rebuilds the route object from a
 * SavedStateHandle through the same typeMap, so writing and reading the argument share one
 * mapping.
 */
package fr.galrotec.feature.transit.trafficsituation.model

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.toRoute
import fr.galrotec.designcompose.navigation.encode
import fr.galrotec.library.core.utils.decode
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class TrafficSituationDetails(
    val data: TrafficSituationData
) {
    companion object {
        private val json: Json = Json

        val typeMap: Map<KType, NavType<TrafficSituationData>> = mapOf(
            typeOf<TrafficSituationData>() to object : NavType<TrafficSituationData>(isNullableAllowed = false) {
                // Returns null when the bundle holds no string under the key; a malformed string
                // makes decodeFromString throw.
                override fun get(bundle: Bundle, key: String): TrafficSituationData? {
                    return bundle.getString(key)?.let {
                        json.decodeFromString<TrafficSituationData>(it)
                    }
                }

                // Undoes the encode() applied in serializeAsValue before parsing the JSON.
                override fun parseValue(value: String): TrafficSituationData {
                    // Route values arrive URL-encoded
                    val source = value.decode()
                    return json.decodeFromString<TrafficSituationData>(source)
                }

                override fun put(bundle: Bundle, key: String, value: TrafficSituationData) {
                    // The Bundle gets the raw JSON, with no URL encoding, unlike the route string.
                    bundle.putString(key, json.encodeToString<TrafficSituationData>(value))
                }

                override fun serializeAsValue(value: TrafficSituationData): String {
                    val serialized = json.encodeToString(value)
                    return serialized.encode()
                }
            }
        )

        /**
         * toRoute needs typeMap to know how to rebuild the data field from the saved arguments.
         */
        fun from(saveStateHandle: SavedStateHandle): TrafficSituationData {
            return saveStateHandle.toRoute<TrafficSituationDetails>(typeMap = typeMap)
                .data
        }
    }
}
