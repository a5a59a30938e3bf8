/*
 * Pairs a single-line outlined text field with an optional slot below it that animates in and out.
 * The field's error colouring and the slot's visibility follow one flag, so the red field and the
 * slot always show together.
 */
package fr.galrotec.feature.tickets.component.text

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction

/**
 * An outlined text field with a slot below it ([content], e.g. an error notice) that unfolds
 * while [isErrorVisible] is true; the keyboard's Done action runs [onClick].
 */
@Composable
fun OutlinedTextFieldExpandableErrorContent(
    label: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    value: String = "",
    placeholder: String? = null,
    onClick: (() -> Unit)? = null,
    isErrorVisible: Boolean = false,
    content: (@Composable () -> Unit)? = null,
) {
    // Both conditions are required: isErrorVisible true with a null content gives false, so the
    // field stays uncoloured and nothing unfolds.
    val showContent = isErrorVisible && content != null
    Column(modifier = modifier) {
        // The field is controlled: it shows value and changes only when the caller passes the text
        // from onValueChange back in.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label) },
            placeholder = placeholder?.let { { Text(it) } },
            isError = showContent,
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onClick?.invoke() }),
        )
        AnimatedVisibility(visible = showContent) {
            // The safe call draws nothing if content becomes null while the slot is still folding
            // away.
            content?.invoke()
        }
    }
}
