/*
 * Builds a serializable inventory snapshot from an InventoryJson, turning its colors node into a
 * plain string map, and saves or restores that snapshot as JSON text in a file. toCache writes
 * with the default Json encoder and fromCache decodes with the same one, so the two must stay
 * symmetric.
 */
package com.calvevel.webservices.resource.json.inventory

import androidx.annotation.VisibleForTesting
import com.calvevel.common.model.json.inventory.TransportModeStoreJson
import com.calvevel.utils.Logger
import com.calvevel.utils.extensions.removeDoubleQuotes
import com.calvevel.webservices.resource.json.Cachable
import com.calvevel.webservices.resource.json.vehicles.VehiclesStoreJson
import java.io.File
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

@Serializable
data class InventoryStoreJson(val vehicles: VehiclesStoreJson?,
                              @SerialName("transport_modes") val transportMode: List<TransportModeStoreJson>?,
                              @SerialName("co2_info")val co2Info: LowEmissionJson?,
                              val colors: Map<String, String>): Cachable {

    /**
     * A missing colors node gives an empty map instead of null, because colors is non-nullable.
     */
    constructor(inventoryJson: InventoryJson): this(
            inventoryJson.vehicles,
            inventoryJson.transportMode,
            inventoryJson.co2Info,
            inventoryJson.colorsJsonNode?.let { jsonNodeToColors(it) } ?: mapOf()
            )

    override fun toCache(file: File) {
        file.writeText( Json.encodeToString(this))
    }

    companion object {
        /**
         * Throws if the file cannot be read or its text does not match this class's serialized
         * shape.
         */
        fun fromCache(file: File): InventoryStoreJson = Json.decodeFromString(file.readText())

        // Maps each entry of the node to its value as text, without surrounding double quotes
        @VisibleForTesting
        fun jsonNodeToColors(jsonNode: JsonObject): Map<String, String> {
            return HashMap<String, String>().also {
                for (monthItem in jsonNode) {
                    try {
                        // Each value's JSON text is used, so a string arrives quoted and a nested
                        // object or array stays as raw JSON.
                        it[monthItem.key] = monthItem.value.toString().removeDoubleQuotes()
                    } catch (e: Exception) {
                        // A failing entry is logged and skipped, so the other entries still land
                        // in the map.
                        Logger.w(e)
                    }
                }
            }
        }
    }
}
