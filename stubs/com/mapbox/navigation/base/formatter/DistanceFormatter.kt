// Stand-in for Mapbox Navigation SDK v1 (not served by the registry): the distance formatter interface.
package com.mapbox.navigation.base.formatter

import android.text.SpannableString

interface DistanceFormatter {
    fun formatDistance(distance: Double): SpannableString
}
