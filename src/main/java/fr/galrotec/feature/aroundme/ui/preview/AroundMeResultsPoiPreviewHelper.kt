@file:JvmName("AroundMeResultsPoiPreviewHelperKt")

package fr.galrotec.feature.aroundme.ui.preview

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeCommercialInfo
import fr.galrotec.feature.aroundme.model.OpeningStatusUiModel
import fr.galrotec.feature.aroundme.ui.model.PoiStaticUiModel
import fr.galrotec.library.core.geo.LatLng

/*
 * Two sample points of interest shared by the results previews (the Kotlin form of
 * AroundMeResultsPoiPreviewHelperKt.java: javac cannot call constructors that take a Compose
 * Color). Both sit at LatLng(0, 0), so a map preview places them on the same spot.
 */

private val pictures = listOf("https://icon1.png", "https://icon2.png", "https://icon3.png")

/** Closing soon, in the carrot orange colour pair. */
@JvmField
internal val firstPoi = PoiStaticUiModel(
    id = "1",
    name = "La Félictà",
    coordinates = LatLng(0.0, 0.0),
    icon = "https://icon.png",
    information = listOf(
        AroundMeCommercialInfo.InfoLabel("Restaurant"),
        AroundMeCommercialInfo.InfoLabel("200m"),
        AroundMeCommercialInfo.InfoLabel("10–20€"),
        AroundMeCommercialInfo.InfoLabel("4,5/5", R.drawable.ic_best_rating),
        AroundMeCommercialInfo.SchedulesLabel(
            OpeningStatusUiModel(
                R.string.around_me_opening_status_closing_soon,
                SmartAlertColor.carrotOrange10,
                SmartAlertColor.carrotOrange,
            ),
        ),
    ),
    pictures = pictures,
)

/** Open, in the forest green colour pair. */
@JvmField
internal val secondPoi = PoiStaticUiModel(
    id = "2",
    name = "Le Train Bleu",
    coordinates = LatLng(0.0, 0.0),
    icon = "https://icon.png",
    information = listOf(
        AroundMeCommercialInfo.InfoLabel("Restaurant"),
        AroundMeCommercialInfo.InfoLabel("300m"),
        AroundMeCommercialInfo.InfoLabel("10–20€"),
        AroundMeCommercialInfo.InfoLabel("4,4/5", R.drawable.ic_best_rating),
        AroundMeCommercialInfo.SchedulesLabel(
            OpeningStatusUiModel(
                R.string.around_me_opening_status_open,
                SmartAlertColor.forestGreen10,
                SmartAlertColor.forestGreen,
            ),
        ),
    ),
    pictures = pictures,
)
