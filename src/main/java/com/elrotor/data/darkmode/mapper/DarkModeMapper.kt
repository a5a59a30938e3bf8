/*
 * Converts a DarkMode into a fixed integer code, giving LIGHT 1 and NIGHT 2.
 */
package com.elrotor.data.darkmode.mapper

import com.elrotor.domain.darkmode.model.DarkMode

class DarkModeMapper {
    fun mapToSystemModeNight(darkMode: DarkMode): Int {
        return when (darkMode) {
            DarkMode.LIGHT -> 1
            DarkMode.NIGHT -> 2
        }
    }
}
