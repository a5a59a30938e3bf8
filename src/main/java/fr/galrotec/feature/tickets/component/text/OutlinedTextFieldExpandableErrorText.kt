package fr.galrotec.feature.tickets.component.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Written from its callers (the text field previews and the add-IBAN step): the text field whose
// expandable error slot holds the given error text, shown only while there is one.

@Composable
fun OutlinedTextFieldExpandableErrorText(
    label: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    value: String = "",
    placeholder: String? = null,
    errorText: String? = null,
) {
    OutlinedTextFieldExpandableErrorContent(
        label = label,
        onValueChange = onValueChange,
        modifier = modifier,
        value = value,
        placeholder = placeholder,
        isErrorVisible = errorText != null,
        content = errorText?.let { text ->
            {
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
    )
}
