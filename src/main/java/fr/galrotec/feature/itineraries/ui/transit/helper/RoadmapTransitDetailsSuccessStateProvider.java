/*
 * Supplies only the success state of transit details, for previews of components that take a
 * Success directly rather than the full UI state. Its single value repeats, field for field, the
 * one built by RoadmapTransitDetailsStateProvider. A change to either preview trip should be made
 * in both so the previews stay consistent.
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
public final class RoadmapTransitDetailsSuccessStateProvider implements PreviewParameterProvider<RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Success> {
    public static final int $stable = 8;

    /**
     * Next stops stay in their Loading state and the two final fields are null, so the preview
     * shows header and line data with no next-stop result.
     */
    @NotNull
    private final Sequence<RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Success> successStates = SequencesKt.sequenceOf(new RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Success(new Labels("Gare de Lyon", "Content Description"), BusinessMode.METRO, new LineIconUiModel("1", "file:///android_asset/icons/LIG_IDFM_C01371.svg", "fake_icon_url", -16777216, -1, "Content Description", false), new Labels("La D\u00e9fense", "Content Description"), NextStopsViewUiModel.Loading.INSTANCE, null, null));

    /**
     * Uses the default count of this one-element sequence, which is 1.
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

    @Override
    @NotNull
    public Sequence<RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Success> getValues() {
        return this.successStates;
    }
}
