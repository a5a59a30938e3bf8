/*
 * Translates VisualOptions to and from integer map style codes and style families. toMapStyle and
 * Int.toVisualOptions hold mirrored tables, so each listed code maps back to the same theme and
 * layer pair.
 */
package com.calvevel.map.utils

import com.calvevel.map.MapStyle
import com.calvevel.map.domain.model.Layer
import com.calvevel.map.domain.model.Theme
import com.calvevel.map.domain.model.VisualOptions

@MapStyle.Style
internal fun VisualOptions.toMapStyle() =
    when (theme to layer.urlSuffix) {
        Theme.DEFAULT to Layer.BICYCLE.urlSuffix -> 8
        Theme.DEFAULT to Layer.TRAFFIC.urlSuffix -> 2
        Theme.DEFAULT to Layer.TRANSPORTS.urlSuffix -> 4
        Theme.DEFAULT to Layer.GPS.urlSuffix -> 32
        Theme.NIGHT to Layer.NEUTRAL.urlSuffix -> 16
        Theme.NIGHT to Layer.BICYCLE.urlSuffix -> 24
        Theme.NIGHT to Layer.TRAFFIC.urlSuffix -> 18
        Theme.NIGHT to Layer.TRANSPORTS.urlSuffix -> 20
        Theme.NIGHT to Layer.GPS.urlSuffix -> 48
        Theme.SATELLITE to Layer.NEUTRAL.urlSuffix -> 1
        Theme.SATELLITE to Layer.BICYCLE.urlSuffix -> 9
        Theme.SATELLITE to Layer.TRAFFIC.urlSuffix -> 3
        // Unlisted pairs, including DEFAULT with NEUTRAL and every MAAS_IDF pair, fall through to
        // 0.
        Theme.SATELLITE to Layer.TRANSPORTS.urlSuffix -> 5
        else -> 0
    }

/**
 * NIGHT and SATELLITE collapse into DEFAULT_FAMILY, so toTheme on the result gives DEFAULT, not
 * the original theme.
 */
internal fun VisualOptions.toMapStyleFamily(): MapStyle.Family =
    when (theme) {
        Theme.MAAS_IDF -> MapStyle.Family.MAAS_IDF_FAMILY
        else -> MapStyle.Family.DEFAULT_FAMILY
    }

internal fun MapStyle.Family.toTheme(): Theme =
    when (this) {
        MapStyle.Family.MAAS_IDF_FAMILY -> Theme.MAAS_IDF
        else -> Theme.DEFAULT
    }

/**
 * Codes outside the table, including 0, yield VisualOptions() from its defaults; 16 and 1 likewise
 * rely on the default layer.
 */
internal fun Int.toVisualOptions(): VisualOptions =
    when (this) {
        8 -> VisualOptions(Theme.DEFAULT, Layer.BICYCLE)
        2 -> VisualOptions(Theme.DEFAULT, Layer.TRAFFIC)
        4 -> VisualOptions(Theme.DEFAULT, Layer.TRANSPORTS)
        32 -> VisualOptions(Theme.DEFAULT, Layer.GPS)
        16 -> VisualOptions(Theme.NIGHT)
        24 -> VisualOptions(Theme.NIGHT, Layer.BICYCLE)
        18 -> VisualOptions(Theme.NIGHT, Layer.TRAFFIC)
        20 -> VisualOptions(Theme.NIGHT, Layer.TRANSPORTS)
        48 -> VisualOptions(Theme.NIGHT, Layer.GPS)
        1 -> VisualOptions(Theme.SATELLITE)
        9 -> VisualOptions(Theme.SATELLITE, Layer.BICYCLE)
        3 -> VisualOptions(Theme.SATELLITE, Layer.TRAFFIC)
        5 -> VisualOptions(Theme.SATELLITE, Layer.TRANSPORTS)
        else -> VisualOptions()
    }
