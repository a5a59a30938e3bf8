/*
 * Provides a single wheel segment for Compose previews of a roadmap step, with a fixed color, a
 * preformatted "1,8 km | 8 min" label and null for the last field.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RoadmapWheelSegmentUiModelProvider implements PreviewParameterProvider<RoadmapStepUiModel.WheelSegment> {
    public static final int $stable = 8;

    /**
     * Holds only one entry, so previews built on this provider render once. The color is a packed
     * long turned into a Compose Color.
     */
    @NotNull
    private final Sequence<RoadmapStepUiModel.WheelSegment> wheelSegments = SequencesKt.sequenceOf(new RoadmapStepUiModel.WheelSegment(ColorKt.Color(4278246656L), "1,8 km | 8 min", true, "content description", null));

    /**
     * Uses the interface default count of the one-element sequence, so 1.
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
    public Sequence<RoadmapStepUiModel.WheelSegment> getValues() {
        return this.wheelSegments;
    }
}
