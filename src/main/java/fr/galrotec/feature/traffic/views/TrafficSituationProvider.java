/*
 * Supplies a fixed set of traffic situation UI models to Compose previews, one preview per value.
 * The sequence is built once per provider instance from preview helper values. The count and
 * display names fall back to the interface defaults, which work from getValues.
 */
package fr.galrotec.feature.traffic.views;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.traffic.models.TrafficSituationUiModel;
import fr.galrotec.feature.traffic.ui.helpers.TrafficSituationPreviewHelperKt;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A preview parameter provider for the traffic situations.
 * Useful for previews to make sure everything is rendered as expected.
 */
@StabilityInferred(
        parameters = 0
)
public final class TrafficSituationProvider implements PreviewParameterProvider<TrafficSituationUiModel> {
    /**
     * Holds nine situations, from stopped with work down to not monitored; their order fixes the
     * preview index each one gets.
     */
    @NotNull
    private final Sequence<TrafficSituationUiModel> situations = SequencesKt.sequenceOf(new TrafficSituationUiModel[]{TrafficSituationPreviewHelperKt.getStoppedWithWork(), TrafficSituationPreviewHelperKt.getDisturbedWithWork(), TrafficSituationPreviewHelperKt.getLowDisturbedWithWork(), TrafficSituationPreviewHelperKt.getComingWork(), TrafficSituationPreviewHelperKt.getStopped(), TrafficSituationPreviewHelperKt.getDisturbed(), TrafficSituationPreviewHelperKt.getLowDisturbed(), TrafficSituationPreviewHelperKt.getNotDisturbed(), TrafficSituationPreviewHelperKt.getNotMonitored()});
    public static final int $stable = 8;

    /**
     * Delegates to the interface default, which counts the sequence, so adding a value above needs
     * no change here.
     */
    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int index) {
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    @Override
    @NotNull
    public Sequence<TrafficSituationUiModel> getValues() {
        return this.situations;
    }
}
