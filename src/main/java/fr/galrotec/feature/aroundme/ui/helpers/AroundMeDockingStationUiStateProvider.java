/*
 * Builds four docking-station UI states at construction for Compose previews: two Success states,
 * then the Loading and Error singletons. Each Success carries labels, an icon address and a web
 * link, a saved route point typed BICYCLE_STATION, and three DockingStationData rows for
 * mechanical bikes, electric bikes and parking slots. The first Success has every count at zero,
 * paired with the no-availability accessibility strings. The second shows counts 4, 7 and 18,
 * paired with availability strings.
 */
package fr.galrotec.feature.aroundme.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.theme.VelibColor;
import fr.galrotec.domain.bookmark.models.HistoryPoint;
import fr.galrotec.domain.itineraries.model.RouteSearchPoint;
import fr.galrotec.feature.aroundme.R;
import fr.galrotec.feature.aroundme.ui.model.AroundMeDockingStationUiState;
import fr.galrotec.feature.aroundme.ui.model.DockingStationData;
import fr.galrotec.library.core.domain.models.Labels;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AroundMeDockingStationUiStateProvider implements PreviewParameterProvider<AroundMeDockingStationUiState> {
    public static final int $stable = 8;

    @NotNull
    private final Sequence<AroundMeDockingStationUiState> values;

    public AroundMeDockingStationUiStateProvider() {
        Labels labels = new Labels("name", "accessibilityName");
        // These resource ids are held in locals because the filled state below reuses the
        // mechanical label and the bicycle icon.
        int mechanicalLabel = R.string.aroundme_details_velib_available_mechanical;
        int noAvailableBicycle = R.string.route_result_roadmap_accessibility_no_available_bicycle;
        int bicycleIcon = R.drawable.design_ic_bicycle;
        // This singleton supplies the mechanical, electrical and parking colours passed into each
        // row.
        VelibColor velibColor = VelibColor.INSTANCE;
        // Each row takes a label resource, a count text, an accessibility string, an icon, a
        // colour and a trailing null. Counts are strings, so they render exactly as given.
        DockingStationData[] emptyStationData = {new DockingStationData(mechanicalLabel, "0", noAvailableBicycle, bicycleIcon, velibColor.getMechanical_0d7_KjU(), null), new DockingStationData(R.string.aroundme_details_velib_available_electric, "0", noAvailableBicycle, R.drawable.design_ic_bicycle_electric, velibColor.getElectrical_0d7_KjU(), null), new DockingStationData(R.string.aroundme_details_velib_parking, "0", R.string.route_result_roadmap_accessibility_no_available_parking, R.drawable.ic_parking, velibColor.getParking_0d7_KjU(), null)};
        // The route point is built with the same name, coordinates and type as the one in the
        // filled state, so both Success previews point at the same place.
        AroundMeDockingStationUiState.Success success = new AroundMeDockingStationUiState.Success("id", labels, "https://images.example/assets/ic_bike_long.svg", "https://www.velib-metropole.fr/", CollectionsKt.listOf(emptyStationData), new RouteSearchPoint.Saved(0, "name", null, null, null, false, null, null, HistoryPoint.Type.BICYCLE_STATION, Double.valueOf(48.6949d), Double.valueOf(2.3557d), null, null, null, null, null, 63741, null));
        // The filled Success repeats the empty one with new rows (mechanical 4, electric 7,
        // parking 18). It builds a fresh Labels and route point rather than reusing those above,
        // then appends Loading and Error.
        this.values = SequencesKt.sequenceOf(success, new AroundMeDockingStationUiState.Success("id", new Labels("name", "accessibilityName"), "https://images.example/assets/ic_bike_long.svg", "https://www.velib-metropole.fr/", CollectionsKt.listOf(new DockingStationData[]{new DockingStationData(mechanicalLabel, "4", R.string.route_result_roadmap_accessibility_electric_bicycle, bicycleIcon, velibColor.getMechanical_0d7_KjU(), null), new DockingStationData(R.string.aroundme_details_velib_available_electric, "7", R.string.route_result_roadmap_accessibility_electric_bicycle, R.drawable.design_ic_bicycle_electric, velibColor.getElectrical_0d7_KjU(), null), new DockingStationData(R.string.aroundme_details_velib_parking, "18", R.string.route_result_roadmap_accessibility_available_parking, R.drawable.ic_parking, velibColor.getParking_0d7_KjU(), null)}), new RouteSearchPoint.Saved(0, "name", null, null, null, false, null, null, HistoryPoint.Type.BICYCLE_STATION, Double.valueOf(48.6949d), Double.valueOf(2.3557d), null, null, null, null, null, 63741, null)), AroundMeDockingStationUiState.Loading.INSTANCE, AroundMeDockingStationUiState.Error.INSTANCE);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public int getCount() {
        // The interface default counts the stored sequence, which gives 4.
        return PreviewParameterProvider.super.getCount();
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @org.jetbrains.annotations.Nullable
    public String getDisplayName(int i) {
        // No per-state names are supplied, so previews use the interface default.
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    @NotNull
    public Sequence<AroundMeDockingStationUiState> getValues() {
        return this.values;
    }
}
