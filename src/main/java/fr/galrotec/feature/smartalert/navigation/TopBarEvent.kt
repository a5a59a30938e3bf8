package fr.galrotec.feature.smartalert.navigation

/**
 * Evénement de la barre du haut.
 */
enum class TopBarEvent {
    CLOSE,
    BACK,
    /**
     * Neither predefined icon uses BOTH; only a custom icon can carry it.
     */
    BOTH
}
