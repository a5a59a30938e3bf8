/*
 * Shows a date picker dialog for choosing a receipt date no later than today, and hands the choice
 * back to the caller through the fragment result API. The chosen date lives in a local variable
 * shared by the picker's change listener and the OK handler. OK publishes it as epoch milliseconds
 * under the request key and hides the dialog, while Cancel closes it with no result.
 */
package fr.galrotec.feature.tickets.common.ui

import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.ui.Horizontal3ButtonsDialogFragment
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.core.repository.TimeRepository
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

@AndroidEntryPoint
class TicketsReceiptDatePickerDialogFragment : Hilt_TicketsReceiptDatePickerDialogFragment() {

    companion object {
        const val TICKETS_REQUEST_KEY_DATE_PICKER = "TICKETS_REQUEST_KEY_DATE_PICKER"

        const val TICKETS_EXTRA_SELECTED_DATE_MILLIS = "TICKETS_EXTRA_SELECTED_DATE_IN_LONG"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The zone is read once, so the upper bound and the returned milliseconds are converted
        // with the same zone.
        val timeZone = TimeZone.currentSystemDefault()
        var selectedDate = TimeRepository()
            .nowInstant()
            .toLocalDateTime(timeZone)

        setThemeResId(R.style.Theme_Idfm)
        val datePicker = DatePicker(ContextThemeWrapper(context, R.style.BaseThemeOverlay_Inverse))
            .apply {
                // The local date-time is read in the system zone to set the upper bound, as the
                // returned result below does.
                maxDate = selectedDate
                    .toInstant(timeZone)
                    .toEpochMilliseconds()

                // DatePicker months start at zero while kotlinx months start at one, so March (3)
                // is passed as 2 and the listener adds 1 back. Each pick resets the time to
                // midnight.
                init(
                    selectedDate.year,
                    selectedDate.monthNumber - 1,
                    selectedDate.dayOfMonth
                ) { _, year, monthOfYear, dayOfMonth ->
                    selectedDate = LocalDateTime(
                        year = year,
                        monthNumber = monthOfYear.plus(1),
                        dayOfMonth = dayOfMonth,
                        hour = 0,
                        minute = 0,
                        second = 0
                    )
                }
            }
        setCustomView(datePicker)
        setOkText(getString(R.string.common_validate))
        // If the user never touches the picker, the result keeps the current time of day rather
        // than midnight, because only the listener sets the time to midnight.
        setOkClick { _, _ ->
            setFragmentResult(
                TICKETS_REQUEST_KEY_DATE_PICKER,
                bundleOf(TICKETS_EXTRA_SELECTED_DATE_MILLIS to (selectedDate
                    .toInstant(timeZone)
                    .toEpochMilliseconds()))
            )
            hide()
        }
        setNoText(getString(R.string.common_cancel))
        setNoClick { dialog, _ ->
            Views.closeDialog(dialog)
        }
    }
}
