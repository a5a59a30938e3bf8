/*
 * Derives booleans from visual options: theme checks select night, satellite or default rendering,
 * and layer checks compare URL suffixes with known layers.
 */
package com.calvevel.map.base.utils

import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.map.visualoptions.domain.model.VisualOptions

val VisualOptions.isNightModeEnabled: Boolean
    get() = !isDayModeEnabled

val VisualOptions.isDayModeEnabled: Boolean
    get() = theme != Theme.NIGHT

val VisualOptions.isUsingPhoto: Boolean
    get() = theme == Theme.SATELLITE

/**
 * Matching is by URL suffix, so any layer sharing TRAFFIC's suffix also counts as traffic.
 */
fun VisualOptions.isTrafficEnabled(): Boolean =
    layer.urlSuffix == Layer.TRAFFIC.urlSuffix

fun VisualOptions.isTransportEnabled(): Boolean =
    layer.urlSuffix == Layer.TRANSPORTS.urlSuffix

fun VisualOptions.isBikePathEnabled(): Boolean =
    layer.urlSuffix == Layer.BICYCLE.urlSuffix

fun VisualOptions.isGPS(): Boolean =
    layer.urlSuffix == Layer.GPS.urlSuffix

fun VisualOptions.isUsingStandard(): Boolean =
    theme == Theme.DEFAULT
