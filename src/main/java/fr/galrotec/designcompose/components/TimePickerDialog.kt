/*
 * Shows a Material 3 time picker inside a dialog and returns the chosen time as a LocalTime, but
 * only when it falls within a caller-given inclusive range. TimePickerDialog creates a 24-hour
 * picker state and a saveable Boolean for the display mode, then hands both to
 * TimePickerDialogContent, which lays out the title, the TimeSelector and a footer. The footer's
 * toggle flips the shared Boolean, which switches TimeSelector between the clock dial and keyboard
 * input while keeping the same hour and minute. Confirm is enabled only while the derived range
 * check holds, and it then passes the picker's hour and minute to onConfirm. The previews wrap the
 * pickers and the dialog in RatpTheme.
 */
package fr.galrotec.designcompose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

import kotlinx.datetime.LocalTime

/**
 * Material 3 time picker shown in a dialog with a footer holding a display mode toggle,
 * a cancel action and a confirm action that is only enabled for times within the allowed range.
 *
 * @param selectedTime Time initially displayed by the picker.
 * @param titleRes Title shown above the picker.
 * @param minTime Earliest time that can be confirmed.
 * @param maxTime Latest time that can be confirmed.
 * @param onConfirm Receives the selected local time.
 * @param onDismiss Called when the dialog is dismissed or cancelled.
 * @param isInputMode Whether the dialog opens with the clock dial picker; when false it opens with the keyboard input.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    selectedTime: LocalTime,
    @StringRes titleRes: Int,
    minTime: LocalTime,
    maxTime: LocalTime,
    onConfirm: (LocalTime) -> Unit,
    onDismiss: () -> Unit,
    isInputMode: Boolean = true
) {
    // is24Hour keeps the hour between 0 and 23, so it maps directly onto LocalTime. The initial
    // hour and minute apply only when the state is first created, so a later selectedTime does not
    // move the picker.
    val state = rememberTimePickerState(
        initialHour = selectedTime.hour,
        initialMinute = selectedTime.minute,
        is24Hour = true
    )

    // A value of true means the clock dial. rememberSaveable keeps the chosen mode across
    // recreation, so isInputMode only sets the starting mode. The same Boolean is read by
    // TimeSelector and by the toggle button.
    val displayModeState = rememberSaveable { createDisplayModeState(isInputMode) }

    // Tapping outside or pressing back calls onDismiss. The dialog goes away only when the caller
    // stops composing it.
    BasicAlertDialog(
        onDismissRequest = onDismiss
    ) {
        TimePickerDialogContent(
            titleRes = titleRes,
            state = state,
            displayModeState = displayModeState,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            minTime = minTime,
            maxTime = maxTime
        )
    }
}

/**
 * Draws the dialog body on the surface color with extra-large rounded corners. Both footer actions
 * only invoke callbacks and never close the dialog themselves.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimePickerDialogContent(
    @StringRes titleRes: Int,
    state: TimePickerState,
    displayModeState: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onConfirm: (LocalTime) -> Unit,
    minTime: LocalTime,
    maxTime: LocalTime
) {
    Column(
        modifier = Modifier.background(
            color = MaterialTheme.colorScheme.surface,
            shape = MaterialTheme.shapes.extraLarge
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    MaterialTheme.spacing.u3
                ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // Reading the value here subscribes this composable to the mode, so a toggle recomposes it
        // and swaps between TimePicker and TimeInput on the same state.
        TimeSelector(isInputMode = readBooleanState(displayModeState), state = state)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.spacing.u1,
                    end = MaterialTheme.spacing.u3,
                    bottom = MaterialTheme.spacing.u2
                ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DisplayModeToggleButton(
                isInputMode = readBooleanState(displayModeState),
                onClick = {
                    toggleDisplayMode(displayModeState)
                }
            )
            // The weighted spacer pushes cancel and confirm to the end of the row and leaves the
            // toggle at the start.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.common_cancel),
                modifier = Modifier
                    .clickable {
                        // Cancel goes through the same onDismiss as an outside tap or back press,
                        // so the caller cannot tell these apart.
                        invokeCancel(onDismiss)
                    }
                    .padding(MaterialTheme.spacing.u1_5),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // derivedStateOf reads the picker's hour and minute, so readers recompose only when
            // the in-range result flips, not on every minute change. For example, with bounds
            // 00:00 to 23:00, moving from 22:10 to 22:45 changes nothing, while moving to 23:30
            // turns the result false.
            val isInRange = remember {
                derivedStateOf {
                    isTimeInRange(state, minTime, maxTime)
                }
            }
            val isEnabled = readEnabledState(isInRange)
            // Out of range, the confirm label is greyed and clickable(isEnabled) ignores taps, so
            // onConfirm never receives a time outside the bounds.
            val confirmColor = if (isEnabled) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                SmartAlertColor.black30
            }
            Text(
                text = stringResource(R.string.common_confirm),
                modifier = Modifier
                    .clickable(isEnabled) {
                        confirmSelectedTime(onConfirm, state)
                    }
                    .padding(MaterialTheme.spacing.u1_5),
                color = confirmColor,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Shows the clock dial TimePicker when isInputMode is true and the keyboard TimeInput otherwise,
 * both bound to the same state and colors. The colors start from the Material defaults, with the
 * dial, selector and time fields overridden by theme and SmartAlertColor values, and they are
 * rebuilt on each composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TimeSelector(
    isInputMode: Boolean,
    state: TimePickerState
) {
    val colors = TimePickerDefaults.colors().copy(
        clockDialColor = SmartAlertColor.urbanBlue10,
        timeSelectorSelectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        containerColor = MaterialTheme.colorScheme.surface,
        clockDialSelectedContentColor = MaterialTheme.colorScheme.surface,
        clockDialUnselectedContentColor = MaterialTheme.colorScheme.onSurface,
        timeSelectorUnselectedContainerColor = SmartAlertColor.urbanBlue10,
        timeSelectorSelectedContainerColor = SmartAlertColor.urbanBlue10,
        selectorColor = MaterialTheme.colorScheme.onSurfaceVariant,
        timeSelectorUnselectedContentColor = SmartAlertColor.urbanBlue70,
    )
    if (isInputMode) {
        TimePicker(state = state, colors = colors)
    } else {
        TimeInput(state = state, colors = colors)
    }
}


/**
 * The icon and its spoken label follow the current mode. While the dial shows, the keyboard icon
 * is used, and while keyboard input shows, the schedule icon is used, so the button depicts the
 * mode a tap switches to.
 */
