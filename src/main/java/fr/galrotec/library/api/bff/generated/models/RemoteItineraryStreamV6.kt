package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Détail d'un itinéraire complet.
 */
@Serializable
data class RemoteItineraryStreamV6(
    /**
     * Identifiant unique de l'itinéraire (unique à la requête et au stream associé). Il a vocation à être temporaire :
Il est calculé lors de l'appel à la fin de requête (`pathRequestId`)
Il disparait quand le contenu du stream a été consulté en intégralité

     */
    val id: String,
    /**
     * Liste des modes composant l'itinéraire séparés par un "|".
i.e "Walk" + "Metro" + "Rer"

     */
    val modes: String,
    /**
     * Date et heure de départ de l'itinéraire. Elle est identique au départ de la première étape.

     */
    val departureDateTime: Instant,
    /**
     * Date et heure d'arrivée de l'itinéraire. Elle est identique à l'arrivée de la dernière étape.

     */
    val arrivalDateTime: Instant,
    /**
     * Liste des étapes de l'itinéraire.

     */
    val steps: List<RemoteItineraryStreamStepV1>,
    /**
     * Durée de l'itinéraire en secondes.

     */
    val durationInSeconds: Int,
    /**
     * Dépense calorique de l'itinéraire.

     */
    val caloricExpenditure: Double,
    /**
     * Indicateur de l'impact global des perturbations sur l'itinéraire calculé à partir de la liste des disruptions associées aux modes de transports. Les valeurs possibles sont notamment :
NoneDisruption (-1) / UnknownSeverity (0) / NoDisruption (1) / Information (2) / Slight (3) / Plurality (4) / Blocking (5) / Critical (6) / SevereDisruption (7).

     */
    val worstDisruptionLevel: RemoteItineraryStreamDisruptionLevelV1,
    /**
     * Identifiant de suivi de l'itinéraire, couramment utilisé pour le suivi par autres services (Amplitude, ...). Elle est calculée comme suit :
`id` de l'itinéraire
`agentId (utilisateur)` si authentifié ou `agentId (anonyme)`
`heure de départ de l'itinéraire`

     */
    val trackingId: String,
    /**
     * Action de navigation détails
     * - PRM -> Roadmap
     * - Mobile -> Roadmap, y compris pour le rail (astérisque -> cf widget numéro 2)
     * - Desktop -> Ouvre le détail où button booking dans le détail du trajet.
     * - Tous -> Booking (no clic) or seat selection (à voir compte tenu des contraintes techniques)
     * - bike -> Dans le cas de vélos au départ du trajet, ouvrira l'onglet "Trouver un vélo"

     */
    val detailAction: RemoteDetailAction,
    /**
     * Niveau d'accessibilité calculé comme le plus petit des niveaux d'accessibilité des étapes.

     */
    val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
    /**
     * ID de la gare d'arrivée.

     */
    val arrivalStationId: String? = null,
    /**
     * Emission carbone de l'itinéraire en gramme.

     */
    val carboneDioxideEmissions: RemoteItineraryStreamCarboneDioxideEmissionsV2? = null,
    /**
     * Coûts calculées depuis les étapes dans la réponse (si disponibles)

     */
    val cost: RemoteItineraryStreamCostV3? = null,
    /**
     * ID de la gare de départ.

     */
    val departureStationId: String? = null,
    /**
     * Url de la page de feedback.

     */
    val feedbackUrl: String? = null,
    /**
     * Indicateur `true` si l'itinéraire nécessite un accès via un tarif spécial.

     */
    val hasSpecialFare: Boolean? = null,
    /**
     * Longueur de l'itinéraire en kilomètres.

     */
    val lengthInKilometers: Double? = null,
    /**
     * Nombre de changements durant l'itinéraire.

     */
    val numberOfConnections: Int? = null,
    /**
     * Type de l'itinéraire OnDemand/Incubation (Porte à porte, ...)

     */
    val profile: String? = null,
    /**
     * Informations temps réel portées par l'itinéraire

     */
    val realTimeInformation: RemoteItineraryStreamRealTimeInformationV1? = null,
) {
    /**
     * Action de navigation détails
     * - PRM -> Roadmap
     * - Mobile -> Roadmap, y compris pour le rail (astérisque -> cf widget numéro 2)
     * - Desktop -> Ouvre le détail où button booking dans le détail du trajet.
     * - Tous -> Booking (no clic) or seat selection (à voir compte tenu des contraintes techniques)
     * - bike -> Dans le cas de vélos au départ du trajet, ouvrira l'onglet "Trouver un vélo"
     */
    @Serializable
    enum class RemoteDetailAction {
        /**
         * With no SerialName annotation, each constant is read and written under its own name, so
         * ROADMAP and BOOKING are the exact wire values. Renaming a constant changes the JSON
         * contract. The detailAction property has neither a default nor a nullable type, so
         * kotlinx.serialization cannot coerce an unrecognised value; decoding the whole itinerary
         * fails instead. Per the description above, PRM and Mobile clients resolve to this value,
         * including for rail journeys.
         */
        ROADMAP,
        /**
         * Matches the "Tous" case in the description above: a booking or seat-selection entry
         * point rather than the roadmap. A new server-side action needs a constant here before
         * clients can decode it.
         */
        BOOKING,
    }
}
