/*
 * Boolean queries over VisualOptions: layer checks compare urlSuffix values, while theme checks
 * compare the Theme directly.
 */
package com.calvevel.map.utils

import com.calvevel.map.domain.model.Layer
import com.calvevel.map.domain.model.Theme
import com.calvevel.map.domain.model.VisualOptions

internal fun VisualOptions.isBikePathEnabled(): Boolean = layer.urlSuffix == Layer.BICYCLE.urlSuffix

/**
 * Any theme other than NIGHT counts as day, including SATELLITE and MAAS_IDF, so isDayModeEnabled
 * can be true while isUsingStandard is false.
 */
internal fun VisualOptions.isDayModeEnabled(): Boolean = theme != Theme.NIGHT

internal fun VisualOptions.isGPS(): Boolean = layer.urlSuffix == Layer.GPS.urlSuffix

internal fun VisualOptions.isNightModeEnabled(): Boolean = !isDayModeEnabled()

internal fun VisualOptions.isTrafficEnabled(): Boolean = layer.urlSuffix == Layer.TRAFFIC.urlSuffix

internal fun VisualOptions.isTransportEnabled(): Boolean = layer.urlSuffix == Layer.TRANSPORTS.urlSuffix

internal fun VisualOptions.isUsingPhoto(): Boolean = theme == Theme.SATELLITE

internal fun VisualOptions.isUsingStandard(): Boolean = theme == Theme.DEFAULT
