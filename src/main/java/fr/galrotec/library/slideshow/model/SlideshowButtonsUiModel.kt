package fr.galrotec.library.slideshow.model

/**
 * Configuration de l'affichage des boutons dans le carrousel
 *
 * @property closeButtonEnabled Détermine si le bouton de fermeture est affiché.
 * @property completeButtonEnabled Détermine si le bouton de complétion du carrousel est affiché.
 * @property skipButtonEnabled Détermine si le bouton pour passer le carrousel est affiché.
 * @property nextButtonEnabled Détermine si le bouton suivant est affiché.
 * @property nextButtonContentDescription Description d'accessibilité du bouton suivant.
 */
data class SlideshowButtonsUiModel(
    val closeButtonEnabled: Boolean,
    val completeButtonEnabled: Boolean,
    val skipButtonEnabled: Boolean,
    val nextButtonEnabled: Boolean,
    val nextButtonContentDescription: CharSequence?,
)
