/*
 * Holds three composable lambdas that drive the time picker components with fixed inputs.
 * TimeSelector appears hidden and shown, each with its own remembered picker state starting at
 * 9:00 in 24-hour mode. A TimePickerDialog is preset to 9:00 with a full-day range.
 */
package fr.galrotec.designcompose.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.R
import kotlinx.datetime.LocalTime

/**
 * The opt-in is needed because rememberTimePickerState is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsTimePickerDialogKt {
    @JvmField
    val timePickerDialogHidden: @Composable () -> Unit = {
        TimeSelector(false, rememberTimePickerState(9, 0, true))
    }

    @JvmField
    val timePickerDialogShown: @Composable () -> Unit = {
        TimeSelector(true, rememberTimePickerState(9, 0, true))
    }

    @JvmField
    val timePickerDialogDefault: @Composable () -> Unit = {
        val selectedTime = LocalTime(9, 0)
        val title = R.string.ds_sample_title
        val minTime = LocalTime(0, 0)
        val maxTime = LocalTime(23, 59)
        TimePickerDialog(
            selectedTime,
            title,
            minTime,
            maxTime,
            { },
            { },
        )
    }
}
