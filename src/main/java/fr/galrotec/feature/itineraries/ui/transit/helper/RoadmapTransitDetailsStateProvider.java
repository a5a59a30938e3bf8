/*
 * Feeds Compose previews of the transit details screen with three states in a fixed order:
 * loading, error, then a success built in the constructor. The success describes a metro trip on
 * line "1" from Gare de Lyon to La Défense. Its next-stops section is itself still loading, so the
 * loaded layout can be checked without a next-stops result.
 */
package fr.galrotec.feature.itineraries.ui.transit.helper;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.feature.itineraries.viewmodel.RoadmapTransitDetailsViewModel;
import fr.galrotec.feature.transit.model.NextStopsViewUiModel;
import fr.galrotec.library.core.domain.models.BusinessMode;
import fr.galrotec.library.core.domain.models.Labels;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RoadmapTransitDetailsStateProvider implements PreviewParameterProvider<RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState> {
    public static final int $stable = 8;

    @NotNull
    private final Sequence<RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState> uiStates;

    /**
     * Uses the interface default, which counts the sequence, giving 3.
     */
    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    public RoadmapTransitDetailsStateProvider() {
        // The line icon points at an android_asset file URL with a second URL string beside it.
        // The two trailing constructor arguments are left null.
        RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Success success = new RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Success(new Labels("Gare de Lyon", "Content Description"), BusinessMode.METRO, new LineIconUiModel("1", "file:///android_asset/icons/LIG_IDFM_C01371.svg", "fake_icon_url", -16777216, -1, "Content Description", false), new Labels("La D\u00e9fense", "Content Description"), NextStopsViewUiModel.Loading.INSTANCE, null, null);
        // Order fixes the preview indexes: 0 is Loading, 1 is Error and 2 is Success. Loading and
        // Error are shared singleton instances.
        this.uiStates = SequencesKt.sequenceOf(new RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState[]{RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Loading.INSTANCE, RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Error.INSTANCE, success});
    }

    @Override
    @NotNull
    public Sequence<RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState> getValues() {
        return this.uiStates;
    }
}
