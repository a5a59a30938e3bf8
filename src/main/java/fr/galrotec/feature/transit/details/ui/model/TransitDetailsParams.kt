/*
 * Holds the navigation arguments for the transit details screen and tells Navigation how to carry
 * them. typeMap pairs each KType with a custom NavType that stores the value as a JSON string
 * using the default Json instance. put and serializeAsValue encode the value, and get and
 * parseValue decode it back, so both directions must keep the same format. Navigation's type-safe
 * routes look up such a map for field types that have no built-in NavType.
 */
package fr.galrotec.feature.transit.details.ui.model

import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import kotlin.reflect.KType
import kotlin.reflect.typeOf

@Serializable
data class TransitDetailsParams(
    val transitId: String,
    val timeOption: TransitTimeOption = TransitTimeOption.ImmediateDeparture,
) {
    companion object {
        /**
         * There are two entries: one for the whole params object and one for TransitTimeOption
         * alone, so that type can also be used as a route field on its own.
         */
        val typeMap: Map<KType, NavType<*>> = mapOf(
            typeOf<TransitDetailsParams>() to object : NavType<TransitDetailsParams>(
                isNullableAllowed = false,
            ) {
                override fun get(
                    bundle: Bundle,
                    key: String,
                ): TransitDetailsParams? {
                    // A missing key returns null rather than throwing, while a present but
                    // malformed string makes decodeFromString throw.
                    return bundle.getString(key)?.let { Json.decodeFromString<TransitDetailsParams>(it) }
                }

                override fun parseValue(value: String): TransitDetailsParams {
                    return Json.decodeFromString(value)
                }

                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: TransitDetailsParams,
                ) {
                    bundle.putString(key, Json.encodeToString(value))
                }

                override fun serializeAsValue(value: TransitDetailsParams): String {
                    return Json.encodeToString(value)
                }
            },
            typeOf<TransitTimeOption>() to object : NavType<TransitTimeOption>(
                isNullableAllowed = false,
            ) {
                override fun get(
                    bundle: Bundle,
                    key: String,
                ): TransitTimeOption? {
                    // This uses the same JSON-in-a-String scheme as the params entry, so a missing
                    // key again returns null.
                    return bundle.getString(key)?.let { Json.decodeFromString<TransitTimeOption>(it) }
                }

                override fun parseValue(value: String): TransitTimeOption {
                    return Json.decodeFromString(value)
                }

                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: TransitTimeOption,
                ) {
                    bundle.putString(key, Json.encodeToString(value))
                }

                override fun serializeAsValue(value: TransitTimeOption): String {
                    return Json.encodeToString(value)
                }
            },
        )
    }
}
