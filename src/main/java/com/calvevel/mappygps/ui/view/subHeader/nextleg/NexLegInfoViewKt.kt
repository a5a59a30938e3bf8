/*
 * Maps a provider key to its localized start label; only "walk" and "bike" match, and anything
 * else returns an empty string.
 */
package com.calvevel.mappygps.ui.view.subHeader.nextleg

import android.content.Context
import com.calvevel.mappygps.R

internal fun String.getStartProviderText(context: Context): String {
    var text = ""
    when (this) {
        "walk" -> {
            text = context.getString(R.string.gps_start_walk_provider)
        }
        "bike" -> {
            text = context.getString(R.string.gps_start_bike_provider)
        }
    }
    return text
}
