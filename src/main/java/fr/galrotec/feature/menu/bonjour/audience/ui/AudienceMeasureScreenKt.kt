/*
 * Shows a full-screen dialog where the user can see and switch audience measurement collection on
 * or off. AudienceMeasureScreen gets the view model, reads its opt-in flag as Compose state,
 * listens for its one-off UI events and turns each one into a snackbar. It then passes the flag,
 * the shared snackbar host state and a callback that forwards each UiAction to processAction into
 * AudienceMeasureContent. AudienceMeasureContent keeps no state of its own: the status text,
 * colour, option text and the button it shows all come from optedIn. A button press only sends an
 * action back, so the screen changes only when the view model publishes a new flag.
 */
package fr.galrotec.feature.menu.bonjour.audience.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.menu.bonjour.R
import fr.galrotec.feature.menu.bonjour.audience.vm.AudienceMeasurementViewModel
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun AudienceMeasureScreen(
    audienceMeasureViewModel: AudienceMeasurementViewModel = hiltViewModel(),
    onDismiss: () -> Unit,
) {
    // Remembered so the same host survives recomposition. The event collector below posts messages
    // to it, and the SnackbarHost inside the content draws them.
    val snackBarAppState = remember { SnackbarHostState() }
    // This scope belongs to the composition, so any snackbar launched in it is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // Both messages are resolved here, in composable context, because stringResource cannot be
    // called inside the coroutine below. The collector captures these already-resolved strings.
    val textMessageOptIn = stringResource(id = R.string.audience_measurement_message_collect_enabled)
    val textMessageOptOut = stringResource(id = R.string.audience_measurement_message_collect_disabled)
    // Collection runs only while the lifecycle is at least STARTED. Reading .value below makes
    // this composable recompose each time the flag changes.
    val userAudienceMeasureData = audienceMeasureViewModel.audienceData.collectAsStateWithLifecycle()

    // With a Unit key the effect starts once on entering composition, is not restarted by
    // recomposition, and is cancelled on leaving.
    LaunchedEffect(key1 = Unit) {
        // Each event type maps to one fixed message: OnToastOptInMessageDisplayed shows the
        // enabled text and OnToastOptOutMessageDisplayed shows the disabled text.
        audienceMeasureViewModel.uiEvent.collectLatest { event ->
            when (event) {
                is AudienceMeasurementViewModel.UiEvent.OnToastOptInMessageDisplayed -> {
                    // showSnackbar suspends until the snackbar is dismissed. Launching it in its
                    // own coroutine stops collectLatest from cancelling a message that is still
                    // visible when the next event arrives. The host state then shows pending
                    // messages one at a time.
                    scope.launch {
                        snackBarAppState.showSnackbar(textMessageOptIn)
                    }
                }
                is AudienceMeasurementViewModel.UiEvent.OnToastOptOutMessageDisplayed -> {
                    scope.launch {
                        snackBarAppState.showSnackbar(textMessageOptOut)
                    }
                }
            }
        }
    }

    // The view model never sees the flag going back to it; it only receives actions through
    // sendIntent, and processAction decides what happens next.
    AudienceMeasureContent(
        snackBarAppState = snackBarAppState,
        optedIn = userAudienceMeasureData.value,
        sendIntent = {
            audienceMeasureViewModel.processAction(it)
        },
        onDismiss = onDismiss,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudienceMeasureContent(
    optedIn: Boolean,
    snackBarAppState: SnackbarHostState,
    sendIntent: (AudienceMeasurementViewModel.UiAction) -> Unit,
    onDismiss: () -> Unit,
) {
    // Back press closes the dialog through onDismiss, but a tap outside it does not. Turning off
    // the platform default width lets fillMaxSize below cover the whole window.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The Box lets the SnackbarHost at the end sit on top of the column, anchored to the
        // bottom.
        Box(modifier = Modifier) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The clear icon calls the same onDismiss as the back press, so both ways of
                // closing behave alike.
                TopAppBar(
                    title = { ComposableSingletonsAudienceMeasureScreenKt.title() },
                    navigationIcon = {
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.design_ic_clear),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(MaterialTheme.spacing.u2)
                                .clickable { onDismiss() },
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(titleContentColor = MaterialTheme.colorScheme.onSurface),
                )

                // Padding is applied before verticalScroll, so it stays fixed around the scrolling
                // area while long information text scrolls inside it.
                Column(
                    modifier = Modifier
                        .padding(MaterialTheme.spacing.u2)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // These defaults describe the opted-out state and are replaced in the block
                    // below when optedIn is true.
                    var collectStatusString = stringResource(id = R.string.audience_measurement_text_opt_out)
                    var collectOptionString = stringResource(id = R.string.audience_measurement_option_enabled)
                    var collectStatusColor: Color = MaterialTheme.colorScheme.error

                    // Example: with optedIn true the status reads the opt-in text, the option line
                    // reads the disabled text and the colour is tertiaryContainer. With false, the
                    // defaults above remain: the opt-out text, the enabled text and the error
                    // colour.
                    if (optedIn) {
                        collectStatusString = stringResource(id = R.string.audience_measurement_text_opt_in)
                        collectOptionString = stringResource(id = R.string.audience_measurement_option_disabled)
                        collectStatusColor = MaterialTheme.colorScheme.tertiaryContainer
                    }

                    // The bold middle part is built from the opt-out text in both states. Only the
                    // status line and the option line further down follow optedIn.
                    val textFiedlAnnotated: AnnotatedString = buildAnnotatedString {
                        append(stringResource(id = R.string.audience_measurement_text_option) + " ")

                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(id = R.string.audience_measurement_text_opt_out) + " ")
                        }

                        append(stringResource(id = R.string.audience_measurement_text))
                    }

                    //Collect options title :
                    Text(
                        text = textFiedlAnnotated,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    //Informations :
                    Text(
                        text = stringResource(id = R.string.audience_measurement_important),
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    )

                    // Indented by spacing.u1 so the information text sits under the bold heading
                    // before it.
                    Text(
                        modifier = Modifier.padding(start = MaterialTheme.spacing.u1),
                        text = stringResource(id = R.string.audience_measurement_informations),
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    //Collect status :
                    Text(
                        modifier = Modifier
                            .background(
                                color = collectStatusColor.copy(alpha = 0.3f),
                                shape = RoundedCornerShape(MaterialTheme.spacing.u1)
                            )
                            .padding(horizontal = MaterialTheme.spacing.u1_5, vertical = MaterialTheme.spacing.u1),
                        text = buildAnnotatedString {
                            // The status label stays regular weight and is followed by the current
                            // status in bold. The background behind it is the chosen status colour
                            // at 30% alpha.
                            append(stringResource(id = R.string.audience_measurement_status) + " ")

                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(collectStatusString + " ")
                            }
                        },
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    //Collect option status :
                    Text(
                        text = collectOptionString,
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    //Opt-out button
                    if (optedIn) {
                        // Shown only when opted in, and sends OnChangeOptOut. remember keyed on
                        // sendIntent keeps the same click lambda across recompositions until a
                        // different callback is passed in.
                        RssButton(
                            uiModel = RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(
                                    text = TextContent.TextResource(R.string.audience_measurement_disable_collect_button)
                                ),
                                onClick = remember(sendIntent) {
                                    {
                                        sendIntent(AudienceMeasurementViewModel.UiAction.OnChangeOptOut)
                                    }
                                }
                            ),
                            Modifier.align(Alignment.CenterHorizontally)
                        )

                        //Opt-in button
                    } else {
                        // Shown only when not opted in, and sends OnChangeOptIn. It is the mirror
                        // of the branch above, with the same remember keying.
                        RssButton(
                            uiModel = RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(
                                    text = TextContent.TextResource(R.string.audience_measurement_enable_collect_button)
                                ),
                                onClick = remember(sendIntent) {
                                    {
                                        sendIntent(AudienceMeasurementViewModel.UiAction.OnChangeOptIn)
                                    }
                                }
                            ),
                            Modifier.align(Alignment.CenterHorizontally)
                        )
                    }
                }
            }

            // Placed last in the Box so it draws above the column. It displays whatever the event
            // collector in AudienceMeasureScreen posts to the shared snackBarAppState.
            SnackbarHost(
                hostState = snackBarAppState,
                modifier = Modifier.align(Alignment.BottomCenter),
                snackbar = { snackbarData ->
                    ComposableSingletonsAudienceMeasureScreenKt.snackbar(snackbarData)
                }
            )
        }
    }
}

//Previews :

@Preview(showBackground = true)
@Composable
fun AudienceMeasureContentPreview() {
    // Renders the opted-out state, which shows the error-tinted status and the opt-in button. It
    // uses a fresh SnackbarHostState and no-op callbacks, so taps in the preview do nothing.
    RatpTheme {
        AudienceMeasureContent(
            optedIn = false,
            snackBarAppState = SnackbarHostState(),
            sendIntent = { },
            onDismiss = { },
        )
    }
}
