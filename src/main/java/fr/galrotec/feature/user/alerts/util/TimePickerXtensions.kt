package fr.galrotec.feature.user.alerts.util

import android.widget.TimePicker
import fr.galrotec.library.core.repository.TimeRepository
import java.util.Calendar

/** Get the time refer by a [TimePicker]. */
fun TimePicker.getTime(): Calendar {
    return TimeRepository.hourMinute(hour, minute)
}

/** Set a time to a [TimePicker]. */
fun TimePicker.setTime(time: Calendar) {
    // HOUR_OF_DAY matches TimePicker.hour, which is 0..23 whatever the 12/24-hour display mode.
    hour = time.get(Calendar.HOUR_OF_DAY)
    minute = time.get(Calendar.MINUTE)
}
