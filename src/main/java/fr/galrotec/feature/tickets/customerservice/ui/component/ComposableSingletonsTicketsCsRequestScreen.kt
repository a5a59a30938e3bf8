/*
 * Builds a request screen through the same chain of lambdas. The scaffold lambda supplies a
 * back-style top bar and a content lambda. The content lambda renders CsRequestScreen with fixed
 * screen and card title resources, a text-only button, and requestScreenDescriptionLambda in its
 * description slot. All callbacks are empty, and nothing here holds state.
 */
package fr.galrotec.feature.tickets.customerservice.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.library.core.model.TextContent

@Composable
private fun scaffoldContent() {
    // The referenced lambdas are read only at call time, so it does not matter that they are
    // declared further down.
    Scaffold(topBar = requestScreenTopBarLambda, content = requestScreenContentLambda)
}

internal val requestScreenScaffoldLambda: @Composable () -> Unit = { scaffoldContent() }

@Composable
private fun topBarContent() {
    TicketsTopBar(
        theme = Theme.IDFM,
        titleRes = R.string.tickets_assistance_title,
        navigationState = TopBarIconUiState.Back(action = { }),
    )
}

internal val requestScreenTopBarLambda: @Composable () -> Unit = { topBarContent() }

@Composable
private fun descriptionContent() {
    // Uses bodySmall, whereas the introduction screen's description Text takes the default style.
    Text(
        text = stringResource(id = R.string.tickets_cs_missing_contracts_section_description),
        style = MaterialTheme.typography.bodySmall,
    )
}

internal val requestScreenDescriptionLambda: @Composable () -> Unit = { descriptionContent() }

@Composable
private fun paddedContent(paddingValues: PaddingValues) {
    // Unlike the radio-button variant, this state has no selection and passes no enabled argument.
    // Only the Scaffold padding is applied, with no extra bottom spacing.
    CsRequestScreen(
        uiState = CsRequestUiState(
            screenTitleResId = R.string.tickets_cs_missing_contracts_section_header,
            cardTitleResId = R.string.tickets_cs_missing_contracts_section_title,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_cs_missing_contracts_section_btn),
                ),
                onClick = { },
            ),
        ),
        modifier = Modifier
            .padding(paddingValues),
        descriptionContent = requestScreenDescriptionLambda,
    )
}

/**
 * Receives Scaffold's inner padding as it and forwards it to paddedContent.
 */
internal val requestScreenContentLambda: @Composable (PaddingValues) -> Unit = { paddedContent(it) }
