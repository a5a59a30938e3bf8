/*
 * Supplies two recommended-route sections as preview parameters, built eagerly in a field and
 * returned as a sequence by getValues. The first section fills every optional field: a reason
 * string, a drawable icon and two copies of the shared route summary. The second section leaves
 * the reason and icon null and holds one summary. Count and display names come from the interface
 * defaults.
 */
package fr.galrotec.feature.itineraries.ui.result.helper;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.RouteUiModel;
import fr.galrotec.library.core.domain.models.Labels;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RecommendedRouteSectionUiModelProvider implements PreviewParameterProvider<RouteUiModel.RecommendedRouteSectionUiModel> {
    public static final int $stable = 8;
    /**
     * In each section the last constructor argument is the hash code of a new Labels built from
     * the same two strings as the title, and the false flag is the same in both.
     */
    @NotNull
    private final Sequence<RouteUiModel.RecommendedRouteSectionUiModel> sections = SequencesKt.sequenceOf(new RouteUiModel.RecommendedRouteSectionUiModel(new Labels("Trajet recommandé", "Trajet recommandé"), "En raison de travaux sur le RER B", Integer.valueOf(R.drawable.ic_ratp_blue), CollectionsKt.listOf(ResultSearchPreviewProvidersKt.routeSummary, ResultSearchPreviewProvidersKt.routeSummary), "En savoir plus sur les itinéraires recommandés", false, new Labels("Trajet recommandé", "Trajet recommandé").hashCode()), new RouteUiModel.RecommendedRouteSectionUiModel(new Labels("Trajet recommandé", "Trajet recommandé"), null, null, CollectionsKt.listOf(ResultSearchPreviewProvidersKt.routeSummary), "En savoir plus sur les itinéraires recommandés", false, new Labels("Trajet recommandé", "Trajet recommandé").hashCode()));

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        // Falls back to the interface's default naming for each index.
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override
    @NotNull
    public Sequence<RouteUiModel.RecommendedRouteSectionUiModel> getValues() {
        return this.sections;
    }
}
