/*
 * Static sample data for the preview providers in this package. The itinerary steps go to both
 * step providers, the two option lists to the filter provider, and sampleLineIcon to the
 * disruption provider. The fields are package-private and built once at class initialization. The
 * step list is initialized before the static block, because static initializers run in source
 * order.
 */
package fr.galrotec.feature.itineraries.ui.components;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.ItineraryStepUiModel;
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel;
import fr.galrotec.library.core.domain.models.BusinessMode;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PreviewProvidersKt {
    /**
     * Eight steps: two walks, three vehicles and three public-transport legs. They differ in their
     * icons, in a null versus non-null second argument for vehicles, and in the boolean flags and
     * line icons for transit, so the previews cover several combinations.
     */
    @NotNull
    static final List<ItineraryStepUiModel> itinerarySteps = CollectionsKt.listOf(new ItineraryStepUiModel[]{new ItineraryStepUiModel.Walk(R.drawable.design_ic_walk_trimmed, "9", false), new ItineraryStepUiModel.Walk(R.drawable.design_ic_walk_trimmed, "21", true), new ItineraryStepUiModel.Vehicle(R.drawable.design_ic_bike, null, false), new ItineraryStepUiModel.Vehicle(R.drawable.design_ic_kick_scooter, "https://assets.preprod.example/public/logo_full_name_dott.svg", false), new ItineraryStepUiModel.Vehicle(R.drawable.design_ic_bike, "https://assets.preprod.example/public/logo_full_name_lime.svg", false), new ItineraryStepUiModel.PublicTransport(BusinessMode.METRO, new LineIconUiModel("4", "fake_asset_path", "https://cachesync.preprod.example/svg/LIG:IDFM:C01374.svg", -16777216, -1, "Content Description", false), Integer.valueOf(R.drawable.ic_perturbation_critical_outline), true, true, "FAKE_TRANSIT_ID"), new ItineraryStepUiModel.PublicTransport(BusinessMode.METRO, new LineIconUiModel("1", "file:///android_asset/icons/LIG_IDFM_C01371.svg", "fake_icon_url", -16777216, -1, "Content Description", false), null, false, false, "FAKE_TRANSIT_ID"), new ItineraryStepUiModel.PublicTransport(BusinessMode.RER, new LineIconUiModel("B", "file:///android_asset/icons/LIG_IDFM_C01849.svg", "fake_icon_url", -16777216, -1, "Content Description", true), null, false, true, "FAKE_TRANSIT_ID")});
    @NotNull
    static final List<RouteSearchOptionsUiModel> defaultSearchOptions;
    @NotNull
    static final List<RouteSearchOptionsUiModel> activeSearchOptions;
    @NotNull
    static final LineIconUiModel sampleLineIcon;

    static {
        // Every option has its flag set to false. The mode and line-station entries pass a
        // different second label than their first.
        defaultSearchOptions = CollectionsKt.listOf(new RouteSearchOptionsUiModel[]{new RouteSearchOptionsUiModel.TimeOptionsUiModel("D\u00e9part : Maintenant", false), new RouteSearchOptionsUiModel.ModeOptionsUiModel("Mode", "Tous", false), new RouteSearchOptionsUiModel.LineStationOptionsUiModel("Ligne et station", "Toutes", false)});
        // The same three option types in the same order as the defaults, but with flags set to
        // true and, for mode and line-station, identical first and second labels.
        activeSearchOptions = CollectionsKt.listOf(new RouteSearchOptionsUiModel[]{new RouteSearchOptionsUiModel.TimeOptionsUiModel("D\u00e9part : Aujourd\u2019hui, 17:50", true), new RouteSearchOptionsUiModel.ModeOptionsUiModel("Mode : 3", "Mode : 3", true), new RouteSearchOptionsUiModel.LineStationOptionsUiModel("Ligne et station : 2", "Ligne et station : 2", true)});
        // One shared line icon, reused by each disruption preview entry.
        sampleLineIcon = new LineIconUiModel("1", "asset_path", "icon_url", -16777216, -1, "Content Description", false);
    }
}
