/*
 * Renders the restore-from-another-phone customer service screen from the view model's UiState
 * flow. It picks exactly one sub-screen from whichever state field is non-null first. Each
 * sub-screen gets the updateTopBar callback. The ones defined here push their actionBar into the
 * top bar once when they enter composition, and send the system back gesture to that actionBar's
 * action. The list screens show a title, an optional subtitle, one card per saved entry and a
 * trailing spacer, while the question screens pair a form question with a yes/no radio selection
 * and a confirm button.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BoldText
import fr.galrotec.designcompose.theme.IdfmRawColor
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.RadioButtonSingleSelection
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderSupportDetailedInformation
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderSupportInformation
import fr.galrotec.feature.tickets.component.TicketsContractsList
import fr.galrotec.feature.tickets.component.TicketsCsCardContainer
import fr.galrotec.feature.tickets.component.TicketsInformationCard
import fr.galrotec.feature.tickets.customerservice.model.RestoreCardsUiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsSubTitle
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsTitle
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsRestoreFromAnotherPhoneViewModel
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.StateFlow

/**
 * Adds a u2-high vertical gap; as an extension of LazyItemScope it can only be called from inside
 * an item block of a lazy list.
 */
@Composable
private fun LazyItemScope.buildSpacerItemFirst() {
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
}

/**
 * Produces the same u2-high gap as buildSpacerItemFirst, with the same LazyItemScope restriction.
 */
@Composable
private fun LazyItemScope.buildSpacerItemSecond() {
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
}

/**
 * Chooses the sub-screen from the current UiState. modifier reaches only the branches that take
 * one; loading, error, empty, information without a title, restored summary and blacklisted
 * summary are composed without it.
 */
@Composable
internal fun CsRestoreFromAnotherPhoneScreenContent(
    uiFlow: StateFlow<TicketsCsRestoreFromAnotherPhoneViewModel.UiState>,
    updateTopBar: (TopBarIconUiState) -> Unit,
    modifier: Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
    // recomposes this function on each new UiState; reading value here makes the whole when block
    // depend on it.
    val state = uiFlow.collectAsStateWithLifecycle().value
    // Branches are tested top to bottom and the first non-null field wins, so the order acts as a
    // precedence: with isLoading and savedCards both set, only the loading content shows.
    // Reordering them changes what is displayed whenever several fields are populated together.
    when {
        state.isLoading != null -> {
            CsRestoreCardLoading(state.isLoading, updateTopBar)
        }
        state.isError != null -> {
            CsRestoreCardError(state.isError, updateTopBar)
        }
        state.isEmpty != null -> {
            CsCardsNotFoundedSuccess(state.isEmpty, updateTopBar)
        }
        state.information != null -> {
            // A RestoreInformationUiState with a title goes to the answer-yes layout with icon and
            // headline; one with a null title falls back to CsRestoreCardInformation.
            if (state.information.title != null) {
                CsRestoreCardNotFoundedAnswerYes(modifier, state.information, updateTopBar)
            } else {
                CsRestoreCardInformation(state.information, updateTopBar)
            }
        }
        state.showQuestion != null -> {
            val question = state.showQuestion
            CsRestoreCardQuestion(modifier, question, updateTopBar)
        }
        state.showAnswerNo != null -> {
            val answerNo = state.showAnswerNo
            CsRestoreCardAnswerNo(modifier, answerNo, updateTopBar)
        }
        state.successRestoredCard != null -> {
            val successRestoredCard = state.successRestoredCard
            CsRestoreCardRestoredSummary(successRestoredCard, updateTopBar)
        }
        state.cardToRestore != null -> {
            CsPhoneToRestoreSuccess(state.cardToRestore, updateTopBar, modifier)
        }
        state.successBlacklistCard != null -> {
            val successBlacklistCard = state.successBlacklistCard
            CsRestoreCardBlacklistedSummary(successBlacklistCard, updateTopBar)
        }
        // Lowest precedence: the saved-cards list shows only when every field above is null, and
        // if savedCards is null too the else branch draws nothing.
        state.savedCards != null -> {
            CsCardsFromAnotherFoundedSuccess(state.savedCards, updateTopBar, modifier)
        }

        else -> {
            // No action
        }
    }
}

/**
 * Lists the cards saved on another phone. LaunchedEffect keyed on Unit runs once when this branch
 * enters composition, so a later UiState carrying a different actionBar does not reach the top bar
 * until the branch leaves and re-enters composition.
 */
