/*
 * Holds fixed composable lambdas that draw ticket-form pieces with hard-coded sample data: a
 * delete-document icon, an attachments container, a message input and a locked field. Each lambda
 * ending in Preview stacks samples in a Column spaced by the theme's u3 spacing and wraps each
 * sample in the theme composable. The samples keep no state, and their callbacks ignore their
 * input, so tapping or typing changes nothing shown.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R

// Shared composable contents used by the tickets form component and its previews.
internal object ComposableSingletonsTicketsFormComponentKt {
    /**
     * The tint is always white whatever the theme, while the content description comes from a
     * string resource rather than a literal like the samples below.
     */
    internal val deleteDocumentIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_clear_small),
            contentDescription = stringResource(R.string.tickets_troubleshooting_form_delete_doc_btn_accessibility),
            tint = Color.White,
        )
    }

    /**
     * Uses the same three attachments as attachmentsContainer and differs only by passing
     * removed-warning text and showOpenSettingsIcon = false.
     */
    internal val attachmentsContainerWithWarning: @Composable () -> Unit = {
        val attachments = listOf("receipt1.png", "text2.pdf", "3.pdf")
        TicketsAddAttachmentsContainer(
            onGalleryClick = {},
            showAttachments = true,
            attachments = attachments,
            onAttachmentRemoved = { _: Int -> },
            attachmentsLestWarningText = "Maximum 3 documents, each with a maximum size of 5Mo in .pdf ; etc.",
            attachmentsRemovedWarningText = "blah blah blah",
            showOpenSettingsIcon = false,
        )
    }

    /**
     * Leaves the removed-warning text and settings-icon flag at the component's defaults, giving
     * the plain case to compare against the warning sample.
     */
    internal val attachmentsContainer: @Composable () -> Unit = {
        val attachments = listOf("receipt1.png", "text2.pdf", "3.pdf")
        TicketsAddAttachmentsContainer(
            onGalleryClick = {},
            showAttachments = true,
            attachments = attachments,
            onAttachmentRemoved = { _: Int -> },
            attachmentsLestWarningText = "Maximum 3 documents, each with a maximum size of 5Mo in .pdf ; etc.",
        )
    }

    internal val attachmentsContainerPreview: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3)) {
            // The first sample uses the theme wrapper's default and the second passes an explicit
            // Theme value, so one preview shows both themes.
            RatpTheme { attachmentsContainerWithWarning() }
            RatpTheme(Theme.IDFM) { attachmentsContainer() }
        }
    }

    /**
     * Differs from inputMessage only by optionalLabel, so the preview contrasts the field with and
     * without it.
     */
    internal val inputMessageWithOptionalLabel: @Composable () -> Unit = {
        TicketsFormInputMessage(
            label = "label",
            enabled = true,
            onValueChange = { _: String -> },
            modifier = Modifier,
            minLines = 8,
            maxLength = 500,
            placeholder = "placeholder",
            optionalLabel = "Your message *",
        )
    }

    internal val inputMessage: @Composable () -> Unit = {
        TicketsFormInputMessage(
            label = "label",
            enabled = true,
            onValueChange = { _: String -> },
            modifier = Modifier,
            minLines = 8,
            maxLength = 500,
            placeholder = "placeholder",
        )
    }

    internal val inputMessagePreview: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3)) {
            RatpTheme { inputMessageWithOptionalLabel() }
            RatpTheme(Theme.IDFM) { inputMessage() }
        }
    }

    /**
     * Arguments are positional, so they must stay in TicketsFormLockedField's parameter order:
     * label text first, then the locked value.
     */
    internal val lockedField: @Composable () -> Unit = {
        TicketsFormLockedField(
            "Facture concern\u00e9e *",
            "00123456789 - Mars 2026",
        )
    }

    /**
     * With one item in the Column, the spacing has no visible effect until another sample is
     * added.
     */
    internal val lockedFieldPreview: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3)) {
            RatpTheme { lockedField() }
        }
    }
}
