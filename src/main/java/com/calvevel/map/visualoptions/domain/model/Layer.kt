/*
 * Holds the serializable map layer, identified only by the URL suffix it provides, with six shared
 * predefined instances and a lookup map keyed by suffix.
 */
package com.calvevel.map.visualoptions.domain.model

import kotlinx.serialization.Serializable

/**
 * Represents a layer associated with the online XaaS
 *
 * @property urlSuffix the url suffix necessary to provide the layer
 */
@Serializable
class Layer(
    val urlSuffix: String
) {
    companion object {
        /**
         * JvmField exposes each constant to Java as a static field.
         */
        @JvmField
        val NEUTRAL = Layer("")
        @JvmField
        val TRAFFIC = Layer("traffic")
        @JvmField
        val CRITAIR = Layer("zfe")
        @JvmField
        val BICYCLE = Layer("bicycle")
        @JvmField
        val TRANSPORTS = Layer("transports")
        @JvmField
        val GPS = Layer("gps")

        @JvmStatic
        fun getPredefinedLayers(): HashMap<String, Layer> {
            val layers = HashMap<String, Layer>()

            // Keys are the suffixes, so a repeated suffix would overwrite; the six here differ,
            // giving six entries.
            layers[NEUTRAL.urlSuffix] = NEUTRAL
            layers[TRAFFIC.urlSuffix] = TRAFFIC
            layers[CRITAIR.urlSuffix] = CRITAIR
            layers[BICYCLE.urlSuffix] = BICYCLE
            layers[TRANSPORTS.urlSuffix] = TRANSPORTS
            layers[GPS.urlSuffix] = GPS

            return layers
        }
    }
}
