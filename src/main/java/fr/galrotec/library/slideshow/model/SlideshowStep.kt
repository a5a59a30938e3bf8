package fr.galrotec.library.slideshow.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Représente une étape de carrousel à afficher.
 *
 * @property imageRes Identifiant de la ressource de l'illustration de l'étape.
 * @property titleTextRes Identifiant de la ressource du titre de l'étape.
 * @property descriptionTextRes Identifiant de la ressource de la description de l'étape (optionnel).
 * @property trackedScreen Nom d'écran tracké correspondant à l'étape du carrousel.
 */
@Parcelize
data class SlideshowStep(
    @DrawableRes val imageRes: Int,
    @StringRes val titleTextRes: Int,
    @StringRes val descriptionTextRes: Int?,
    val trackedScreen: String,
) : Parcelable
