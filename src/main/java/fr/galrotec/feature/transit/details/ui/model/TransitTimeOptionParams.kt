/*
 * Carries a transit id and a TransitTimeOption as typed navigation arguments, and supplies the
 * NavType mappings that turn them into JSON strings and back. Each mapping's put writes the JSON
 * text into a Bundle under the argument key, and its get reads it back. Its serializeAsValue and
 * parseValue handle the string form placed in the route. Because URL_ENCODED is false, both string
 * paths skip the encode and decode helpers. from rebuilds the params from a SavedStateHandle
 * through the same typeMap.
 */
package fr.galrotec.feature.transit.details.ui.model

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.toRoute
import fr.galrotec.designcompose.navigation.encode
import fr.galrotec.library.core.utils.decode
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * The generated serializer is what the JSON calls and toRoute rely on, so TransitTimeOption must
 * also be serializable, both for this nested field and for its own NavType.
 */
@Serializable
data class TransitTimeOptionParams(
    val transitId: String,
    val timeOption: TransitTimeOption,
) {

    companion object {
        private val json = Json

        // Navigation values are passed without URL encoding
        private const val URL_ENCODED = false

        /**
         * Both types are registered, and each NavType is built with isNullableAllowed set to
         * false, so neither argument may be null.
         */
        val typeMap: Map<KType, NavType<out Any>> = mapOf(
            typeOf<TransitTimeOptionParams>() to object : NavType<TransitTimeOptionParams>(false) {
                override fun get(bundle: Bundle, key: String): TransitTimeOptionParams? {
                    // Returns null only when the key is missing, while malformed or mismatched
                    // JSON makes decodeFromString throw.
                    return bundle.getString(key)?.let { json.decodeFromString<TransitTimeOptionParams>(it) }
                }

                override fun parseValue(value: String): TransitTimeOptionParams {
                    val decoded =
                        if (URL_ENCODED) value.decode() else value
                    return json.decodeFromString<TransitTimeOptionParams>(decoded)
                }

                override fun put(bundle: Bundle, key: String, value: TransitTimeOptionParams) {
                    bundle.putString(key, json.encodeToString<TransitTimeOptionParams>(value))
                }

                override fun serializeAsValue(value: TransitTimeOptionParams): String {
                    val encoded =
                        json.encodeToString<TransitTimeOptionParams>(value)
                    return if (URL_ENCODED) encoded.encode() else encoded
                }
            },
            typeOf<TransitTimeOption>() to object : NavType<TransitTimeOption>(false) {
                override fun get(bundle: Bundle, key: String): TransitTimeOption? {
                    return bundle.getString(key)?.let { json.decodeFromString<TransitTimeOption>(it) }
                }

                override fun parseValue(value: String): TransitTimeOption {
                    val decoded = if (URL_ENCODED) value.decode() else value
                    return json.decodeFromString<TransitTimeOption>(decoded)
                }

                override fun put(bundle: Bundle, key: String, value: TransitTimeOption) {
                    bundle.putString(key, json.encodeToString<TransitTimeOption>(value))
                }

                override fun serializeAsValue(value: TransitTimeOption): String {
                    val encoded = json.encodeToString<TransitTimeOption>(value)
                    return if (URL_ENCODED) encoded.encode() else encoded
                }
            }
        )

        /**
         * The handle must hold this route's arguments, and the same typeMap must be passed so
         * toRoute can decode the custom-typed fields.
         */
        fun from(saveStateHandle: SavedStateHandle): TransitTimeOptionParams =
            saveStateHandle.toRoute<TransitTimeOptionParams>(typeMap)
    }
}
