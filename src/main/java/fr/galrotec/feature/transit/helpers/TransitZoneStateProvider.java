/*
 * Supplies previews of the transit zone screen in Loading, Error and Success states. The Success
 * state wraps the shared sample rows from TransitPreviewHelperKt in a single zone, so it shows the
 * same five rows as TransitItemProvider.
 */
package fr.galrotec.feature.transit.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.transit.model.TransitZoneUiModel;
import fr.galrotec.feature.transit.zone.viewmodel.TransitZoneScreenViewModel.TransitZoneUiState;
import fr.galrotec.library.core.domain.models.Labels;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

@StabilityInferred(parameters = 0)
public final class TransitZoneStateProvider implements PreviewParameterProvider<TransitZoneUiState> {

    public static final int $stable = 8;

    @org.jetbrains.annotations.NotNull()
    private final kotlin.sequences.Sequence<TransitZoneUiState> states;

    public TransitZoneStateProvider() {
        super();
        // Labels for the Success state itself; the zone below builds its own Labels object with
        // the same two strings.
        Labels labels = new Labels("Gare de Lyon", "Content Description");
        // toList turns the shared sequence's five rows into a list, while the outer list holds
        // just one zone.
        java.util.List transits = CollectionsKt.listOf(new TransitZoneUiModel(new Labels("Gare de Lyon", "Content Description"), SequencesKt.toList(TransitPreviewHelperKt.getTransits())));
        // Order is Loading, Error, Success; Success gets the labels, two strings, the one-zone
        // list, a true flag and null for its last parameter.
        this.states = SequencesKt.sequenceOf(new TransitZoneUiState[]{TransitZoneUiState.Loading.INSTANCE, TransitZoneUiState.Error.INSTANCE, new TransitZoneUiState.Success(labels, "75012", "Paris", transits, true, null)});
    }

    @java.lang.Override()
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String getDisplayName(int index) {
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<TransitZoneUiState> getValues() {
        // Returns the sequence built in the constructor, so the default getCount counts 3.
        return this.states;
    }
}
