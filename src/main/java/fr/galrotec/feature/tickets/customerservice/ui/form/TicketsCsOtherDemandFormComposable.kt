/*
 * Builds the customer-service "other request" ticket screen: a title, a card holding the form, and
 * a bottom card with the send button. All data arrives in an OtherDemandFormUiState.Form and each
 * user action leaves through a callback, so these composables keep no state of their own. The
 * isSending flag drives the whole screen: it disables the message and attachment inputs and swaps
 * the send button for a progress indicator. isSendBtnEnabled only matters while not sending. Two
 * previews render the form and the sending-state button.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.top
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.TicketsFormInputMessage
import fr.galrotec.feature.tickets.component.TicketsAddAttachmentsContainer
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsHeader
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsTitle
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.OtherDemandFormUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel

/**
 * Emits the title and two surfaces with no wrapping layout, so the caller's Column or list decides
 * how they stack. The top surface is clipped to a top-only rounded shape and the bottom one to
 * bottom-only corners. Placed one after the other, they read as a single card split by the
 * divider.
 */
@Composable
fun TicketCsOtherDemandContent(
    formUiState: OtherDemandFormUiState.Form,
    messageValueChanged: (String) -> Unit,
    onSendClick: () -> Unit,
    onAddAttachmentClicked: () -> Unit,
    onDeleteAttachmentClicked: (index: Int) -> Unit
) {
    TicketsCsTitle(stringResource(R.string.tickets_troubleshooting_other_request_title))

    Surface(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.u0_5)
            .wrapContentSize()
            .clip(MaterialTheme.shapes.extraSmall.top())
    ) {
        TicketCsOtherDemandForm(
            formUiState,
            messageValueChanged,
            onAddAttachmentClicked,
            onDeleteAttachmentClicked
        )
    }
    // Top corners are set to 0 so this surface joins the form surface above it without a visible
    // seam.
    Surface(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.u0_5)
            .wrapContentSize()
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 2.5.dp,
                    bottomStart = 2.5.dp
                )
            )
    ) {
        HorizontalDivider()

        // Both flags are passed separately because the button checks isSending first and ignores
        // isEnabled while a send is in progress.
        TicketCsSendBtn(
            onClick = onSendClick,
            isSending = formUiState.isSending,
            isEnabled = formUiState.isSendBtnEnabled
        )
    }
}

/**
 * Lays out the header, a label with the read-only email from the state, the message input and the
 * attachment container in one padded column. Inputs follow the state and callbacks given by
 * TicketCsOtherDemandContent or a preview.
 */
@Composable
fun TicketCsOtherDemandForm(
    formUiState: OtherDemandFormUiState.Form,
    messageValueChanged: (String) -> Unit,
    onAddAttachmentClicked: () -> Unit,
    onDeleteAttachmentClicked: (index: Int) -> Unit
) {
    // Brings spacing, typography and shapes into scope, so spacing.u3 and typography.bodySmall
    // resolve against the current theme without the MaterialTheme prefix.
    with(MaterialTheme) {
        Column(
            modifier = Modifier.padding(
                horizontal = spacing.u3,
                vertical = spacing.u2
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TicketsCsHeader(
                stringResource(R.string.tickets_troubleshooting_receipt_form_header),
                Modifier.padding(bottom = spacing.u2)
            )

            Text(
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.tickets_troubleshooting_form_mail),
                style = typography.bodySmall,
                color = SmartAlertColor.black50
            )

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = formUiState.email,
                style = typography.headlineMedium
            )

            TicketsFormInputMessage(
                stringResource(R.string.tickets_troubleshooting_form_your_message),
                enabled = !formUiState.isSending,
                inputValueChanged = messageValueChanged,
                modifier = Modifier.padding(top = spacing.u1)
            )

            // The subtitle gets 3 and 5 as its first two format arguments, then the supported
            // extensions. All file types' extension arrays are flattened into one list, each
            // prefixed with a dot and joined by " ; ". For example, types with ["jpg","jpeg"] and
            // ["pdf"] give ".jpg ; .jpeg ; .pdf".
            TicketsAddAttachmentsContainer(
                addAttachmentClicked = onAddAttachmentClicked,
                attachments = formUiState.attachments,
                enabled = !formUiState.isSending,
                onAttachmentDeleteAction = onDeleteAttachmentClicked,
                subtitle = stringResource(
                    id = R.string.tickets_troubleshooting_form_attachment_info,
                    3,
                    5,
                    TicketsCsFormViewModel.ATTACHMENTS_SUPPORTED_FILE_TYPES
                        .flatMap { it.extensions.asList() }
                        .joinToString(" ; ") { ".$it" }
                )
            )

        }
    }
}

/**
 * Renders only the form part, with the send button disabled, no attachments and not sending,
 * inside the app theme with an explicit Theme variant.
 */
@Preview
@Composable
fun TicketCsOtherDemandScreenPreview() {
    RatpTheme(Theme.IDFM) {
        TicketCsOtherDemandForm(
            OtherDemandFormUiState.Form(
                email = "contact@mail.example",
                isSendBtnEnabled = false,
                attachments = emptyList(),
                isSending = false,
            ),
            messageValueChanged = {},
            onAddAttachmentClicked = {},
            onDeleteAttachmentClicked = {}
        )
    }
}

/**
 * When isSending is true, onClick and isEnabled are not used at all and a centred progress
 * indicator fills the button's width. Otherwise it shows a text button with black content colour
 * whose clickability follows isEnabled.
 */
@Composable
fun TicketCsSendBtn(
    onClick: () -> Unit,
    isSending: Boolean,
    isEnabled: Boolean
) {
    if (isSending) {
        Box(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
            val content = ""
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = content,
                style = MaterialTheme.typography.headlineLarge,
                textAlign = TextAlign.Center
            )
        }
    } else {
        TextButton(
            onClick =
                onClick

            ,
            enabled = isEnabled,
            colors = ButtonDefaults.textButtonColors().copy(
                contentColor = SmartAlertColor.black
            ),
            contentPadding = PaddingValues(MaterialTheme.spacing.u3)
        ) {
            Text(
                text = stringResource(R.string.tickets_troubleshooting_form_send)
            )
        }
    }
}

/**
 * Uses isSending = true, so this preview shows the progress branch and not the text button.
 */
@Preview(showBackground = true)
@Composable
fun TicketCsSendBtnPreview() {
    RatpTheme {
        TicketCsSendBtn(
            onClick = {},
            isSending = true,
            isEnabled = true
        )
    }
}
