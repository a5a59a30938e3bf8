/*
 * Holds two package-private POI fixtures, used by the static-model and UI-state providers. Each
 * fixture has an id, a name, a position, an icon address, a list of commercial info labels and
 * three extra icon addresses. Editing them changes both results previews.
 */
package fr.galrotec.feature.aroundme.ui.preview;

import fr.galrotec.designcompose.theme.SmartAlertColor;
import fr.galrotec.feature.aroundme.R;
import fr.galrotec.feature.aroundme.model.AroundMeCommercialInfo;
import fr.galrotec.feature.aroundme.model.OpeningStatusUiModel;
import fr.galrotec.feature.aroundme.ui.model.PoiStaticUiModel;
import fr.galrotec.library.core.geo.LatLng;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class AroundMeResultsPoiPreviewHelperKt {

    /**
     * First POI: four text labels followed by a schedules label whose opening status uses the
     * closing-soon string and two carrot-orange values from SmartAlertColor. Only the rating label
     * is given a drawable resource, ic_best_rating.
     */
    @NotNull
    static final PoiStaticUiModel firstPoi = new PoiStaticUiModel(
            "1",
            "La Félictà",
            new LatLng(0, 0),
            "https://icon.png",
            CollectionsKt.listOf(
                    new AroundMeCommercialInfo.InfoLabel("Restaurant", null, 2, null),
                    new AroundMeCommercialInfo.InfoLabel("200m", null, 2, null),
                    new AroundMeCommercialInfo.InfoLabel("10\u201320\u20ac", null, 2, null),
                    new AroundMeCommercialInfo.InfoLabel("4,5/5", R.drawable.ic_best_rating),
                    new AroundMeCommercialInfo.SchedulesLabel(
                            new OpeningStatusUiModel(
                                    R.string.around_me_opening_status_closing_soon,
                                    SmartAlertColor.INSTANCE.getCarrotOrange10_0d7_KjU(),
                                    SmartAlertColor.INSTANCE.getCarrotOrange_0d7_KjU(), null
                            )
                    )
            ),
            CollectionsKt.listOf(
                    "https://icon1.png",
                    "https://icon2.png",
                    "https://icon3.png"
            )
    );

    /**
     * Second POI: it matches the first in label layout, but with a different distance and rating.
     * Its status uses the open string and two forest-green values. Both POIs sit at (0, 0), so
     * their positions coincide.
     */
    @NotNull
    static final PoiStaticUiModel secondPoi = new PoiStaticUiModel(
            "2",
            "Le Train Bleu",
            new LatLng(0, 0),
            "https://icon.png",
            CollectionsKt.listOf(
                    new AroundMeCommercialInfo.InfoLabel("Restaurant", null, 2, null),
                    new AroundMeCommercialInfo.InfoLabel("300m", null, 2, null),
                    new AroundMeCommercialInfo.InfoLabel("10\u201320\u20ac", null, 2, null),
                    new AroundMeCommercialInfo.InfoLabel("4,4/5", R.drawable.ic_best_rating),
                    new AroundMeCommercialInfo.SchedulesLabel(
                            new OpeningStatusUiModel(
                                    R.string.around_me_opening_status_open,
                                    SmartAlertColor.INSTANCE.getForestGreen10_0d7_KjU(),
                                    SmartAlertColor.INSTANCE.getForestGreen_0d7_KjU(), null
                            )
                    )
            ),
            CollectionsKt.listOf(
                    "https://icon1.png",
                    "https://icon2.png",
                    "https://icon3.png"
            )
    );
}
