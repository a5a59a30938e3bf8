package fr.galrotec.feature.tickets.catalog.ui

import android.os.Parcel
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import fr.galrotec.domain.tickets.models.catalog.PurchaseDate
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.extension.isSameDay
import fr.galrotec.library.core.repository.TimeRepository
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

const val DIALOG_TAG = "ProductActivationDate"

/**
 * Displays a date picker where only the days matching a purchase start date are selectable.
 * The smallest selectable date is the earliest purchase start date,
 * and the greatest selectable date is the latest purchase end date.
 */
internal fun Fragment.showProductActivationDatePicker(
    purchaseDates: List<PurchaseDate>,
    defaultSelection: Instant?,
    onOkClicked: (activationDateUtcMillis: Long) -> Unit,
) {

    val now = TimeRepository().nowInstant()

    val systemTimeZone = TimeZone.currentSystemDefault()

    // Throws if purchaseDates is empty. A null start date ranks as now, and if that entry wins,
    // the lower bound falls back to epoch 0.
    val dateSelectionStart = localToUtcMillis(
        purchaseDates.minBy { (it.startDate ?: now) }.startDate?.toEpochMilliseconds() ?: 0L
    )
    // A null end date ranks as now, and if that entry wins, the upper bound falls back to epoch 0.
    val dateSelectionEnd = localToUtcMillis(
        purchaseDates.maxBy { (it.endDate ?: now) }.endDate?.toEpochMilliseconds() ?: 0L
    )
    // With no default selection, the picker opens on the current date.
    val dateSelection = localToUtcMillis((defaultSelection ?: now).toEpochMilliseconds())

    val dateValidator = object : CalendarConstraints.DateValidator {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Do nothing
        }

        override fun isValid(date: Long): Boolean {
            val millisInSystem = Instant.fromEpochMilliseconds(date)
            // Both bounds are inclusive. A day is selectable only if it lies in the range and some
            // purchase starts on that same day in the system time zone.
            return date in dateSelectionStart..dateSelectionEnd &&
                purchaseDates.any {
                    it.startDate?.isSameDay(
                        other = millisInSystem,
                        systemTimeZone,
                    ) == true
                }
        }
    }

    val constraints = CalendarConstraints.Builder()
        .setValidator(dateValidator)
        .build()

    val picker = MaterialDatePicker.Builder
        .datePicker()
        .setSelection(dateSelection)
        .setCalendarConstraints(constraints)
        .setPositiveButtonText(R.string.common_validate)
        .setNegativeButtonText(R.string.common_cancel)
        .build()
        .apply {
            addOnPositiveButtonClickListener { timeInUtcMillis ->
                onOkClicked(timeInUtcMillis)
            }
        }

    // The tag identifies this dialog in the parent fragment manager.
    picker.show(parentFragmentManager, DIALOG_TAG)
}

/**
 * Workaround for the MaterialDatePicker, which requires UTC epoch times.
 * This takes an epoch time and moves it to UTC at the same local hour.
 * For example, if the system timezone is Europe/Paris and the epoch specifies 8 am,
 * the result is 8 am UTC the same day.
 * */
private fun localToUtcMillis(localEpochMillis: Long): Long {
    val localDateTime = localEpochMillis.toLocalDateTime()
    // Keeps the local wall-clock time and relabels it as UTC. With Europe/Paris at UTC+1, 07:00Z
    // reads as local 08:00 and becomes 08:00Z, one hour later.
    return localDateTime.atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli()
}

fun Long.toLocalDateTime(): LocalDateTime {
    val instant = java.time.Instant.ofEpochMilli(this)
    return LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
}
