/*
 * Wires a top bar and a padded body through Scaffold like the other screens here. The body is
 * CsRequestScreen with a radio-button section whose selection lives in local state. paddedContent
 * remembers the chosen option and passes it down as selectedOption. The section writes back
 * through onRadioSelected. The continue button's enabled flag reads that same state, so picking an
 * option enables the button.
 */
package fr.galrotec.feature.tickets.customerservice.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.galrotec.designcompose.model.RadioButtonResIdUiModel
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.library.core.model.TextContent
import kotlin.collections.listOf

@Composable
private fun scaffoldContent() {
    Scaffold(topBar = radioButtonCardTopBarLambda, content = radioButtonCardContentLambda)
}

/**
 * These vals carry a prefix because internal top-level vals share one package namespace with the
 * sibling files and must have distinct names. The private functions are file-scoped, so their
 * names can repeat.
 */
internal val radioButtonCardScaffoldLambda: @Composable () -> Unit = { scaffoldContent() }

@Composable
private fun topBarContent() {
    TicketsTopBar(
        theme = Theme.IDFM,
        titleRes = R.string.tickets_assistance_title,
        navigationState = TopBarIconUiState.Back(onClick = { }),
    )
}

internal val radioButtonCardTopBarLambda: @Composable () -> Unit = { topBarContent() }

@Composable
private fun descriptionContent() {
    Text(
        text = stringResource(id = R.string.tickets_missing_contracts_description),
        style = MaterialTheme.typography.bodySmall,
    )
}

internal val radioButtonCardDescriptionLambda: @Composable () -> Unit = { descriptionContent() }

@Composable
private fun paddedContent(paddingValues: PaddingValues) {
    // Starts at null, meaning nothing is selected. remember keeps the value across recompositions
    // of paddedContent, and because it is MutableState, writing it recomposes everything that read
    // it. It is not kept across configuration changes.
    val selected = remember { mutableStateOf<RadioButtonResIdUiModel?>(null) }
    // CsRequestUiState is rebuilt on each recomposition, so enabled follows the selection.
    // Initially the value is null and enabled is false. After onRadioSelected stores an option,
    // the value is non-null and enabled becomes true.
    CsRequestScreen(
        uiState = CsRequestUiState(
            title = R.string.tickets_cs_missing_contracts_section_header,
            subtitle = R.string.tickets_cs_missing_contracts_section_title,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    textContent = TextContent.TextResource(R.string.common_continue),
                ),
                onClick = { },
                enabled = selected.value != null,
            ),
        ),
        modifier = Modifier
            .padding(paddingValues),
        contentSection = {
            CsRequestRadioButtonSection(
                selectedOption = selected.value,
                onRadioSelected = { selected.value = it },
                options = listOf(
                    RadioButtonResIdUiModel(
                        "",
                        text = R.string.tickets_missing_contracts_description,
                        onCLick = { },
                    ),
                    RadioButtonResIdUiModel(
                        "",
                        text = R.string.tickets_missing_contracts_description,
                        onCLick = { },
                    ),
                ),
                sectionDescription = radioButtonCardDescriptionLambda,
            )
        },
    )
}

/**
 * Scaffold invokes this with its inner padding, which paddedContent applies as the screen's only
 * padding.
 */
internal val radioButtonCardContentLambda: @Composable (PaddingValues) -> Unit = { paddedContent(it) }
