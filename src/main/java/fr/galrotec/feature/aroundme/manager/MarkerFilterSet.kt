package fr.galrotec.feature.aroundme.manager

import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.models.isSearchResult
import fr.galrotec.feature.aroundme.model.BusStopItem
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter

/**
 * Objet encapsulant un filtre de marqueur. Basé sur un [Set] de filtres `IsPoiItem.() -> Boolean`
 * pouvant représenter plusieurs filtres regroupés en un.
 *
 * @constructor Crée un objet `MarkerFilterSet` à partir d'une liste de filtres sous forme
 * `IsPoiItem.() -> Boolean`. Chaque filtre est combiné avec une logique OU c.a.d., un POI
 * correspond à un filtre si et seulement si au moins un des filtres composant le filtre
 * l'accepte.
 * Cette classe utilise une liste de filtres généreux.
 * - Toujours sélectionner marque-pages et résultats de recherche.
 */
class MarkerFilterSet(
    vararg internal val filters: (IsPoiItem) -> Boolean
) : (IsPoiItem) -> Boolean {

    /**
     * Un [Set] de filtres composant ce filtre.
     */
    val set: Set<(IsPoiItem) -> Boolean> =
        mutableSetOf<(IsPoiItem) -> Boolean>()
            .apply { addAll(filters) }

    /**
     * Fonction principale d'un filtre.
     *
     * @param item IsPoiItem: Le POI à vérifier selon le filtre.
     * @return Boolean: Vrai si conforme au filtre, faux sinon.
     *
     * @see set
     */
    override fun invoke(item: IsPoiItem): Boolean {
        // Sélection des marques-pages, des résultats de recherche et d'un pack de bus/noctilien
        if (item.isBookmark
            || item.isSearchResult
            || item is BusStopItem && set.containsAll(
            setOf(TransportModeFilter.BUS, TransportModeFilter.NOCTILIEN)
        )) return true

        // Test suivant le filtre réellement choisi par l'utilisateur
        return set.any { filter -> filter(item) }

    }

    /**
     * Détermine si ce filtre ne contient que des filtres d'arrêts de transports,
     * notamment les sorties de station (polygones) qu'il ne faut pas ranger
     * dans les filtres de niveau inférieurs.
     *
     * @return Boolean: Vrai si seuls les filtres d'arrêts de transports sont présents.
     */
    fun isBusStop() = set.all { filter ->
        (filter is TransportModeFilter && filter.isBusStop())
            || filter == TransportModeFilter.STOP_AREA_EXIT
    }

    /**
     * Extrait les [MapPoisFilter] correspondants à chaque [TransportModeFilter] formant ce filtre.
     *
     * @return Set<MapPoisFilter>: Sous-ensemble des filtres de transport associés à ce filtre,
     * dans lequel chaque filtre est représenté par sa version pour l'accès réseau.
     */
    fun toMapPoisFilters() = filters
        .mapNotNull { filter ->
            (filter as? TransportModeFilter)
                ?.toMapPoisFilter()
        }
        .toSet()

}
