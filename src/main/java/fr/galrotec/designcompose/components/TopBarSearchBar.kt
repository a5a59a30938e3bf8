/*
 * Draws a full-width search field on a colored strip at the top of a screen, keeping its own text
 * state and reporting each edit to the caller. The text state is built once from initialText,
 * updated by typing and reset by a trailing clear button, which reports null where typing reports
 * the new string. One interaction source is shared by the text field and its Material decoration,
 * so focus drives both the decoration and the switch between the live editor and a one-line
 * ellipsized copy of the text. The keyboard's search key only hides the keyboard. A private
 * preview renders the bar inside the app theme.
 */
package fr.galrotec.designcompose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

/**
 * Generic TopBar SearchBar Components to display SearchBar on top of the screen.
 *
 * @param title Title for the SearchBar.
 * @param modifier [Modifier] to apply to this layout node.
 * @param textFieldModifier [Modifier] to applied to the SearchBarTextField.
 * @param enabled Whether the TopBarSearchBar is enabled.
 * @param onSearchTextChange Callback triggered when the field's text changes.
 * @param onClearClick Optional callback triggered when the search field is clicked.
 * @param initialText Optional text to pre-fill in the searchBar.
 */
@Composable
fun TopBarSearchBar(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    enabled: Boolean = true,
    onSearchTextChange: (String?) -> Unit = {},
    onClearClick: (() -> Unit)? = null,
    initialText: String? = null,
) {
    // Read once per composition from the composition local and may be null, so the search action
    // below calls hide through a safe call and does nothing when no controller is present.
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    // The outer box paints the full-width primaryContainer strip behind the field, while the inner
    // box below insets and rounds the field itself.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer)
    ) {
        // Clipping after the padding rounds the corners of the surface-colored field background to
        // the small shape, so the strip color shows around it on the start, end and bottom sides.
        Box(
            modifier = Modifier
                .padding(
                    start = MaterialTheme.spacing.u2,
                    end = MaterialTheme.spacing.u2,
                    bottom = MaterialTheme.spacing.u1_5 // We add a padding at the bottom because of the content being pushed to the top with a bigger height
                )
                .clip(MaterialTheme.shapes.small)
        ) {
            // Remembered without keys, so initialText is read only on the first composition and
            // later values passed by the caller are ignored. The cursor starts at the end of the
            // text: for initialText "gare" the selection is TextRange(4), and for null the text is
            // empty with the cursor at 0.
            var searchListState: TextFieldValue by remember {
                mutableStateOf(
                    TextFieldValue(
                        text = initialText.orEmpty(),
                        selection = TextRange(initialText?.length ?: 0)
                    )
                )
            }
            // The same source is passed to BasicTextField and to DecorationBox so the decoration
            // sees the same focus and press events. It is also read below to choose between the
            // editor and the ellipsized copy.
            val searchBarInteractionSource = remember { MutableInteractionSource() }
            // Typing first stores the new value locally and then forwards its text, so the
            // callback gets a non-null string, including "" after deleting the last character. Any
            // tap on the field also calls onClearClick when it is set. The Search IME action only
            // hides the keyboard and sends no separate event.
            BasicTextField(
                value = searchListState,
                onValueChange = {
                    searchListState = it
                    onSearchTextChange(it.text)
                },
                modifier = textFieldModifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .clickable { onClearClick?.invoke() },
                decorationBox = { innerTextField ->
                    TextFieldDefaults.DecorationBox(
                        value = searchListState.text,
                        innerTextField = {
                            Box(
                                modifier = Modifier,
                                contentAlignment = Alignment.TopStart
                            ) {
                                // An empty field always shows the real editor, so the decoration
                                // can draw the placeholder. A non-empty field shows the editor
                                // only while focused.
                                if (searchListState.text.isNotEmpty()) {
                                    // While unfocused, show the text on a single ellipsized line
                                    if (!searchBarInteractionSource.collectIsFocusedAsState().value) {
                                        // Shown instead of the editor while unfocused, so long
                                        // text ends with an ellipsis on one line rather than
                                        // scrolling horizontally. It uses the same style and color
                                        // as the editor's textStyle, so the swap does not change
                                        // how the text looks.
                                        Text(
                                            modifier = Modifier.fillMaxWidth(),
                                            text = searchListState.text,
                                            style = MaterialTheme.typography.bodyLarge.copy(
                                                color = MaterialTheme.colorScheme.onSurface
                                            ),
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                    } else {
                                        // While focused, the real editor is shown so the cursor
                                        // and selection work normally.
                                        innerTextField()
                                    }
                                } else {
                                    // The editor stays in place when the field is empty, whether
                                    // or not it has focus.
                                    innerTextField()
                                }
                            }
                        },
                        enabled = enabled,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = searchBarInteractionSource,
                        isError = false,
                        placeholder = {
                            Text(
                                text = stringResource(id = title),
                                style = MaterialTheme.typography.bodyLarge,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        },
                        shape = MaterialTheme.shapes.small,
                        colors =
                        TextFieldDefaults.colors(
                            focusedTextColor = MaterialTheme.colorScheme.onSecondary,
                            unfocusedTextColor = MaterialTheme.colorScheme.onSecondary,
                            // Transparent indicators so that no underline is drawn under the field
                            focusedIndicatorColor = SmartAlertColor.transparent,
                            unfocusedIndicatorColor = SmartAlertColor.transparent,
                            disabledIndicatorColor = SmartAlertColor.transparent,
                            focusedPlaceholderColor = SmartAlertColor.black60,
                            unfocusedPlaceholderColor = SmartAlertColor.black60,
                        ),
                        contentPadding = PaddingValues(0.dp),
                        leadingIcon = { /* no-op */ },
                        trailingIcon = {
                            if (enabled && searchListState.text.isNotEmpty()) {
                                // The button appears only when the bar is enabled and holds text.
                                // Pressing it replaces the state with an empty TextFieldValue,
                                // which also moves the cursor to 0, and reports null. A caller can
                                // therefore tell a clear (null) from deleting every character by
                                // hand ("").
                                IconButton(
                                    onClick = {
                                        searchListState = TextFieldValue()
                                        onSearchTextChange(null)
                                    },
                                    content = { Icon(Icons.Default.Close, null) }
                                )
                            }
                        },
                    )
                },
                enabled = enabled,
                readOnly = false,
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = MaterialTheme.colorScheme.onSurface
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        keyboardController?.hide()
                    }
                ),
                singleLine = true,
                maxLines = 1,
                minLines = 1,
                interactionSource = searchBarInteractionSource,
                visualTransformation = VisualTransformation.None,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.onSecondary),

                onTextLayout = {}
            )
        }
    }
}

/**
 * Design-time preview only. It is rendered once for each value supplied by BooleanProvider, which
 * shows the bar both enabled and disabled.
 */
@Composable
@Preview
private fun TopBarSearchBarPreview(
    @PreviewParameter(BooleanProvider::class) enabled: Boolean
) {
    // Wrapped in the app theme so the colors, typography, shapes and spacing that the bar reads
    // from MaterialTheme are available in the preview.
    RatpTheme {
        // No initial text is passed, so the preview shows the empty field with its placeholder and
        // without the clear button.
        TopBarSearchBar(title = R.string.ds_sample_title, enabled = enabled)
    }
}
