/*
 * Shows a Material 3 date picker dialog whose confirm and cancel actions are small tertiary
 * RssButton components. The picker state is created once from the initial date and the
 * selectable-date rule, and the confirm button passes that state's current selection to the
 * caller. Closing the dialog is left to the caller through the two callbacks.
 */
package fr.galrotec.designcompose.components

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * Custom [DatePickerDialog].
 */
@Composable
fun DatePickerDialog(
    initialSelectedDateMillis: Long,
    selectableDates: SelectableDates,
    onConfirm: (Long?) -> Unit,
    onDismiss: () -> Unit,
) {
    // The state is remembered, so the initial date and the selectable rule are read on first
    // composition; later changes to these arguments do not reset the current selection.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDateMillis,
        selectableDates = selectableDates,
    )
    // This call resolves to the imported Material 3 dialog, because an explicit import outranks
    // the same-named function of this package.
    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.common_confirm),
                    ),
                    size = RssButtonSizeUiModel.SMALL,
                    theme = RssButtonThemeUiModel.TERTIARY,
                    onClick = {
                        onConfirm.invoke(datePickerState.selectedDateMillis)
                    },
                ),
            )
        },
        dismissButton = {
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.common_cancel),
                    ),
                    size = RssButtonSizeUiModel.SMALL,
                    theme = RssButtonThemeUiModel.TERTIARY,
                    onClick = onDismiss,
                ),
            )
        },
    ) {
        DatePicker(
            state = datePickerState,
        )
    }
}

@Preview(name = "Date Picker Dialog", group = "Date Picker", showBackground = true)
@Composable
fun DatePickerDialogPreview() {
    RatpTheme {
        // Opens on the current time with every day selectable and no-op callbacks, so the preview
        // needs no caller state.
        DatePickerDialog(
            initialSelectedDateMillis = System.currentTimeMillis(),
            selectableDates = object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long): Boolean = true
            },
            onConfirm = {},
            onDismiss = {},
        )
    }
}
