package fr.galrotec.domain.itineraries.model.step

import fr.galrotec.domain.itineraries.model.AccessibilityLevel
import fr.galrotec.domain.itineraries.model.Entrance
import fr.galrotec.library.core.geo.LatLng
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Une étape qui represente l'arrive à une station, un arrêt ou un POI.
 *
 * @property [isEntrance] si le poi est une entrée de station.
 * @property [entrance] l'entrer associé à cette étape.
 * @property [dateTime]  la date à laquelle l'arrivé à eu lieu.
 * @property [coordinates] la position où l'arrivé à eu lieu.
 */
@Serializable
data class AccessPoint(
    val isEntrance: Boolean,
    val entrance: Entrance?,
    override val dateTime: Instant,
    override val coordinates: LatLng,
    override val accessibilityLevel: AccessibilityLevel
) : Step.Point()
