/*
 * Unlike the single-step provider, this yields exactly one value, the whole shared step list, so a
 * preview can render the full sequence of steps together.
 */
package fr.galrotec.feature.itineraries.ui.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.model.ItineraryStepUiModel;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 0
)
public final class ItineraryStepsUiModelProvider implements PreviewParameterProvider<List<ItineraryStepUiModel>> {
    public static final int $stable = 8;
    @NotNull
    private final Sequence<List<ItineraryStepUiModel>> stepLists;

    @NotNull
    public Sequence<List<ItineraryStepUiModel>> getValues() {
        return this.stepLists;
    }

    public ItineraryStepsUiModelProvider() {
        // Add more lists to this array to get more previews of complete itineraries.
        this.stepLists = SequencesKt.sequenceOf(new List[]{PreviewProvidersKt.itinerarySteps});
    }
}
