/*
 * Builds a single summary line from an optional duration in minutes and an optional distance with
 * its unit. The two parts are joined by " | " only when both are present, and the method returns
 * null when neither is.
 */
package fr.galrotec.library.maas.ui.factory

import android.app.Application

import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.maas.ui.R

import javax.inject.Inject

class DurationAndDistanceFactory @Inject constructor(
    private val app: Application
) {

    fun getDurationAndDistanceText(duration: Long?, distance: Double?, unit: String?): String? {
        val text = buildString {
            duration?.let {
                append("$it\u00A0")
                append(app.getString(R.string.maas_duration_minute))
            }
            if (distance != null && unit != null) {
                if (isNotEmpty()) {
                    append(" | ")
                }
                // The distance is rounded to one decimal using the current locale's separator, so
                // 3.46 with unit "km" gives "3.5 km" or "3,5 km".
                append(String.format(Locales.current, "%.1f $unit", distance))
            }
        }

        return text.ifBlank { null }
    }
}