@Composable
fun CsCardsFromAnotherFoundedSuccess(
    uiState: CsSaveRestoreCardUiState.Contracts.FromAnotherPhoneUiState,
    updateTopBar: (TopBarIconUiState) -> Unit,
    modifier: Modifier = Modifier,
) {
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }

    // While this is composed, the system back gesture is intercepted and runs the actionBar's
    // action instead of the default back navigation.
    BackHandler {
        uiState.actionBar.action.invoke()
    }
    // spacedBy(u2) inserts the gap only between consecutive items, not before the first or after
    // the last.
    LazyColumn(
        modifier = modifier
            .wrapContentSize()
            .padding(horizontal = MaterialTheme.spacing.u1),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2)
    ) {
        item {
            TicketsCsTitle(stringResource(uiState.headerTitle))
        }

        // The subtitle item exists only when headerDescription is non-null; it is handed to
        // TicketsCsSubTitle as is, with no stringResource lookup.
        uiState.headerDescription?.let {
            item {
                TicketsCsSubTitle(it)
            }
        }

        // A null or empty data list adds no card items; cards are addressed by index without keys,
        // so each one is identified by its position.
        uiState.data?.let {
            items(it.size) { i ->
                CsRestoreCardsCard(uiState = it[i])
            }
        }

        // This trailing spacer adds u2 on top of the u2 spacedBy gap, giving 2×u2 below the last
        // card.
        item {
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
        }
    }
}

/**
 * Shown when no card was found: title, an information card with the description, then a question
 * card whose radio options and button all come from uiState.question.
 */
@Composable
fun CsCardsNotFoundedSuccess(
    uiState: CsSaveRestoreCardUiState.Empty.RestoreFromAnother,
    updateTopBar: (TopBarIconUiState) -> Unit
) {
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }

    BackHandler {
        uiState.actionBar.action.invoke()
    }

    // No verticalArrangement here, so gaps come only from the information card's top padding and
    // the explicit spacer item.
    LazyColumn(
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = MaterialTheme.spacing.u1)
    ) {
        item {
            TicketsCsTitle(stringResource(uiState.headerTitle))
        }

        item {
            TicketsInformationCard(modifier = Modifier.padding(top = MaterialTheme.spacing.u2)) {
                Text(text = stringResource(uiState.description))
            }
        }

        item {
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
        }

        item {
            // Clicking runs question.buttonAction; nothing in this composable passes the chosen
            // radio option to it.
            TicketsCsCardContainer(
                modifier = Modifier.fillMaxWidth(),
                button = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(
                            uiState.question.buttonTitle
                        )
                    ),
                    onClick = uiState.question.buttonAction
                ),
                informationContent = {
                    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)) {
                        Text(text = stringResource(uiState.question.formQuestion))

                        // Options are passed yes first, then no, and RadioButtonSingleSelection
                        // receives them in that list order.
                        RadioButtonSingleSelection(
                            listOf(
                                uiState.question.yesClick,
                                uiState.question.noClick
                            )
                        )
                    }
                }
            )
        }
    }
}

/**
 * Layout for a yes answer: title, then a card whose header shows an optional icon and headline and
 * whose body shows the formatted description with bold fragments, ending with primaryButton.
 */
@Composable
fun CsRestoreCardNotFoundedAnswerYes(
    modifier: Modifier,
    uiState: CsSaveRestoreCardUiState.RestoreInformationUiState,
    updateTopBar: (TopBarIconUiState) -> Unit
) {
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }

    BackHandler {
        uiState.actionBar.action.invoke()
    }

    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(horizontal = MaterialTheme.spacing.u1)
    ) {
        TicketsCsTitle(stringResource(uiState.headerTitle))

        TicketsCsCardContainer(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
            button = uiState.primaryButton,
            header = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = true) { },
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
                ) {
                    // mergeDescendants on the row makes accessibility services read icon and title
                    // as one node; the icon has a null contentDescription so it is treated as
                    // decorative, and at 40dp aligned Top it lines up with the first line of a
                    // wrapped title.
                    uiState.icon?.let { iconId ->
                        Icon(
                            painter = painterResource(iconId),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.Top),
                            tint = IdfmRawColor.buttonPrimary
                        )
                    }

                    // Without a title only the icon would appear; the dispatcher above only routes
                    // states with a non-null title here.
                    uiState.title?.let { title ->
                        Text(
                            text = stringResource(title),
                            style = MaterialTheme.typography.headlineLarge
                        )
                    }
                }
            },
            informationContent = {
                if (uiState.descriptionArgs != null && uiState.boldElements.isNotEmpty()) {
                    // Drawn only when descriptionArgs is non-null and boldElements is non-empty,
                    // otherwise the body stays empty. descriptionArgs is itself a resource,
                    // resolved first and inserted as the format argument of description, so a
                    // description with one %1$s placeholder gets the resolved descriptionArgs text
                    // in its place.
                    BoldText(
                        text = stringResource(
                            uiState.description,
                            stringResource(uiState.descriptionArgs)
                        ),
                        boldTexts = uiState.boldElements,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        )
    }
}

