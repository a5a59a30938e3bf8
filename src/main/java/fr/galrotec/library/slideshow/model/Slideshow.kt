package fr.galrotec.library.slideshow.model

/**
 * Représente un carrousel d'étapes
 *
 * @property trackerEventActionPrefix Préfixe d'action Tracker pour le carrousel.
 * @property blocking Définit si l'utilisateur doit obligatoirement compléter le carrousel (plutot que de le
 * fermer à n'importe quelle étape).
 * @property steps Liste ordonnée des étapes du carrousel.
 */
data class Slideshow(
    val trackerEventActionPrefix: String,
    val blocking: Boolean,
    val steps: List<SlideshowStep>,
)
