package fr.galrotec.domain.itineraries.model

import androidx.annotation.ColorInt
import kotlinx.serialization.Serializable

/**
 * Représente une étiquette d'itinéraire avec des détails d'affichage.
 *
 * @property id identifiant de l'étiquette
 * @property name nom de l'étiquette
 * @property accessibilityName version du nom de l'étiquette utilisée pour les outils
 * d'accessibilité
 * @property backgroundColor couleur de fond de l'étiquette
 * @property textColor couleur du texte de l'étiquette
 * @property iconUrl URL de l'image de l'étiquette
 */
@Serializable
data class ItineraryTag(
    val id: String,
    val name: String,
    val accessibilityName: String,
    @ColorInt val backgroundColor: Int,
    @ColorInt val textColor: Int,

    val iconUrl: String? = null,
)
