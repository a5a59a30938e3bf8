/*
 * Wraps a Material 3 outlined text field that keeps its own saveable copy of the text and seeds it
 * from the caller's initialText. Every edit updates that copy and reports it through
 * textValueChanged. When onDone is given, both the keyboard Done action and a hardware Enter
 * key-up report the current text and then call onDone, in that order.
 */
package fr.galrotec.feature.tickets.component.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme

@Composable
fun SimpleOutlinedTextField(
    label: String,
    initialText: String,
    textValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    onDone: (() -> Unit)? = null,
    isError: Boolean = false,
    singleLine: Boolean = false,
    placeholder: String? = null,
    containerColor: Color? = null,
    borderColor: Color? = null,
    supportingText: (@Composable () -> Unit)? = null
) {
    // Starts empty; the effect below fills it from initialText after the first composition, and
    // rememberSaveable keeps edits across configuration changes.
    var text by rememberSaveable { mutableStateOf("") }

    // Synchronisation avec le contexte parent
    LaunchedEffect(initialText) {
        // The effect runs when the field enters composition and again whenever initialText
        // changes, so a new value from the parent replaces any local edits unless it already
        // matches them.
        if (text != initialText) {
            text = initialText
        }
    }

    val background = containerColor ?: MaterialTheme.colorScheme.surfaceVariant
    // Alpha 0 hides the default unfocused border; only the unfocused border takes this colour, so
    // the focused border keeps the theme default.
    val outline = borderColor ?: MaterialTheme.colorScheme.outline.copy(alpha = 0f)

    val textFieldColor = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = background,
        unfocusedContainerColor = background,
        disabledContainerColor = background,
        unfocusedBorderColor = outline,

        )

    // Done is requested only when there is an onDone handler; otherwise the keyboard shows its
    // default action.
    val keyboard = if (onDone != null) KeyboardOptions.Default.copy(
        imeAction = ImeAction.Done
    ) else KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text, imeAction = ImeAction.Default)

    val keyboardAction = if (onDone != null) KeyboardActions(
        onDone = {
            textValueChanged(text)
            onDone()
        }
    ) else KeyboardActions()

    OutlinedTextField(
        value = text,
        onValueChange = { newInput ->
            text = newInput
            textValueChanged(text)
        },
        modifier = modifier
            .fillMaxWidth()
            .onKeyEvent { keyEvent ->
            if (onDone != null && keyEvent.type == KeyEventType.KeyUp && keyEvent.key == Key.Enter) { // Detects Enter key press
                // Reports the text before onDone, so the callback sees the latest value.
                textValueChanged(text)
                onDone()
                // Returning true consumes the Enter key-up.
                true
            } else {
                // Other keys, or any key when onDone is null, are left unconsumed.
                false
            }
        },
        label = { Text(label) },
        placeholder = {
            if (placeholder != null) {
                // With a null placeholder the slot still exists but draws nothing.
                Text(
                    text = placeholder,
                    color = MaterialTheme.colorScheme.outline
                )
            }
        },
        supportingText = supportingText,
        isError = isError,
        keyboardOptions = keyboard,
        keyboardActions = keyboardAction,
        singleLine = singleLine,
        colors = textFieldColor
    )
}

/**
 * Shows the field inside the app theme with an empty label value and a no-op callback.
 */
@Preview(showBackground = true)
@Composable
private fun SimpleOutlinedTextFieldPreview() {
    RatpTheme {
        SimpleOutlinedTextField(
            label = "Label",
            initialText = "",
            textValueChanged = {}
        )
    }
}
