/*
 * Gives Compose previews of a walk step two fixed walk segments, a short walk and a longer one
 * with a different walking icon, each with distance and duration already formatted as display
 * text.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RoadmapWalkSegmentUiModelProvider implements PreviewParameterProvider<RoadmapStepUiModel.WalkSegment> {
    public static final int $stable = 8;

    /**
     * Both entries pass true for the same flag, so previews only cover that flag's true case.
     * Order sets the preview index: 0 for the 269 m segment and 1 for the 2.1 km one.
     */
    @NotNull
    private final Sequence<RoadmapStepUiModel.WalkSegment> walkSegments = SequencesKt.sequenceOf(new RoadmapStepUiModel.WalkSegment[]{new RoadmapStepUiModel.WalkSegment(R.drawable.design_ic_walk_trimmed, "269 m | 3 min", true, "content description"), new RoadmapStepUiModel.WalkSegment(R.drawable.design_ic_walk_trimmed_backpacker_fresh, "2.1 km | 40 min", true, "content description")});

    /**
     * Counts the sequence through the interface default, giving 2.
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
    public Sequence<RoadmapStepUiModel.WalkSegment> getValues() {
        return this.walkSegments;
    }
}
