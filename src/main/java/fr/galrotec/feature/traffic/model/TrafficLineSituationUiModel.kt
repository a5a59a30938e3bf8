/*
 * Pairs one traffic line with an optional icon and situation, and maps each TrafficMode to the
 * string resource that names its group of lines.
 */
package fr.galrotec.feature.traffic.model

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import fr.galrotec.feature.traffic.R
import fr.galrotec.library.traffic.domain.model.TrafficLine
import fr.galrotec.library.traffic.domain.model.TrafficMode

data class TrafficLineSituationUiModel(
    val trafficLine: TrafficLine,
    val lineIcon: Drawable?,
    val situation: TrafficSituation?
)

@StringRes
internal fun TrafficMode.getNameRes() = when (this) {
    TrafficMode.METRO -> R.string.traffic_line_group_subway
    TrafficMode.RER -> R.string.traffic_line_group_rer
    TrafficMode.TRANSILIEN -> R.string.traffic_line_group_transilien
    TrafficMode.TRAM -> R.string.traffic_line_group_tramway
    TrafficMode.BUS -> R.string.traffic_line_group_bus_ratp
    TrafficMode.NOCTILIEN -> R.string.traffic_line_group_bus_noctilien
    TrafficMode.OPTILE -> R.string.traffic_line_group_bus_optile
    TrafficMode.UNDEFINED -> R.string.traffic_line_group_undefined
}
