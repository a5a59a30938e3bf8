package fr.galrotec.feature.tickets.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.darken
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent

/**
 * Add attachments container
 * It allows to add documents and supports multiple items.
 *
 * @param addAttachmentClicked Represents the add attachment button click attached action
 * @param enabled Represents the enabled state of add button and the list of attached items
 * @param maxAttachments Max attachments this container allows to process
 * @param attachments List of strings of the files attached
 * @param onAttachmentDeleteAction Represents the delete attached item items (1 in each item line) click attached action
 * @param subtitle Represents the subtitle text displayed under the container
 * @param error Represents the error text displayed if any
 * @param isIdfm Indicates if the context is idfm specific
 * */
@Composable
fun TicketsAddAttachmentsContainer(
    addAttachmentClicked: () -> Unit,
    enabled: Boolean = true,
    maxAttachments: Int = 3,
    attachments: List<String> = emptyList(),
    onAttachmentDeleteAction: (Int) -> Unit,
    subtitle: String? = null,
    error: String? = null,
    isIdfm: Boolean = true,
) {
    Column {
        val rssButtonUiModel = RssButtonUiModel(
            content = RssButtonContentUiModel.TextAndIcon(
                text = TextContent.TextResource(R.string.tickets_troubleshooting_form_attach_doc_btn),
                icon = RssButtonIconUiModel(
                    R.drawable.ic_paper_clip,
                    gravity = IconGravityUiModel.START
                )
            ),
            size = RssButtonSizeUiModel.BIG,
            theme = if (isIdfm)
                RssButtonThemeUiModel.TERTIARY_IDFM
            else
                RssButtonThemeUiModel.TERTIARY,
            onClick = addAttachmentClicked,
            enabled = enabled && attachments.size < maxAttachments
        )

        RssButton(uiModel = rssButtonUiModel)

        AnimatedVisibility(
            visible = error != null,
            modifier = Modifier.padding(top = MaterialTheme.spacing.u0_5)
        ) {
            // The null check is still needed here because this content can be recomposed while the
            // exit animation runs, and error is null by then.
            error?.let {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = MaterialTheme.spacing.u1_5
                        ),
                    text = it,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u0_5))

        TicketsFormAttachmentItems(
            attachments,
            enabled,
            onAttachmentDeleteAction,
            isIdfm
        )

        subtitle?.let {
            Text(
                it,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@Composable
private fun TicketsFormAttachmentItems(
    attachments: List<String>,
    enabled: Boolean,
    onAttachmentDeleteAction: (Int) -> Unit,
    isIdfm: Boolean,
) {
    Column {
        // The index passed to the delete callback is the item's position in `attachments` as
        // composed. The caller must resolve it against that same list.
        attachments.forEachIndexed { index, attachmentItem ->
            TicketsFormAttachmentItem(
                isIdfm,
                attachmentItem,
                enabled,
                onClick = {
                    onAttachmentDeleteAction(index)
                }
            )
        }
        // Vertical padding on an empty Spacer adds the value above and below, so the gap is twice
        // spacing.u1.
        Spacer(modifier = Modifier.padding(vertical = MaterialTheme.spacing.u1))
    }
}


@Composable
private fun TicketsFormAttachmentItem(
    isIdfm: Boolean,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The disabled colour takes precedence over the pressed colour. The non-IDFM variants derive
    // from colorScheme.primary: it is darkened by half when disabled and made half transparent
    // when pressed.
    val colorBg = if (!enabled) {
        if (isIdfm) colorResource(R.color.idfm_blue_digital_50) else darken(MaterialTheme.colorScheme.primary, 0.5f)
    } else if (isPressed) {
        if (isIdfm) colorResource(R.color.idfm_blue_digital_light) else MaterialTheme.colorScheme.primary.copy(alpha = 0.5f)
    } else {
        if (isIdfm) colorResource(R.color.idfm_blue_digital) else MaterialTheme.colorScheme.primary
    }
    Row(
        modifier = Modifier.background(colorBg),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text,
            modifier = Modifier
                .padding(
                    horizontal = MaterialTheme.spacing.u1,
                    vertical = MaterialTheme.spacing.u0_75
                )
                .weight(1f),
            color = Color.White,
        )
        // Deletion is blocked when the container is disabled, matching the disabled background.
        IconButton(
            onClick = onClick,
            enabled = enabled
        ) {
            Icon(
                painterResource(R.drawable.ic_close),
                contentDescription = "",
                tint = Color.White
            )
        }
    }
}


/**
 * Input Message field
 * It allows to input text displayed in 8 lines by default.
 * A counter is displayed at the bottom on the right.
 *
 * @param label Represents the input text field label
 * @param enabled Represents the enabled state of this input text field
 * @param inputValueChanged Represents the input text field user input text action
 * @param value Represents the value of this input text field. Setting this value allows to control the state of the input
 * @param maxLines Minimum number of lines this input text field is displayed in
 * @param maxLength Maximum number of characters this input text field allows
 * @param supportingText Represents the placeholder text displayed in this input text field
 * @param title Represents the input text field title
 * */
@Composable
fun TicketsFormInputMessage(
    label: String,
    enabled: Boolean,
    inputValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    value: String = "",
    maxLines: Int = 8,
    maxLength: Int = 500,
    supportingText: String? = null,
    title: String? = null,
) {
    // Local state starts empty and is saved across configuration changes and process recreation.
    // On the first frame the field therefore shows an empty string until the effect below copies
    // `value` in.
    var state by rememberSaveable { mutableStateOf("") }

    // This is keyed on `value`, so the parent's value only overwrites what the user typed when the
    // parent passes a different value. If the parent keeps passing the same value, typing is not
    // reset. The inequality check skips a redundant write when the local text already matches.
    LaunchedEffect(value) {
        if (state != value) {
            state = value
        }
    }

    Column {
        title?.let {
            Text(
                it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.spacing.u1_5,
                        end = MaterialTheme.spacing.u1_5,
                        bottom = MaterialTheme.spacing.u1
                    ),
                style = MaterialTheme.typography.bodyLarge
            )
        }

        OutlinedTextField(
            value = state,
            onValueChange = {
                state = it.take(maxLength)
                inputValueChanged(state)
            },
            modifier = modifier.fillMaxWidth(1f),
            label = {
                Text(label)
            },
            placeholder = {
                supportingText?.let { Text(it) }
            },
            enabled = enabled,
            supportingText = {
                Text(
                    "${if (state.length < maxLength) state.length else maxLength}/${maxLength}",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.End
                )
            },
            minLines = maxLines,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0f),
            )
        )
    }
}

