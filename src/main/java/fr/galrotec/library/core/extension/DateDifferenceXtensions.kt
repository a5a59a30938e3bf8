package fr.galrotec.library.core.extension

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Whole minutes from other to this date, negative when this date is earlier; seconds are dropped.
 */
fun Date.differenceInMinutes(other: Date): Long = TimeUnit.MILLISECONDS.toMinutes(time - other.time)
