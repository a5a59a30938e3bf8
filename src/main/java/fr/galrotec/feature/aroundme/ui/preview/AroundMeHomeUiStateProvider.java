/*
 * Supplies Compose previews of the around-me home screen with three view-model states, all without
 * an advertising banner. Its success case reuses the shared menu fixture, so that preview changes
 * whenever the fixture changes.
 */
package fr.galrotec.feature.aroundme.ui.preview;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType;
import fr.galrotec.feature.aroundme.ui.model.AroundMeMenuUiState;
import fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AroundMeHomeUiStateProvider implements PreviewParameterProvider<AroundMeHomeViewModel.AroundMeHomeUiState> {

    public static final int $stable = 0;

    /**
     * Delegates to the interface default, which counts the values sequence, so the count always
     * follows getValues.
     */
    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Nullable
    @Override
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    /**
     * The states come in order: loading, then an error holding ServiceUnavailable, then success
     * holding the shared menu. Preview tools show them in this order.
     */
    @NotNull
    @Override
    public Sequence<AroundMeHomeViewModel.AroundMeHomeUiState> getValues() {
        // No advertising banner in these previews
        return SequencesKt.sequenceOf(
                new AroundMeHomeViewModel.AroundMeHomeUiState(null, AroundMeMenuUiState.Loading.INSTANCE),
                new AroundMeHomeViewModel.AroundMeHomeUiState(null, new AroundMeMenuUiState.Error(AroundMeErrorType.ServiceUnavailable.INSTANCE)),
                new AroundMeHomeViewModel.AroundMeHomeUiState(null, new AroundMeMenuUiState.Success(AroundMeHomeUiStateProviderKt.menu))
        );
    }
}