/**
 * Locked field
 * It allows to display a deactivated text field displaying the text "fieldText". It is titled with the text with "title".
 *
 * @param title Represents the locked text field title
 * @param fieldText Represents the content of the locked fields
 * */
@Composable
fun TicketsFormLockedField(title: String, fieldText: String) {
    Column {
        Text(
            title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.spacing.u1_5,
                    end = MaterialTheme.spacing.u1_5,
                    bottom = MaterialTheme.spacing.u1_5
                ),
            style = MaterialTheme.typography.bodyLarge
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f),
                    shape = MaterialTheme.shapes.small
                )
                .padding(MaterialTheme.spacing.u1_5),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                fieldText,
                color = MaterialTheme.colorScheme.onBackground
            )
            // The weighted spacer pushes the lock icon to the end of the row whatever the length
            // of fieldText.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(
                    MaterialTheme.sizing.u3,
                ),
                imageVector = Icons.Outlined.Lock,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

// The previews' sample count: three lines, three attachments.
private val defaultSize = 1..3

/**
 * A default Tickets Input message
 * */
@Preview(showBackground = true)
@Composable
private fun TicketsFormInputMessagePreview() {
    Surface {
        TicketsFormInputMessage(
            title = "My title",
            label = "Input message",
            enabled = true,
            maxLength = 300,
            inputValueChanged = {},
            value = defaultSize.map { "Input message例" }.joinToString("\n")
        )
    }
}

/**
 * A default Tickets add attachments container
 * */
@Preview(showBackground = true)
@Composable
fun AttachmentItemContainerPreview() {
    Surface {
        TicketsAddAttachmentsContainer(
            addAttachmentClicked = {},
            enabled = true,
            attachments = defaultSize.map {
                "File$it.jpg"
            },
            maxAttachments = 3,
            onAttachmentDeleteAction = {},
            subtitle = "Add at maximum 3 attachments.",
            error = "Too many attachments",
            isIdfm = false
        )
    }
}

/**
 * A default Tickets Locked field
 * */
@Preview(showBackground = true)
@Composable
private fun TicketsFormLockedFieldPreview() {
    Surface {
        TicketsFormLockedField(
            title = "My locked field",
            fieldText = "Field text"
        )
    }
}
