package fr.galrotec.feature.aroundme.manager

import fr.galrotec.feature.aroundme.ui.marker.AroundMeMarkerView

/**
 * Générateur de [AroundMeMarkerView] pour un POI.
 *
 */
interface MarkerViewGenerator {

    /**
     * @return [AroundMeMarkerView]: Un marqueur associé au POI.
     */
    fun generateView(): AroundMeMarkerView

    /**
     * @return Boolean: Vrai si les POIs de cette classe sont accompagnés d'un texte.
     */
    fun hasText(): Boolean

}
