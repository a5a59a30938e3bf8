/*
 * Renders the save-contracts flow from a view model state flow by choosing one sub-screen per
 * state: loading, error, no card to save, contracts ready to save, or a saved summary. The three
 * sub-screens defined here follow the same pattern. Each pushes its action bar to the host top bar
 * when it enters composition and sends the system back press to that bar's action. Each reads only
 * resources and callbacks held in its state object, so any save, cancel or navigation work happens
 * in those callbacks and not in this code.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderTitle
import fr.galrotec.feature.tickets.component.TicketsContractsList
import fr.galrotec.feature.tickets.component.TicketsCsCardContainer
import fr.galrotec.feature.tickets.component.TicketsInformationCard
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsSubTitle
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsTitle
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsSaveContractsViewModel
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.StateFlow

@Composable
fun CsSaveContractsScreenContent(
    uiFlow: StateFlow<TicketsCsSaveContractsViewModel.UiState>,
    updateTopBar: (TopBarIconUiState) -> Unit,
    modifier: Modifier,
) {
    // Collection follows the lifecycle, so emissions are only observed while the owner is at least
    // started, and each new state recomposes this function.
    val uiState = uiFlow.collectAsStateWithLifecycle().value
    // The branch order sets priority when several fields are non-null: loading beats error, error
    // beats empty, empty beats saved, and saved beats contracts. For example, a state with both
    // loading and contracts set shows only the loading content. When every field is null, nothing
    // is drawn.
    when {
        uiState.loading != null -> {
            // The loading and error composables get the same top bar callback but no modifier,
            // unlike the three branches below.
            CsRestoreCardLoading(
                uiState = uiState.loading!!,
                updateTopBar = updateTopBar,
            )
        }

        uiState.error != null -> {
            CsRestoreCardError(
                uiState = uiState.error!!,
                updateTopBar = updateTopBar,
            )
        }

        uiState.empty != null -> {
            CsCardsNotFoundedSuccess(
                uiState = uiState.empty!!,
                updateTopBar = updateTopBar,
                modifier = modifier,
            )
        }

        uiState.backupSuccessfullySaved != null -> {
            CsCardSuccessfullySaved(
                uiState = uiState.backupSuccessfullySaved!!,
                updateTopBar = updateTopBar,
                modifier = modifier,
            )
        }

        uiState.contracts != null -> {
            CsCardsFoundedSuccess(
                uiState = uiState.contracts!!,
                updateTopBar = updateTopBar,
                modifier = modifier,
            )
        }
    }
}

@Composable
fun CsCardsNotFoundedSuccess(uiState: CsSaveRestoreCardUiState.Empty.Save, updateTopBar: (TopBarIconUiState) -> Unit, modifier: Modifier) {
    // With a Unit key the effect runs once per entry into composition, not on recomposition. If
    // this branch stays shown while its state object changes, the top bar keeps the first action
    // bar it was given.
    LaunchedEffect(Unit) { updateTopBar(uiState.actionBar) }
    // While this screen is composed, the back press runs the action bar's action instead of the
    // default back navigation, so the top bar icon and the system back button behave the same.
    BackHandler(onBack = { uiState.actionBar.action() })

    // This column does not scroll, unlike the other two sub-screens. Children are spaced by u2,
    // and the horizontal padding is u1 with no vertical padding.
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(
                vertical = 0.dp,
                horizontal = MaterialTheme.spacing.u1,
            ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        horizontalAlignment = Alignment.Start,
    ) {
        // Title
        TicketsCsTitle(
            title = stringResource(uiState.headerTitle),
        )
        // Card
        TicketsCsCardContainer(
            uiState.primaryButton,
            modifier = Modifier,
            informationContent = {
                Row(
                    modifier = Modifier.padding(
                        bottom = MaterialTheme.spacing.u2,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        MaterialTheme.spacing.u1,
                    ),
                ) {
                    // The image is decorative because it has no content description, so
                    // accessibility services skip it and read only the text beside it.
                    Image(
                        painter = painterResource(uiState.image),
                        contentDescription = null,
                    )

                    Text(
                        text = stringResource(uiState.description),
                        style = MaterialTheme.typography.headlineLarge,
                    )
                }
            },
        )

        // This adds to the u2 gap from spacedBy, so the space after the card is u2 plus u2.
        Spacer(Modifier.height(MaterialTheme.spacing.u2))
    }
}

@Composable
fun CsCardsFoundedSuccess(uiState: CsSaveRestoreCardUiState.Contracts.ToSaveUiState, updateTopBar: (TopBarIconUiState) -> Unit, modifier: Modifier) {
    LaunchedEffect(Unit) { updateTopBar(uiState.actionBar) }
    BackHandler(onBack = { uiState.actionBar.action() })
    // Padding is applied before verticalScroll, so the u1 inset stays outside the scrolling area.
    // A contract list longer than the screen scrolls together with the title and buttons.
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(
                vertical = 0.dp,
                horizontal = MaterialTheme.spacing.u1,
            ).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title
        TicketsCsTitle(
            title = stringResource(uiState.headerTitle),
        )

        // Sub Title
        Spacer(Modifier.height(MaterialTheme.spacing.u2))
        // The description resource is shown as a subtitle here, while the empty screen shows its
        // description inside the card.
        TicketsCsSubTitle(
            subtitle = stringResource(uiState.description),
        )

        Spacer(Modifier.height(MaterialTheme.spacing.u2))
        // Clipping and the shape both use extraSmall, so the header, divider and list are drawn
        // inside one block with the same rounded corners.
        Surface(
            shape = MaterialTheme.shapes.extraSmall,
            modifier = Modifier.clip(MaterialTheme.shapes.extraSmall),
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                TicketsContractsHeaderTitle(
                    title = stringResource(uiState.listHeader),
                )

                HorizontalDivider()

                // The list receives the state's data as is; this screen does no filtering or
                // sorting.
                TicketsContractsList(
                    uiState.data,
                )
            }
        }

        Spacer(Modifier.height(MaterialTheme.spacing.u4))
        // The label is passed as a resource reference to the button model rather than a resolved
        // string. The click only calls the saveClick callback from the state.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(uiState.saveLabel)),
                theme = RssButtonThemeUiModel.PRIMARY_IDFM,
                onClick = uiState.saveClick,
            ),
        )

        Spacer(Modifier.height(MaterialTheme.spacing.u1))
        // The cancel action calls cancelClick from the state. It is separate from the back
        // handler, which runs the action bar's action instead.
        TextButton(
            onClick = uiState.cancelClick,
            content = {
                Text(
                    stringResource(uiState.cancelLabel),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.headlineSmall,
                )
            },
        )

        Spacer(Modifier.height(MaterialTheme.spacing.u2))
    }
}

@Composable
fun CsCardSuccessfullySaved(uiState: CsSaveRestoreCardUiState.Summary.Saved, updateTopBar: (TopBarIconUiState) -> Unit, modifier: Modifier) {
    LaunchedEffect(Unit) { updateTopBar(uiState.actionBar) }
    BackHandler(onBack = { uiState.actionBar.action() })
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(
                vertical = 0.dp,
                horizontal = MaterialTheme.spacing.u1,
            ).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title
        Image(
            painter = painterResource(uiState.image),
            contentDescription = null,
            modifier = Modifier.padding(top = MaterialTheme.spacing.u4),
        )
        // The title is centred with u3 above and below, which sets the gap between the image and
        // the contract list card.
        Text(
            text = stringResource(uiState.title),
            modifier = Modifier.padding(
                vertical = MaterialTheme.spacing.u3,
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge,
        )

        // The card gets the saved data and the list header already resolved to a string, while the
        // other screens pass resource ids to their components.
        CsPhoneToRestoreContractsListCard(
            uiState.data,
            stringResource(uiState.listHeader),
        )

        Spacer(Modifier.height(MaterialTheme.spacing.u1))

        TicketsInformationCard(
            modifier = Modifier,
            iconRes = uiState.information.informationImg,
            title = stringResource(uiState.informationHeader),
            icon = {
                Column(
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(uiState.information.informationTitle),
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Spacer(Modifier.height(MaterialTheme.spacing.u1))
                    // Without arguments the plain string is used. Otherwise it is formatted with
                    // the string they name (a string resource id, as on the restore screen).
                    if (uiState.information.informationDescriptionArgs == null) {
                        Text(stringResource(uiState.information.informationDescription))
                    } else {
                        // This repeats the null check so the argument id can be used without an
                        // assertion. With an argument id present, that string is resolved first
                        // and passed as the only format argument of informationDescription.
                        uiState.information.informationDescriptionArgs?.let {
                            Text(stringResource(uiState.information.informationDescription, stringResource(it)))
                        }
                    }
                }
            },
        )

        // Content and click come from the state's primary button, but the theme is always
        // PRIMARY_IDFM whatever the state holds. The padding of u3 above and u4 below ends the
        // scrolling content.
        RssButton(
            uiModel = RssButtonUiModel(
                content = uiState.primaryButton.content,
                theme = RssButtonThemeUiModel.PRIMARY_IDFM,
                onClick = uiState.primaryButton.onClick,
            ),
            modifier = Modifier.padding(top = MaterialTheme.spacing.u3, bottom = MaterialTheme.spacing.u4),
        )
    }
}
