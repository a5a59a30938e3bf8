/*
 * Renders the form for resending a ticket invoice by email: a centered heading, then a rounded
 * card holding an email field, an optional error notice, a divider and a validate button. The
 * screen keeps no state of its own and draws everything from the Data state it receives. Text
 * edits and the clear action call lambdas carried inside that state, while the validate press goes
 * through sendIntent as UserValidate. A preview renders the form with an empty address.
 */
package fr.galrotec.feature.tickets.history.ui.invoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.MessageNoticeCard
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryInvoiceViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * Draws only the Data case of the UI state, so the caller must pick this screen once data is
 * available. The given modifier applies to the outer column only; every inner element builds its
 * own modifier chain.
 */
@Composable
internal fun TicketsHistoryInvoiceScreen(
    state: TicketsHistoryInvoiceViewModel.UiState.Data,
    sendIntent: (TicketsHistoryInvoiceViewModel.UiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The bottom padding of u5 is larger than the u2 used on the other sides, which sets the
        // heading apart from the card below it.
        Text(
            text = stringResource(id = R.string.tickets_history_resend_invoice_by_email_description),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier
                .padding(
                    top = MaterialTheme.spacing.u2,
                    start = MaterialTheme.spacing.u2,
                    end = MaterialTheme.spacing.u2,
                    bottom = MaterialTheme.spacing.u5
                )
                .fillMaxWidth()
        )
        // Padding comes before clip in the chain, so the 4 dp rounded corners apply to the inset
        // area and not to the full width.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2)
                .clip(RoundedCornerShape(4.dp))
        ) {
            Column {
                // The field is controlled: it shows state.email and reports each edit through
                // state.onEmailChange, so typed text appears only once the state holder emits a
                // new Data with the updated email. All four indicator colors are transparent,
                // which removes the underline, and the container stays black04 whether the field
                // is focused, unfocused, disabled or in error.
                TextField(
                    value = state.email,
                    onValueChange = state.onEmailChange,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done
                    ),
                    label = { Text(text = stringResource(R.string.tickets_history_resend_invoice_email)) },
                    trailingIcon = {
                        val onResetEmail = state.onResetEmail
                        if (onResetEmail != null) {
                            IconButton(
                                onClick = onResetEmail,
                                content = {
                                    Icon(
                                        painter = painterResource(id = fr.galrotec.feature.tickets.R.drawable.fourre_tout_ic_clear),
                                        contentDescription = stringResource(R.string.common_clear)
                                    )
                                }
                            )
                        }
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedContainerColor = SmartAlertColor.black04,
                        unfocusedContainerColor = SmartAlertColor.black04,
                        disabledContainerColor = SmartAlertColor.black04,
                        errorContainerColor = SmartAlertColor.black04,
                        focusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        unfocusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        cursorColor = MaterialTheme.colorScheme.primary,
                        focusedTextColor = MaterialTheme.colorScheme.onSurface,
                        unfocusedTextColor = MaterialTheme.colorScheme.onSurface
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.spacing.u2)
                )
                // Copied into a local for the same smart-cast reason as the reset lambda. When it
                // is null, no notice card is drawn and the divider follows the text field
                // directly. The card has no top padding because the text field above already pads
                // its bottom by u2.
                val errorMessage = state.errorMessage
                if (errorMessage != null) {
                    MessageNoticeCard(
                        errorMessage,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.spacing.u2,
                                end = MaterialTheme.spacing.u2,
                                bottom = MaterialTheme.spacing.u2
                            )
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                )
                // Whether the button is enabled follows state.isValid, and its spinner follows
                // state.isLoading. A click only emits UserValidate, and the view model reacts to
                // that action using the email it already holds.
                RssButton(
                    uiModel = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.common_validate),
                        ),
                        theme = RssButtonThemeUiModel.TERTIARY,
                        enabled = state.isValid,
                        onClick = {
                            sendIntent(TicketsHistoryInvoiceViewModel.UiAction.UserValidate)
                        },
                        loading = state.isLoading
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = MaterialTheme.spacing.u2)
                )
            }
        }
    }
}

/**
 * Shows the initial look of the form: the email is empty and isValid is false, so the validate
 * button is disabled. Because onResetEmail is a non-null no-op lambda, the clear icon appears even
 * though the field is empty.
 */
@Preview
@Composable
private fun TicketsHistoryInvoiceScreenPreview() {
    // Wraps the screen in the app theme so the typography, color scheme and spacing it reads from
    // MaterialTheme are provided.
    RatpTheme {
        TicketsHistoryInvoiceScreen(
            state = TicketsHistoryInvoiceViewModel.UiState.Data(
                isLoading = false,
                email = "",
                errorMessage = null,
                onEmailChange = {},
                isValid = false,
                onResetEmail = {}
            ),
            sendIntent = {}
        )
    }
}
