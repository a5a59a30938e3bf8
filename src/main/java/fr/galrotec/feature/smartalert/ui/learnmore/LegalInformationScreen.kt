package fr.galrotec.feature.smartalert.ui.learnmore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.components.HorizontalPagerIndicator
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.AdvantageInfo
import fr.galrotec.feature.smartalert.ui.components.AdvantageInfoPage
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertLegalInformationViewModel
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertLegalInformationViewModel.UiAction
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertLegalInformationViewModel.UiState
import fr.galrotec.library.core.model.TextContent

import kotlinx.coroutines.launch

/**
 * Écran d'informations légales pour l'activation des SmartAlerts.
 *
 * ## Architecture :
 * L'état est collecté depuis le ViewModel via collectAsStateWithLifecycle.
 *
 * ## Actions :
 * - Bouton d'activation → envoi de `ActivateClick` puis appel de [onEnabledAlert]
 *   avec la valeur courante de `isShowCMP`
 * - Bouton « Plus tard » → envoi de `LaterClick` puis appel de [onFinish]
 *
 * @param model Le ViewModel de l'écran d'informations légales
 * @param onFinish Callback pour terminer le flux
 * @param onEnabledAlert Callback appelé lors de l'activation des SmartAlerts
 *
 * @see LegalInformationContent pour le contenu UI de l'écran
 * @see SmartAlertLegalInformationViewModel pour la gestion d'état
 */

@Composable
internal fun LegalInformationScreen(
    model: SmartAlertLegalInformationViewModel = hiltViewModel(),
    onFinish: () -> Unit,
    onEnabledAlert: (Boolean) -> Unit,
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // The activation lambda reads `model.uiState.value` at click time, after `ActivateClick` is
    // sent, rather than the `uiState` captured at composition. So `isShowCMP` includes any state
    // change that `sendAction` makes before it returns.
    LegalInformationContent(
        state = uiState,
        onEnabledAlert = { model.sendAction(UiAction.ActivateClick); onEnabledAlert(model.uiState.value.isShowCMP) },
        onFinish = { model.sendAction(UiAction.LaterClick); onFinish() },
    )
}

/**
 * Contenu UI de l'écran d'informations légales.
 *
 * Composable de présentation pure qui affiche :
 * - Un carrousel des avantages avec son indicateur de page
 * - Un bouton « Continuer » qui passe à la page suivante
 * - Sur la dernière page, les boutons d'activation et « Plus tard »
 *
 * ## État géré :
 * - `isAlertEnabled` : vrai lorsque la dernière page du carrousel est affichée
 *
 * @param state L'état UI contenant la liste des avantages à afficher
 * @param onEnabledAlert Callback appelé lors de l'activation des SmartAlerts
 * @param onFinish Callback appelé par le bouton « Plus tard »
 */
@Composable
internal fun LegalInformationContent(
    state: UiState,
    onEnabledAlert: () -> Unit,
    onFinish: () -> Unit,
) {
    // The page count is a lambda, so the pager picks up a new `advantageList` size on
    // recomposition without recreating its state.
    val pagerState = rememberPagerState { state.advantageList.size }
    val scope = rememberCoroutineScope()
    var isAlertEnabled by remember { mutableStateOf(false) }
    // This value is recomputed on every recomposition, so it always follows `currentPage` and
    // never keeps an earlier value. Reading `currentPage` here makes the screen recompose when the
    // page changes. With three advantages, the buttons switch when `currentPage` is 2. With an
    // empty list, the comparison is against -1, so it stays false.
    isAlertEnabled = pagerState.currentPage == state.advantageList.size - 1

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // `weight(1f)` lets the pager take only the height left over by the indicator and the
        // button area below it. Without the weight, `fillMaxSize` would push them off screen.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            pageSize = PageSize.Fill,
        ) { index ->
            val item = state.advantageList[index]
            AdvantageInfoPage(
                advantageInfo = item,
            )
        }
        HorizontalPagerIndicator(
            count = state.advantageList.size,
            selectedIndex = pagerState.currentPage,
            modifier = Modifier.padding(MaterialTheme.spacing.u2)
        )
        // This block and the next use opposite conditions, so exactly one button group is shown at
        // a time. The Continue button disappears on the last page.
        AnimatedVisibility(visible = !isAlertEnabled) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                RssButton(
                    uiModel = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.smartalert_btn_continue)
                        ),
                        onClick = {
                            scope.launch {
                                // `animateScrollToPage` suspends, so it runs in the
                                // composition-bound scope. If the screen leaves composition
                                // mid-animation, the scroll is cancelled.
                                pagerState.animateScrollToPage(
                                    page = pagerState.currentPage + 1
                                )
                            }
                        },
                    ),
                    modifier = Modifier.padding(
                        bottom = MaterialTheme.spacing.u4
                    )
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.spacing.u7)
                )
            }
        }
        AnimatedVisibility(visible = isAlertEnabled) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // `onEnabledAlert` is passed through unchanged. Any action sent to the ViewModel
                // happens in the caller's lambda.
                RssButton(
                    uiModel = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.smartalert_btn_enable_alerts)
                        ),
                        onClick = onEnabledAlert
                    )
                )

                RssButton(
                    modifier = Modifier.padding(
                        top = MaterialTheme.spacing.u2,
                        bottom = MaterialTheme.spacing.u3
                    ),
                    uiModel = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.smartalert_btn_later)
                        ),
                        theme = RssButtonThemeUiModel.TERTIARY,
                        onClick = onFinish
                    )
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
internal fun PreviewLegalInformationContent() {
    RatpTheme {
        // The preview has three advantages, so swiping to the third page shows the activation and
        // "Later" buttons.
        LegalInformationContent(
            state = UiState(
                advantageList = listOf(
                    AdvantageInfo(
                        title = R.string.smartalert_onboarding_title,
                        description = R.string.smartalert_onboarding_title,
                        image = R.drawable.ic_gift,
                    ),
                    AdvantageInfo(
                        title = R.string.smartalert_onboarding_title,
                        description = R.string.smartalert_onboarding_title,
                        image = R.drawable.ic_gift,
                    ),
                    AdvantageInfo(
                        title = R.string.smartalert_onboarding_title,
                        description = R.string.smartalert_onboarding_title,
                        image = R.drawable.ic_gift,
                    ),
                )
            ),
            onEnabledAlert = {},
            onFinish = {}
        )
    }
}
