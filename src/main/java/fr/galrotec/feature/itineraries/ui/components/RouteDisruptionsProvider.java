/*
 * Compose preview source for the disruption banner. It yields three models that reuse the sample
 * line icon, so previews differ only in label, line count, warning or critical icons, the optional
 * count and the background color.
 */
package fr.galrotec.feature.itineraries.ui.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.theme.TrafficSituationColor;
import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.DisruptionLineUiModel;
import fr.galrotec.feature.itineraries.model.RouteDisruptionsUiModel;
import fr.galrotec.library.core.model.TextContent;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 0
)
public final class RouteDisruptionsProvider implements PreviewParameterProvider<RouteDisruptionsUiModel> {
    public static final int $stable = 8;
    @NotNull
    private final Sequence<RouteDisruptionsUiModel> disruptions;

    @NotNull
    public Sequence<RouteDisruptionsUiModel> getValues() {
        return this.disruptions;
    }

    public RouteDisruptionsProvider() {
        // In order: a literal label with one warning line on a medium faded color, then a
        // string-resource label with critical and warning lines on a high faded color, then the
        // same resource label with three lines, the count 2 and a high faded color. box_impl wraps
        // each packed color so it fits the constructor's object parameter.
        this.disruptions = SequencesKt.sequenceOf(new RouteDisruptionsUiModel[]{new RouteDisruptionsUiModel(new TextContent.TextString("Trafic perturb\u00e9"), CollectionsKt.listOf(new DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, Integer.valueOf(R.drawable.ic_perturbation_warning_outline))), null, Color.box_impl(TrafficSituationColor.INSTANCE.getMediumFaded_0d7_KjU()), null), new RouteDisruptionsUiModel(new TextContent.TextResource(R.string.disruptions_label, null, 2, null), CollectionsKt.listOf(new DisruptionLineUiModel[]{new DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, Integer.valueOf(R.drawable.ic_perturbation_critical_outline)), new DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, Integer.valueOf(R.drawable.ic_perturbation_warning_outline))}), null, Color.box_impl(TrafficSituationColor.INSTANCE.getHighFaded_0d7_KjU()), null), new RouteDisruptionsUiModel(new TextContent.TextResource(R.string.disruptions_label, null, 2, null), CollectionsKt.listOf(new DisruptionLineUiModel[]{new DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, Integer.valueOf(R.drawable.ic_perturbation_warning_outline)), new DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, Integer.valueOf(R.drawable.ic_perturbation_critical_outline)), new DisruptionLineUiModel(PreviewProvidersKt.sampleLineIcon, Integer.valueOf(R.drawable.ic_perturbation_warning_outline))}), Integer.valueOf(2), Color.box_impl(TrafficSituationColor.INSTANCE.getHighFaded_0d7_KjU()), null)});
    }
}
