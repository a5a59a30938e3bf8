/*
 * Supplies Compose preview data for the roadmap screen as a fixed sequence of two UI states:
 * loading first, then a filled-in success, so a preview that uses this provider renders once per
 * state. The constructor builds the success state from the first header model of
 * RoadmapHeaderUiModelProvider and every step of RoadmapStepUiModelProvider. It adds hand-written
 * disruption, traffic, cost and eco-comparison values.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.components.TrafficSituationCardUiModel;
import fr.galrotec.designcompose.theme.TrafficSituationColor;
import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.DisruptionLineUiModel;
import fr.galrotec.feature.itineraries.model.RoadmapEcoComparatorUiModel;
import fr.galrotec.feature.itineraries.model.RoadmapItineraryCostUiModel;
import fr.galrotec.feature.itineraries.model.RouteDisruptionsUiModel;
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel;
import fr.galrotec.library.core.model.TextContent;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RoadmapUiStateProvider implements PreviewParameterProvider<RoadmapViewModel.RoadmapUiState> {
    public static final int $stable = 8;

    /**
     * Built once per provider instance and backed by an array, so each call to getValues can
     * iterate it again without rebuilding the states.
     */
    @NotNull
    private final Sequence<RoadmapViewModel.RoadmapUiState> uiStates;

    /**
     * Delegates to the interface default, which counts the values sequence, giving 2 here.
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

    public RoadmapUiStateProvider() {
        TextContent.TextResource textResource = new TextContent.TextResource(R.string.disruptions_label, null, 2, null);
        TrafficSituationColor trafficSituationColor = TrafficSituationColor.INSTANCE;
        // Only the first header model is taken, while all step models are listed. The disruption
        // block holds three lines with warning, critical and warning icons. The traffic card uses
        // the low faded color while the disruptions use the high faded one.
        RoadmapViewModel.RoadmapUiState.Success success = new RoadmapViewModel.RoadmapUiState.Success(SequencesKt.first(new RoadmapHeaderUiModelProvider().getValues()), new RouteDisruptionsUiModel(textResource, CollectionsKt.listOf(new DisruptionLineUiModel[]{new DisruptionLineUiModel(RoadmapPreviewProvidersKt.previewIcon, Integer.valueOf(R.drawable.ic_perturbation_warning_outline)), new DisruptionLineUiModel(RoadmapPreviewProvidersKt.previewIcon, Integer.valueOf(R.drawable.ic_perturbation_critical_outline)), new DisruptionLineUiModel(RoadmapPreviewProvidersKt.previewIcon, Integer.valueOf(R.drawable.ic_perturbation_warning_outline))}), 2, Color.box_impl(trafficSituationColor.getHighFaded_0d7_KjU()), null), new TrafficSituationCardUiModel(R.drawable.ic_perturbation_notice, new TextContent.TextString("Trajet recommandé"), trafficSituationColor.getLowFaded_0d7_KjU(), null), SequencesKt.toList(new RoadmapStepUiModelProvider().getValues()), new RoadmapItineraryCostUiModel("13,00 €", R.drawable.ic_tickets_special_fare, true, R.string.roadmap_tickets_url, true, "content description"), new RoadmapEcoComparatorUiModel("422", "107", "72", "content description"), true, null, null, 384, null);
        // Loading comes first, so it is preview index 0 and the success state is index 1.
        this.uiStates = SequencesKt.sequenceOf(new RoadmapViewModel.RoadmapUiState[]{RoadmapViewModel.RoadmapUiState.Loading.INSTANCE, success});
    }

    @Override
    @NotNull
    public Sequence<RoadmapViewModel.RoadmapUiState> getValues() {
        return this.uiStates;
    }
}
