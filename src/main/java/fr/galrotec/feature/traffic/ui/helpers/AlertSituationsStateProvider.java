/*
 * Supplies seven fixed AlertSituationsUiState values for previews. They are built once in the
 * constructor and returned in a fixed order through getValues.
 */
package fr.galrotec.feature.traffic.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.traffic.ui.home.AlertSituationsUiState;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A preview parameter provider for [AlertSituationsUiState]. */
@StabilityInferred(parameters = 0)
public final class AlertSituationsStateProvider implements androidx.compose.ui.tooling.preview.PreviewParameterProvider<fr.galrotec.feature.traffic.ui.home.AlertSituationsUiState> {
    /**
     * Built once per provider instance, so every getValues call returns the same sequence.
     */
    @org.jetbrains.annotations.NotNull()
    private final kotlin.sequences.Sequence<fr.galrotec.feature.traffic.ui.home.AlertSituationsUiState> values;
    public static final int $stable = 8;
    
    /**
     * Uses the interface default, which counts the values sequence and gives seven here.
     */
    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    /**
     * Uses the interface default display name for each index.
     */
    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<fr.galrotec.feature.traffic.ui.home.AlertSituationsUiState> getValues() {
        return values;
    }
    
    /**
     * The order is Loading, the four Error variants, then Success with no lines and Success with
     * the preview alert lines. A preview index picks states in this order.
     */
    public AlertSituationsStateProvider() {
        AlertSituationsUiState.Success noAlerts = new AlertSituationsUiState.Success(CollectionsKt.emptyList());
        // Takes its lines from PreviewHelperKt.getAlertLineUiModel, the same data
        // HomeStateProvider uses for its first state.
        AlertSituationsUiState.Success withAlerts = new AlertSituationsUiState.Success(PreviewHelperKt.getAlertLineUiModel());
        values = SequencesKt.sequenceOf(new AlertSituationsUiState[]{AlertSituationsUiState.Loading.INSTANCE,
                AlertSituationsUiState.Error.Generic.INSTANCE, AlertSituationsUiState.Error.NotConnected.INSTANCE,
                AlertSituationsUiState.Error.SystemPush.INSTANCE, AlertSituationsUiState.Error.BonjourPush.INSTANCE,
                noAlerts, withAlerts});
    }
}
