package fr.galrotec.domain.itineraries.model

import androidx.annotation.ColorInt
import kotlinx.serialization.Serializable

/**
 * Affichage d'une trace de la section d'un itinéraire
 *
 * @property polylineValue valeurs d'affichage de la ligne tracée
 * @property pointsCoordinates coordonnées des points
 * @property color couleur d'affichage de la trace
 */
@Serializable
data class Polyline(
    val polylineValue: Geometry?,
    val pointsCoordinates: Geometry?,
    @field:ColorInt val color: Int? = null,
)
