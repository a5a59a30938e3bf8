/*
 * Gives each day, Monday first, a string resource and its own single-bit mask, so a set of days
 * fits in one Int: Monday plus Sunday gives 65.
 */
package fr.galrotec.library.core.model

import androidx.annotation.StringRes
import fr.galrotec.library.core.R

enum class WeekDay(@StringRes val nameId: Int, val flagMask: Int) {
    MONDAY(R.string.common_monday, 1 shl 0),
    TUESDAY(R.string.common_tuesday, 1 shl 1),
    WEDNESDAY(R.string.common_wednesday, 1 shl 2),
    THURSDAY(R.string.common_thursday, 1 shl 3),
    FRIDAY(R.string.common_friday, 1 shl 4),
    SATURDAY(R.string.common_saturday, 1 shl 5),
    SUNDAY(R.string.common_sunday, 1 shl 6)
}
