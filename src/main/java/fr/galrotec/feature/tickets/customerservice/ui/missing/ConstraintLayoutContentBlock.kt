/*
 * Composes a purchase-history screen inside a ConstraintLayout scope: a full-size lazy list, a
 * primary button and a secondary button, each tied to one of three refs. Every composition resets
 * the scope and declares all constraints again. Once the pass is applied, it snapshots the scope's
 * container into a RawConstraintSet. The first snapshot is written straight into currentSet and
 * sentSet, and later ones go to the channel, so whoever reads the channel receives each rebuilt
 * set.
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
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.history.model.PurchaseHistoryUiState
import kotlinx.coroutines.channels.Channel

private class ConstraintLayoutContentBlock(
    private val contentChanged: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val currentSet: MutableState<RawConstraintSet?>,
    private val sentSet: MutableState<RawConstraintSet?>,
    private val modifier: Modifier,
    private val history: PurchaseHistoryUiState.CsHistory,
) {
    @Composable
    operator fun invoke() {
        contentChanged.value = Unit

        // Only an Unknown source is replaced, so a source already recorded by another path is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears what the previous pass declared, so createRefs below hands out refs in the same
        // order and the constraints are rebuilt from scratch on each composition.
        scope.reset()
        val visibilityState = remember {
            mutableStateOf<Any?>(null)
        }
        // The ref named next carries the primary button and button carries the secondary one, and
        // the primary is constrained relative to the secondary.
        val (list, next, button) = scope.createRefs()
        val boxModifier = scope.constrainAs(
            modifier,
            list,
            remember { ConstrainToParentBounds },
        ).fillMaxSize()
        LazyColumn(
            modifier = boxModifier,
            content = remember(history) {
                // Keyed on history, so a new list builder is made only when history changes;
                // visibilityState survives across passes and is shared with each builder.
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

        // The copy overrides only the theme and leaves the shared history object unchanged.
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
        SideEffect {
            // Cloning detaches the snapshot from the container, which the next reset and
            // constrainAs calls mutate again.
            val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // The first set is stored directly; later ones are pushed through the channel.
            if (currentSet.value != null && sentSet.value != null) {
                // trySend returns at once instead of suspending, since this runs inside a
                // non-suspending effect.
                channel.trySend(rawConstraintSet)
            } else {
                currentSet.value = rawConstraintSet
                sentSet.value = currentSet.value
            }
        }
    }
}