/**
 * Asks the yes/no question: title, subtitle, then a card holding formQuestion, the radio selection
 * and a confirm button. Here headerDescription is a resource id resolved with stringResource.
 */
@Composable
fun CsRestoreCardQuestion(
    modifier: Modifier,
    uiState: CsSaveRestoreCardUiState.FromAnotherPhoneQuestion.Question,
    updateTopBar: (TopBarIconUiState) -> Unit
) {
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }
    BackHandler {
        uiState.actionBar.action.invoke()
    }
    // Title, subtitle and card are spaced u2 apart; inside the card the question and the radio
    // group are spaced u1 apart.
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(horizontal = MaterialTheme.spacing.u1),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2)
    ) {
        TicketsCsTitle(stringResource(uiState.headerTitle))

        TicketsCsSubTitle(stringResource(uiState.headerDescription))

        TicketsCsCardContainer(
            modifier = Modifier.fillMaxWidth(),
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(
                        uiState.buttonTitle
                    )
                ),
                onClick = uiState.buttonAction
            ),
            informationContent = {
                Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)) {
                    Text(text = stringResource(uiState.formQuestion))

                    // Same yes-then-no order as in CsCardsNotFoundedSuccess.
                    RadioButtonSingleSelection(
                        listOf(
                            uiState.yesClick,
                            uiState.noClick
                        )
                    )
                }
            }
        )
    }
}

/**
 * Shown after a no answer: title, description card, a centred primary button and a full-width text
 * button for the alternative action.
 */
@Composable
fun CsRestoreCardAnswerNo(
    modifier: Modifier,
    uiState: CsSaveRestoreCardUiState.FromAnotherPhoneQuestion.AnswerNo,
    updateTopBar: (TopBarIconUiState) -> Unit
) {
    LaunchedEffect(Unit) {
        updateTopBar(uiState.actionBar)
    }
    BackHandler {
        uiState.actionBar.action.invoke()
    }
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(horizontal = MaterialTheme.spacing.u1),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2)
    ) {
        TicketsCsTitle(stringResource(uiState.headerTitle))

        // clip and shape use the same extraSmall shape, so the card's content is cut to the
        // outline it draws.
        Card(
            modifier = Modifier.clip(MaterialTheme.shapes.extraSmall),
            shape = MaterialTheme.shapes.extraSmall
        ) {
            Surface {
                Text(
                    text = stringResource(uiState.description),
                    modifier = Modifier.padding(MaterialTheme.spacing.u2)
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.u1),
            contentAlignment = Alignment.Center
        ) {
            // The Box centres the PRIMARY_IDFM button across the full width without stretching it.
            RssButton(
                RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(
                            uiState.buttonTitle
                        )
                    ),
                    theme = RssButtonThemeUiModel.PRIMARY_IDFM,
                    onClick = uiState.buttonAction
                )
            )
        }

        // secondButtonAction runs on click; the label uses the onPrimary colour and centred text
        // across the full width.
        TextButton(
            onClick = uiState.secondButtonAction,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(uiState.secondButtonTitle),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}

/**
 * One card per saved entry: header, divider, contract list and a full-width action button.
 */
@Composable
fun CsRestoreCardsCard(uiState: RestoreCardsUiModel) {
    Card(
        modifier = Modifier.clip(MaterialTheme.shapes.extraSmall),
        shape = MaterialTheme.shapes.extraSmall
    ) {
        Surface {
            Column {
                // The let/run pair picks the detailed header when headerSideStatus is non-null and
                // the plain header otherwise; run would also execute if the let block returned
                // null, but a composable call returns Unit, so only one header is ever drawn.
                uiState.headerSideStatus?.let {
                    TicketsContractsHeaderSupportDetailedInformation(
                        title = uiState.headerTitle,
                        subTitle = uiState.headerSubTitle,
                        type = it
                    )
                } ?: run {
                    TicketsContractsHeaderSupportInformation(
                        title = uiState.headerTitle,
                        subTitle = uiState.headerSubTitle
                    )
                }

                HorizontalDivider()

                TicketsContractsList(uiState.contracts)

                // Size BIG and theme TERTIARY_IDFM are fixed here; only content, onClick, enabled
                // and loading are copied from sectionButton, so any size or theme it carries is
                // not used.
                RssButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = MaterialTheme.spacing.u1),
                    uiModel = RssButtonUiModel(
                        content = uiState.sectionButton.content,
                        size = RssButtonSizeUiModel.BIG,
                        theme = RssButtonThemeUiModel.TERTIARY_IDFM,
                        onClick = uiState.sectionButton.onClick,
                        enabled = uiState.sectionButton.enabled,
                        loading = uiState.sectionButton.loading
                    )
                )
            }
        }
    }
}
