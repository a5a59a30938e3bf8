/*
 * Builds one fixed success state for the line-and-station options screen, for previews, from a
 * list of lines grouped by business mode and a list of stations, and hands it out through a single
 * static getter. The three static fields are initialized in the order they are declared, so
 * linesByBusinessMode and stationOptions are already set when successState is built from them.
 * Moving successState above either list would pass null into Success. Every call of the getter
 * returns the same instance.
 */
package fr.galrotec.feature.itineraries.ui.options.linestation;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.feature.itineraries.model.BusinessModeOptionsUiModel;
import fr.galrotec.feature.itineraries.model.LineOptionsUiModel;
import fr.galrotec.feature.itineraries.model.LinesByBusinessModeOptionsUiModel;
import fr.galrotec.feature.itineraries.model.RouteLineStationOptionsUiState;
import fr.galrotec.feature.itineraries.model.StationOptionsUiModel;
import fr.galrotec.library.core.domain.models.BusinessMode;
import fr.galrotec.library.core.domain.models.Labels;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Route line and station options preview fake and provider.
 */
public final class RouteLineStationOptionsPreviewProvidersKt {
    @NotNull
    private static final List<LinesByBusinessModeOptionsUiModel> linesByBusinessMode = CollectionsKt.listOf(new LinesByBusinessModeOptionsUiModel(new BusinessModeOptionsUiModel(CollectionsKt.listOf(Integer.valueOf(BusinessMode.RER.getIcon())), CollectionsKt.listOf(Integer.valueOf(BusinessMode.RER.getDisplayName()))), CollectionsKt.listOf(new LineOptionsUiModel("id_C", new LineIconUiModel("C", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true), new LineOptionsUiModel("id_D", new LineIconUiModel("D", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true))), new LinesByBusinessModeOptionsUiModel(new BusinessModeOptionsUiModel(CollectionsKt.listOf(Integer.valueOf(BusinessMode.TER.getIcon())), CollectionsKt.listOf(Integer.valueOf(BusinessMode.TER.getDisplayName()), Integer.valueOf(BusinessMode.TRANSILIEN.getDisplayName()))), CollectionsKt.listOf(new LineOptionsUiModel("id_H", new LineIconUiModel("H", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true))), new LinesByBusinessModeOptionsUiModel(new BusinessModeOptionsUiModel(CollectionsKt.listOf(Integer.valueOf(BusinessMode.METRO.getIcon())), CollectionsKt.listOf(Integer.valueOf(BusinessMode.METRO.getDisplayName()))), CollectionsKt.listOf(new LineOptionsUiModel("id_2", new LineIconUiModel("2", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true), new LineOptionsUiModel("id_5", new LineIconUiModel("5", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true), new LineOptionsUiModel("id_6", new LineIconUiModel("6", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true), new LineOptionsUiModel("id_8", new LineIconUiModel("8", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true), new LineOptionsUiModel("id_9", new LineIconUiModel("9", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true), new LineOptionsUiModel("id_11", new LineIconUiModel("11", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true), new LineOptionsUiModel("id_14", new LineIconUiModel("14", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true))), new LinesByBusinessModeOptionsUiModel(new BusinessModeOptionsUiModel(CollectionsKt.listOf(Integer.valueOf(BusinessMode.BUS.getIcon()), Integer.valueOf(BusinessMode.NOCTILIEN.getIcon())), CollectionsKt.listOf(Integer.valueOf(BusinessMode.BUS.getDisplayName()), Integer.valueOf(BusinessMode.NOCTILIEN.getDisplayName()))), CollectionsKt.listOf(new LineOptionsUiModel("id_42", new LineIconUiModel("42", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true), new LineOptionsUiModel("id_69", new LineIconUiModel("69", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content Description", false), true))));
    /**
     * Three stations, each passed true as its last argument. Barbès and Jaurès give Labels the
     * same string twice. Voltaire pairs a long first string with the short "Voltaire", which gives
     * a preview where the two Labels values differ.
     */
    @NotNull
    private static final List<StationOptionsUiModel> stationOptions = CollectionsKt.listOf(new StationOptionsUiModel("id_barbes", new Labels("Barbès - Rochechouart", "Barbès - Rochechouart"), true), new StationOptionsUiModel("id_jaures", new Labels("Jaurès", "Jaurès"), true), new StationOptionsUiModel("id_voltaire", new Labels("Voltaire - nom très long qui dépasse de l'écran", "Voltaire"), true));
    /**
     * Only a Success state is built here, with false as its first argument and the two lists above
     * as its content.
     */
    @NotNull
    private static final RouteLineStationOptionsUiState.Success successState = new RouteLineStationOptionsUiState.Success(false, linesByBusinessMode, stationOptions);

    /**
     * Returns the successState built when the class was initialized, so the same reference comes
     * back on every call.
     */
    @NotNull
    public static final RouteLineStationOptionsUiState.Success getRouteLineStationOptionsUiStateSuccess() {
        return successState;
    }
}
