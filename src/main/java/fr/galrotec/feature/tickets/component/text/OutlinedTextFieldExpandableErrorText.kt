package fr.galrotec.feature.tickets.component.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The outlined text field whose unfolding slot holds a plain error text: the slot shows while
 * [errorText] is set. Written from its callers (the add-IBAN step and the previews beside
 * [OutlinedTextFieldExpandableErrorContent]).
 */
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
