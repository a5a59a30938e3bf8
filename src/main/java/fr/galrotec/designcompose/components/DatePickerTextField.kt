/*
 * Shows a disabled, read-only outlined text field that opens a date picker dialog when tapped, and
 * writes the confirmed date back into the field. A transparent clickable box laid over the field
 * catches the taps and sets a remembered flag. That flag brings DatePickerDialog into the
 * composition. Confirming or dismissing clears the flag before calling the matching caller
 * callback. A preview renders the field inside RatpTheme with placeholder values.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.library.core.extension.toShortDate

@Composable
fun DatePickerTextField(
    textFieldLabel: String,
    initialDate: String,
    initialSelectedDateMillis: Long,
    dates: SelectableDates = DatePickerDefaults.AllDates,
    onDismissDialog: () -> Unit,
    onConfirmationClick: (selectedDateMillis: Long?) -> Unit
) {
    // Passed to the overlay's clickable so that its ripple and press state come from one source
    // that is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Seeded from initialDate only on first composition, because remember has no key. A later
    // initialDate does not replace it, so the text changes only through a confirmed non-null
    // selection.
    var text by remember { mutableStateOf(initialDate) }
    var openDatePicker by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
    ) {
        OutlinedTextField(
            modifier = Modifier
                .padding(MaterialTheme.spacing.u0_75)
                .fillMaxWidth(),
            enabled = false,
            readOnly = true,
            value = text,
            onValueChange = {},
            label = { Text(text = textFieldLabel) },
            trailingIcon = {
                Icon(imageVector = TrainSchedule, contentDescription = TrainSchedule.name)
            },
        )
        // Transparent overlay that catches clicks, since the disabled text field does not
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable(
                    onClick = { openDatePicker = true },
                    interactionSource = interactionSource,
                    indication = ripple()
                )
        )
        // Both dialog callbacks set the flag to false, so the dialog leaves the composition after
        // either outcome.
        if (openDatePicker) {
            // A null selection still reaches onConfirmationClick, but it leaves the shown text
            // unchanged; only a non-null value is converted with toShortDate.
            DatePickerDialog(
                initialSelectedDateMillis = initialSelectedDateMillis,
                selectableDates = dates,
                onConfirm = { selectedDate ->
                    openDatePicker = false
                    onConfirmationClick.invoke(selectedDate)
                    selectedDate?.run { text = toShortDate() }
                },
                onDismiss = {
                    openDatePicker = false
                    onDismissDialog.invoke()
                }
            )
        }
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
fun DatePickerTextFieldPreview() {
    RatpTheme {
        DatePickerTextField(
            textFieldLabel = "label",
            initialDate = "date",
            initialSelectedDateMillis = 0L,
            onDismissDialog = {},
            onConfirmationClick = {}
        )
    }
}
