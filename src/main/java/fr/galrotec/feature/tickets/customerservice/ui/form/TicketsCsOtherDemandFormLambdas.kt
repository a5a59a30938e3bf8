/*
 * Renders the other-demand ticket form with fixed sample values and empty callbacks.
 * scaffoldContent puts topBarContent in the Scaffold's top bar and hands the Scaffold's inner
 * padding to formContent, which lays out the form in a scrollable column. sendButtonLabel and
 * sendButtons render the send button's label and the send button in fixed states. No state is
 * shared, and every click handler here does nothing.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.OtherDemandFormUiState

@Composable
internal fun formContent(paddingValues: PaddingValues) {
    // Only the top inset from the Scaffold padding is used; the sides use the theme's u1 spacing,
    // and no bottom padding is applied. verticalScroll comes after padding, so scrolling happens
    // inside the padded bounds.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = MaterialTheme.spacing.u1,
                top = paddingValues.calculateTopPadding(),
                end = MaterialTheme.spacing.u1
            )
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The form state is built from positional literals, so its meaning follows the parameter
        // order of OtherDemandFormUiState.Form; reordering that constructor silently changes what
        // this shows.
        TicketCsOtherDemandContent(
            formUiState = OtherDemandFormUiState.Form(
                "user@mail.example",
                true,
                listOf("photo.png"),
                false,
                null
            ),
            messageValueChanged = {},
            onSendClick = {},
            onAddAttachmentClicked = {},
            onDeleteAttachmentClicked = {}
        )
    }
}

/**
 * The Back icon's handler is empty, so tapping it does nothing.
 */
@Composable
internal fun topBarContent() = TicketsTopBar(
    theme = Theme.IDFM,
    titleRes = R.string.tickets_troubleshooting_form_title,
    navigationState = TopBarIconUiState.Back(onClick = {})
)

@Composable
internal fun scaffoldContent() {
    // The padding passed to the content lambda reserves room for the top bar, which formContent
    // applies as its top padding.
    Scaffold(
        topBar = { topBarContent() },
        content = { formContent(it) }
    )
}

/**
 * The RowScope receiver limits calls to Row-scoped slots such as button content. fillMaxWidth plus
 * centered text keeps the label centered across the whole row.
 */
@Composable
internal fun RowScope.sendButtonLabel() = Text(
    text = stringResource(R.string.tickets_troubleshooting_form_send_btn),
    modifier = Modifier.fillMaxWidth(),
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.headlineLarge
)

@Composable
internal fun sendButtons() = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Covers three states in order: disabled, enabled, sending.
    TicketCsSendBtn(
        isEnabled = false,
        isSending = false,
        onClick = {}
    )
    TicketCsSendBtn(
        isEnabled = true,
        isSending = false,
        onClick = {}
    )
    // isEnabled is false here, so the sending state is shown with the button disabled.
    TicketCsSendBtn(
        isEnabled = false,
        isSending = true,
        onClick = {}
    )
}
