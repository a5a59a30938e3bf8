/*
 * Builds a full introduction screen from top-level composable lambdas that refer to one another.
 * scaffoldLambda calls Scaffold with topBarLambda and contentLambda. contentLambda passes
 * Scaffold's inner padding to CsIntroductionScreen. descriptionLambda fills that screen's
 * description slot. Every text comes from string resources, and the back action and the primary
 * button click do nothing.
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
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.library.core.model.TextContent

@Composable
private fun scaffoldContent() {
    // The declaration order of the vals doesn't matter. topBarLambda and contentLambda are read
    // only when this body runs, and by then all of this file's top-level vals are initialized.
    Scaffold(topBar = topBarLambda, content = contentLambda)
}

internal val scaffoldLambda: @Composable () -> Unit = { scaffoldContent() }

@Composable
private fun topBarContent() {
    TicketsTopBar(
        theme = Theme.IDFM,
        titleRes = R.string.tickets_assistance_title,
        navigationState = TopBarIconUiState.Back(action = { }),
    )
}

internal val topBarLambda: @Composable () -> Unit = { topBarContent() }

@Composable
private fun descriptionContent() {
    Text(text = stringResource(id = R.string.tickets_cs_missing_contracts_section_description))
}

internal val descriptionLambda: @Composable () -> Unit = { descriptionContent() }

@Composable
private fun paddedContent(paddingValues: PaddingValues) {
    // Padding stacks. First the Scaffold's inner padding keeps the content clear of the top bar,
    // then MaterialTheme.spacing.u2 is added at the bottom. For example, with a bottom inset of 0,
    // the bottom padding is just u2.
    CsIntroductionScreen(
        state = CsIntroductionUiState(
            headerResId = R.string.tickets_cs_missing_contracts_section_header,
            titleResId = R.string.tickets_cs_missing_contracts_section_title,
            primaryButton = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_cs_missing_contracts_section_btn),
                ),
                onClick = { },
            ),
        ),
        modifier = Modifier
            .padding(paddingValues)
            .padding(bottom = MaterialTheme.spacing.u2),
        descriptionContent = descriptionLambda,
    )
}

/**
 * Typed with a PaddingValues parameter because Scaffold's content slot supplies its inner padding,
 * which arrives here as it.
 */
internal val contentLambda: @Composable (PaddingValues) -> Unit = { paddedContent(it) }