@Composable
private fun DisplayModeToggleButton(
    isInputMode: Boolean,
    onClick: () -> Unit
) {
    val (iconRes, labelRes) = if (isInputMode) {
        R.drawable.ic_keyboard to R.string.time_input_accessibility
    } else {
        R.drawable.ic_schedule to R.string.time_picker_accessibility
    }
    IconButton(onClick = onClick) {
        DisplayModeToggleIcon(iconRes = iconRes, descriptionRes = labelRes)
    }
}

/**
 * Loads the drawable and its content description from resources and tints the icon with the same
 * color as the cancel label.
 */
@Composable
private fun DisplayModeToggleIcon(iconRes: Int, @StringRes descriptionRes: Int) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = stringResource(descriptionRes),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * Returns a plain MutableState of Boolean, which the default saver of rememberSaveable can store.
 */
private fun createDisplayModeState(initialMode: Boolean): androidx.compose.runtime.MutableState<Boolean> {
    return mutableStateOf(initialMode)
}

/**
 * Reading value during composition subscribes the caller to later writes.
 */
private fun readBooleanState(state: androidx.compose.runtime.MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBooleanState(
    state: androidx.compose.runtime.MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

/**
 * Writes the negation of the current value, so two taps return to the starting mode. The write
 * recomposes every reader of the state.
 */
private fun toggleDisplayMode(state: androidx.compose.runtime.MutableState<Boolean>) {
    writeBooleanState(state, !readBooleanState(state))
}

private fun invokeCancel(onDismiss: () -> Unit) {
    onDismiss()
}

/**
 * Builds a time with zero seconds from the picker and compares it inclusively with both bounds.
 * With bounds 08:00 and 18:00, both 08:00 and 18:00 pass and 18:01 fails. If minTime is after
 * maxTime, no time passes and confirm stays disabled. A minTime with seconds, such as 08:00:30,
 * rejects 08:00.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun isTimeInRange(
    state: TimePickerState,
    minTime: LocalTime,
    maxTime: LocalTime
): Boolean {
    val selectedTime = LocalTime(state.hour, state.minute)
    return selectedTime >= minTime && selectedTime <= maxTime
}

/**
 * Reading the derived value during composition makes the caller recompose only when the Boolean
 * changes.
 */
private fun readEnabledState(state: androidx.compose.runtime.State<Boolean>): Boolean {
    return state.value
}

/**
 * Reads hour and minute at the moment of the tap, so the callback gets the latest picker value
 * with seconds at zero. The dialog stays open until the caller reacts.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun confirmSelectedTime(onConfirm: (LocalTime) -> Unit, state: TimePickerState) {
    onConfirm(LocalTime(state.hour, state.minute))
}

// ---------------------------------------------------------------------------
// Previews
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Preview(
    name = "Input Mode",
    showBackground = true,
    group = "Time Picker",
)
/**
 * Previews TimeInput alone at 14:30 with its own color overrides, which differ from those used by
 * TimeSelector.
 */
@Composable
fun TimeInputPreview() {
    val timeInputPreviewContent: @Composable () -> Unit = {
        val state = rememberTimePickerState(initialHour = 14, initialMinute = 30, is24Hour = true)
        val colors = TimePickerDefaults.colors().copy(
            selectorColor = SmartAlertColor.urbanBlue10,
            timeSelectorSelectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            timeSelectorUnselectedContainerColor = MaterialTheme.colorScheme.surface,
            clockDialColor = MaterialTheme.colorScheme.surface,
            timeSelectorSelectedContainerColor = SmartAlertColor.urbanBlue10,
            timeSelectorUnselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        TimeInput(state = state, colors = colors)
    }
    RatpTheme(content = timeInputPreviewContent)
}

@Preview(
    name = "Time Picker Dialog",
    showBackground = true,
    group = "Time Picker",
)
/**
 * Previews the whole dialog at 14:30, starting on the clock dial, with an upper bound of 23:00, so
 * any later time shows a disabled confirm.
 */
@Composable
fun TimePickerDialogPreview() {
    val timeDialogPreviewContent: @Composable () -> Unit = {
        TimePickerDialog(
            selectedTime = LocalTime(14, 30),
            titleRes = R.string.time_picker_title_arrival,
            minTime = LocalTime(0, 0),
            maxTime = LocalTime(23, 0),
            onConfirm = {},
            onDismiss = {},
            isInputMode = true
        )
    }
    RatpTheme(content = timeDialogPreviewContent)
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview(
    name = "Picker Mode",
    showBackground = true,
    group = "Time Picker",
)
/**
 * Previews the clock dial alone at 09:00, using four of the six color overrides from the TimeInput
 * preview.
 */
@Composable
fun TimePickerPreview() {
    val timePickerPreviewContent: @Composable () -> Unit = {
        val state = rememberTimePickerState(initialHour = 9, initialMinute = 0, is24Hour = true)
        val colors = TimePickerDefaults.colors().copy(
            selectorColor = SmartAlertColor.urbanBlue10,
            timeSelectorSelectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            timeSelectorUnselectedContainerColor = MaterialTheme.colorScheme.surface,
            clockDialColor = MaterialTheme.colorScheme.surface,
        )
        TimePicker(state = state, colors = colors)
    }
    RatpTheme(content = timePickerPreviewContent)
}
