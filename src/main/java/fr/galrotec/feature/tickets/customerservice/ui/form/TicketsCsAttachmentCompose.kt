/*
 * Renders attachment file names as stacked coloured rows, each followed by a delete button. The
 * container composable maps each list position to a row and turns the row's parameterless delete
 * callback into one that reports that position. A single enabled flag controls every row's
 * background colour and every delete button.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

import fr.galrotec.feature.tickets.R

@Composable
fun AttachmentItem(
    fileName: String,
    enabled: Boolean,
    onDeleteAction: () -> Unit
) {
    // remember keeps one interaction source across recompositions, and collectIsPressedAsState
    // exposes its press state as Compose State that the colour choice below reads.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    // Dimmed when disabled, lighter while pressed
    val backgroundColor =
        if (!enabled) {
            R.color.idfm_blue_digital_50
        } else {
            if (pressed.value) {
                R.color.idfm_blue_digital_light
            } else {
                R.color.idfm_blue_digital
            }
        }
    Row(
        modifier =
            Modifier.background(
                color = colorResource(backgroundColor)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name all the width left after the button, so a long name wraps
        // instead of pushing the button out of the row.
        Text(
            modifier = Modifier
                .padding(
                    horizontal = MaterialTheme.spacing.xs,
                    vertical = MaterialTheme.spacing.xxs
                )
                .weight(1f),
            text = fileName,
            color = SmartAlertColor.white
        )
        // A tap calls onDeleteAction, and while enabled is false the button ignores clicks.
        IconButton(onClick = onDeleteAction, enabled = enabled) {
        }
    }
}

@Composable
fun AttachmentItemContainer(
    attachments: List<String>,
    enabled: Boolean,
    onDeleteAction: (Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row captures its own index, so tapping the second row calls onDeleteAction(1).
        // After a deletion, the caller's new list renumbers the rows on the next composition.
        attachments.forEachIndexed { index, s ->
            AttachmentItem(
                fileName = s,
                enabled = enabled,
                onDeleteAction = { onDeleteAction(index) }
            )
        }
    }
}

@Preview
@Composable
fun AttachmentItemContainerPreview() {
    // Three names render as three enabled rows, and the empty callback makes delete taps do
    // nothing in the preview.
    AttachmentItemContainer(
        attachments = listOf("receipt1.png", "receipt2.pdf", "3.pdf"),
        enabled = true,
        onDeleteAction = {}
    )
}
