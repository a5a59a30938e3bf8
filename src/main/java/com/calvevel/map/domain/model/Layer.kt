/*
 * Represents a map layer by the suffix it adds to a style id; fixed instances live in the
 * companion, and predefinedLayers indexes them by suffix.
 */
package com.calvevel.map.domain.model

import java.util.HashMap

class Layer (urlSuffix: String) {
    val urlSuffix: String

    init {
        this.urlSuffix = urlSuffix
    }

    companion object {
        @JvmField
        val NEUTRAL: Layer = Layer("")
        @JvmField
        val TRAFFIC: Layer = Layer("traffic")
        @JvmField
        val CRITAIR: Layer = Layer("zfe")
        @JvmField
        val BICYCLE: Layer = Layer("bicycle")
        @JvmField val TRANSPORTS: Layer = Layer("transports")
        @JvmField
        val GPS: Layer = Layer("gps")

        /**
         * Builds a fresh map on every read; Layer has no equals, so matching its values finds only
         * these instances.
         */
        val predefinedLayers: HashMap<String, Layer> @JvmStatic get () = hashMapOf<String, Layer>().apply {
            put(NEUTRAL.urlSuffix, NEUTRAL)
            put(TRAFFIC.urlSuffix, TRAFFIC)
            put(CRITAIR.urlSuffix, CRITAIR)
            put(BICYCLE.urlSuffix, BICYCLE)
            put(TRANSPORTS.urlSuffix, TRANSPORTS)
            put(GPS.urlSuffix, GPS)
        }
    }
}
