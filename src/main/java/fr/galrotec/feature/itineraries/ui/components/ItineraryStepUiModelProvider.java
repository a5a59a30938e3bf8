/*
 * Feeds the shared step list to Compose previews one element at a time, giving eight single-step
 * previews that run from walks through vehicles to public transport.
 */
package fr.galrotec.feature.itineraries.ui.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.model.ItineraryStepUiModel;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 0
)
public final class ItineraryStepUiModelProvider implements PreviewParameterProvider<ItineraryStepUiModel> {
    public static final int $stable = 8;
    @NotNull
    private final Sequence<ItineraryStepUiModel> steps;

    @NotNull
    public Sequence<ItineraryStepUiModel> getValues() {
        return this.steps;
    }

    public ItineraryStepUiModelProvider() {
        this.steps = CollectionsKt.asSequence(PreviewProvidersKt.itinerarySteps);
    }
}
