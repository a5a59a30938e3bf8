/*
 * Holds one composable lambda in a singleton object, so a single instance is shared wherever it is
 * used. The lambda draws CreationLineSelectionContent from a fixed Success state built around
 * metroLineSelectionUiModel. It runs its body only when composer.shouldExecute allows it, and
 * otherwise skips its group. When it runs, it opens a trace section if tracing is active, builds
 * the state, gets or creates two remembered no-op callbacks, draws the content and closes the
 * trace section.
 */
package fr.galrotec.feature.traffic.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fr.galrotec.feature.traffic.models.LineSelectionSectionUiModel
import fr.galrotec.feature.traffic.ui.helpers.metroLineSelectionUiModel
import fr.galrotec.feature.traffic.viewmodel.CreationLineSelectionViewModel
import fr.galrotec.library.core.domain.models.BusinessMode

// Shared composable lambda showing the line selection content with metro preview data.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$CreationLineSelectionScreenKt` {
    /**
     * The key 699603151 is passed both to composableLambdaInstance and to traceEventStart, so the
     * lambda and its trace events carry the same identifier.
     */
    internal val `lambda$699603151`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            699603151,
            false,
            { composer: Composer, changed: Int ->
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The trace start is guarded by isTraceInProgress, and the matching
                    // traceEventEnd below is guarded the same way.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            699603151,
                            changed,
                            -1,
                            "fr.galrotec.feature.traffic.ui.ComposableSingletons\$CreationLineSelectionScreenKt.lambda\$699603151.<anonymous> (CreationLineSelectionScreen.kt:83)",
                        )
                    }
                    // The map has one entry: a section titled with BusinessMode.METRO's display
                    // name, mapped to metroLineSelectionUiModel. The state is built again on every
                    // run of the body and is not remembered.
                    val success =
                        CreationLineSelectionViewModel.LineSelectionUiState.Success(
                            groupedLineSelection =
                                mapOf(
                                    LineSelectionSectionUiModel(
                                        title = BusinessMode.METRO.getDisplayName(),
                                    ) to metroLineSelectionUiModel,
                                ),
                        )
                    // No-op callbacks are remembered so they keep their identity across recompositions.
                    var onQueryChange = composer.rememberedValue()
                    // On the first composition the slot holds the Composer.Empty sentinel, so a
                    // lambda is created and stored. Later passes read the stored instance back and
                    // skip this block.
                    if (onQueryChange === Composer.Empty) {
                        onQueryChange = { _: String -> }
                        composer.updateRememberedValue(onQueryChange)
                    }
                    var onBackClick = composer.rememberedValue()
                    // Uses the same sentinel check as onQueryChange. The two slots are read in a
                    // fixed order, and that order must stay stable between compositions.
                    if (onBackClick === Composer.Empty) {
                        onBackClick = {}
                        composer.updateRememberedValue(onBackClick)
                    }
                    // rememberedValue returns an untyped value, so both callbacks are cast back to
                    // their function types before they are passed on.
                    CreationLineSelectionContent(
                        success,
                        onQueryChange as (String) -> Unit,
                        onBackClick as () -> Unit,
                        composer,
                        432,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping keeps what the previous composition of this group emitted.
                    composer.skipToGroupEnd()
                }
            },
        ) as (Composer, Int) -> Unit
}
