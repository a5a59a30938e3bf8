/*
 * Supplies two perturbation entries for previews, built in the constructor. The first pairs the
 * critical drawable and "Trafic interrompu" with the high traffic color and true. The second pairs
 * the warning drawable and "Trafic perturbé" with the medium color and false. Both pass null as
 * the last argument, and getValues returns the sequence.
 */
package fr.galrotec.feature.itineraries.ui.result.helper;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.theme.TrafficSituationColor;
import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.PerturbationUiModel;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RouteDetailsPerturbationProvider implements PreviewParameterProvider<PerturbationUiModel> {
    public static final int $stable = 8;
    @NotNull
    private final Sequence<PerturbationUiModel> perturbations;

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    public RouteDetailsPerturbationProvider() {
        Integer valueOf = Integer.valueOf((int) R.drawable.ic_perturbation_critical);
        // Both colors are read from this one TrafficSituationColor reference, and the drawable ids
        // are boxed as Integer before being passed in.
        TrafficSituationColor trafficSituationColor = TrafficSituationColor.INSTANCE;
        this.perturbations = SequencesKt.sequenceOf(new PerturbationUiModel(valueOf, "Trafic interrompu", trafficSituationColor.getHigh_0d7_KjU(), true, null), new PerturbationUiModel(Integer.valueOf((int) R.drawable.ic_perturbation_warning), "Trafic perturbé", trafficSituationColor.getMedium_0d7_KjU(), false, null));
    }

    @Override
    @NotNull
    public Sequence<PerturbationUiModel> getValues() {
        return this.perturbations;
    }
}
