/*
 * Composes the same list and two-button layout as the channel-based content block, but reports
 * changes in a different way. It records the scope's helpers hash before resetting, declares every
 * ref and constraint again, and compares the hash afterwards. Only when the hash differs does it
 * schedule onChanged as an effect, so the callback runs after the pass is applied rather than
 * during composition.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.history.model.PurchaseHistoryUiState

private class ConstraintLayoutSideEffectContent(
    private val contentChanged: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onChanged: () -> Unit,
    private val modifier: Modifier,
    private val history: PurchaseHistoryUiState.CsHistory,
) {
    @Composable
    operator fun invoke() {
        contentChanged.value = Unit
        // Taken before reset so the comparison below sees the previous pass's value.
        val contentHashCode = scope.helpersHashCode
        scope.reset()

        val visibilityState = remember {
            mutableStateOf<Any?>(null)
        }
        // The three refs come in a fixed order: next holds the primary button and button holds the
        // secondary one, which the primary is placed relative to.
        val (list, next, button) = scope.createRefs()
        val boxModifier = scope.constrainAs(
            modifier,
            list,
            remember { ConstrainToParentBounds },
        ).fillMaxSize()

        LazyColumn(
            modifier = boxModifier,
            content = remember(history) {
                // Recreated only when history changes; otherwise the same builder is reused.
                LazyColumnBuilder(visibilityState, history)
            },
        )
        val primaryUiModel = RssButtonUiModel(
            content = history.primaryButton.content,
            theme = RssButtonThemeUiModel.PRIMARY_IDFM,
            onClick = history.primaryButton.onClick,
            enabled = history.primaryButton.enabled,
        )
        val bottomModifier =
            scope.constrainAs(
                Modifier,
                next,
                remember(button) {
                    ConstrainBelowReference(button)
                },
            )
        RssButton(primaryUiModel, bottomModifier)
        TicketsCsMissingContractsSecondaryButton(
            uiState = history.secondaryButton.copy(
                theme = RssButtonThemeUiModel.TERTIARY_IDFM,
            ),
            modifier = scope.constrainAs(
                Modifier,
                button,
                remember { ConstrainToParentWidthBottom },
            ),
        )
        // Helpers changed during this pass: notify so the constraints get rebuilt.
        if (scope.helpersHashCode != contentHashCode) {
            // When the hash equals the captured value, no effect is registered this pass and
            // onChanged is not called.
            SideEffect(effect = onChanged)
        }
    }
}
