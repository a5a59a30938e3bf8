/*
 * Supplies two lists of quick-access option models to a Compose preview, which renders once per
 * list: a pair of mode and line-and-station models passed false, and a pair passed true with
 * counts in their texts. The constructor builds both lists once into a sequence. getValues returns
 * that sequence, and getCount and getDisplayName use the interface defaults.
 */
package fr.galrotec.feature.itineraries.ui.options.quickaccess;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
/**
 * Class for preview.
 */
public final class RouteOptionsQuickAccessProviders implements PreviewParameterProvider<List<? extends RouteSearchOptionsUiModel>> {
    public static final int $stable = 8;
    @NotNull
    private final Sequence<List<? extends RouteSearchOptionsUiModel>> optionSets;

    public RouteOptionsQuickAccessProviders() {
        // In the first set, each model gets two different strings and false as its last argument.
        RouteSearchOptionsUiModel.ModeOptionsUiModel modeOptionsUiModel = new RouteSearchOptionsUiModel.ModeOptionsUiModel("Mode", "Tous", false);
        RouteSearchOptionsUiModel.LineStationOptionsUiModel lineStationOptionsUiModel = new RouteSearchOptionsUiModel.LineStationOptionsUiModel("Ligne et station", "Toutes", false);
        List<RouteSearchOptionsUiModel> listOf = CollectionsKt.listOf(modeOptionsUiModel, lineStationOptionsUiModel);
        // In the second set, each model repeats the same string with a count in it and gets true
        // as its last argument, to contrast with the first set.
        RouteSearchOptionsUiModel.ModeOptionsUiModel modeOptionsUiModel3 = new RouteSearchOptionsUiModel.ModeOptionsUiModel("Mode : 3", "Mode : 3", true);
        RouteSearchOptionsUiModel.LineStationOptionsUiModel lineStationOptionsUiModel3 = new RouteSearchOptionsUiModel.LineStationOptionsUiModel("Ligne et station : 2", "Ligne et station : 2", true);
        // The order of the sequence sets the preview order, so the set passed false comes first.
        this.optionSets = SequencesKt.sequenceOf(new List[]{listOf, CollectionsKt.listOf(modeOptionsUiModel3, lineStationOptionsUiModel3)});
    }

    @Override
    public int getCount() {
        // The interface default counts the values sequence, which gives 2 here.
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @NotNull
    public Sequence<List<? extends RouteSearchOptionsUiModel>> getValues() {
        return this.optionSets;
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }
}
