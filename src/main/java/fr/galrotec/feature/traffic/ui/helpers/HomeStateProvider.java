/*
 * Builds four TrafficHomeUiState previews that combine a banner, line situations and alert
 * situations. They cover a loaded screen with smart alert on, a loaded screen with smart alert off
 * and no alerts, an all-loading screen and an all-error screen. The states are built once in the
 * constructor and exposed in that order through getValues.
 */
package fr.galrotec.feature.traffic.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.traffic.models.TrafficLinesSectionUiModel;
import fr.galrotec.feature.traffic.ui.home.AlertSituationsUiState;
import fr.galrotec.feature.traffic.ui.home.BannerUiState;
import fr.galrotec.feature.traffic.ui.home.LineSituationsUiState;
import fr.galrotec.feature.traffic.ui.home.TrafficHomeUiState;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A preview parameter provider for [TrafficHomeUiState]. */
@StabilityInferred(parameters = 0)
public final class HomeStateProvider implements androidx.compose.ui.tooling.preview.PreviewParameterProvider<fr.galrotec.feature.traffic.ui.home.TrafficHomeUiState> {
    /**
     * Fixed at construction, so repeated getValues calls return the same sequence.
     */
    @org.jetbrains.annotations.NotNull()
    private final kotlin.sequences.Sequence<fr.galrotec.feature.traffic.ui.home.TrafficHomeUiState> values;
    public static final int $stable = 8;
    
    /**
     * Delegates to the interface default, which counts values and so returns four.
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

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<fr.galrotec.feature.traffic.ui.home.TrafficHomeUiState> getValues() {
        return values;
    }
    
    public HomeStateProvider() {
        // The array has one slot per state, and all four slots are filled before sequenceOf wraps
        // it.
        TrafficHomeUiState[] states = new TrafficHomeUiState[4];
        BannerUiState.SmartAlert smartAlertOn = new BannerUiState.SmartAlert(true);
        AlertSituationsUiState.Success alerts = new AlertSituationsUiState.Success(PreviewHelperKt.getAlertLineUiModel());
        // The four sections come from PreviewHelperKt in the order RER, metro, tram-cable, then
        // bus.
        LineSituationsUiState.Success lines = new LineSituationsUiState.Success(CollectionsKt.listOf(new TrafficLinesSectionUiModel[]{PreviewHelperKt.getRERLinesSectionUiModel(),
                PreviewHelperKt.getMetroLinesSectionUiModel(), PreviewHelperKt.getTramCableSectionUiModel(),
                PreviewHelperKt.getBusLinesSectionUiModel()}));
        // Constructor arguments are the banner, then line situations, then alert situations.
        states[0] = new TrafficHomeUiState(smartAlertOn, lines, alerts);
        BannerUiState.SmartAlert smartAlertOff = new BannerUiState.SmartAlert(false);
        AlertSituationsUiState.Success noAlerts = new AlertSituationsUiState.Success(CollectionsKt.emptyList());
        // Built as its own list instance holding the same four sections, so the second state does
        // not share its list object with the first.
        LineSituationsUiState.Success linesWithoutAlerts = new LineSituationsUiState.Success(CollectionsKt.listOf(new TrafficLinesSectionUiModel[]{PreviewHelperKt.getRERLinesSectionUiModel(),
                PreviewHelperKt.getMetroLinesSectionUiModel(), PreviewHelperKt.getTramCableSectionUiModel(),
                PreviewHelperKt.getBusLinesSectionUiModel()}));
        states[1] = new TrafficHomeUiState(smartAlertOff, linesWithoutAlerts, noAlerts);
        // The same None banner singleton is used by both the loading state and the error state.
        BannerUiState.None noBanner = BannerUiState.None.INSTANCE;
        AlertSituationsUiState.Loading alertsLoading = AlertSituationsUiState.Loading.INSTANCE;
        LineSituationsUiState.Loading linesLoading = LineSituationsUiState.Loading.INSTANCE;
        states[2] = new TrafficHomeUiState(noBanner, linesLoading, alertsLoading);
        AlertSituationsUiState.Error.Generic alertsError = AlertSituationsUiState.Error.Generic.INSTANCE;
        LineSituationsUiState.Error linesError = LineSituationsUiState.Error.INSTANCE;
        // Only the alerts use the Generic error variant, while line situations have a single
        // Error.
        states[3] = new TrafficHomeUiState(noBanner, linesError, alertsError);
        values = SequencesKt.sequenceOf(states);
    }
}
