package fr.galrotec.data.itineraries.repositories

import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamV11
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamLineV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTagStructureV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamV9
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV2

private fun RemoteItineraryStreamV9.itineraryId(): String = id

private fun RemoteProviderV2.providerId(): String = id

private fun RemoteItineraryStreamLineV2.lineId(): String = id

private fun RemoteItineraryStreamTagStructureV1.tagId(): String = id

private fun <T, K> List<T>.mergeDistinct(
    other: List<T>,
    key: (T) -> K,
): List<T> {
    val seenKeys = this.mapTo(mutableSetOf(), key)
    // seenKeys.add returns false for a known key, so an item of other is dropped if its key is in
    // this or earlier in other. For example, [a,b] merged with [b,c,c] gives [a,b,c].
    return this + other.filter { seenKeys.add(key(it)) }
}

fun RemoteItinerariesStreamV11.mergeWith(other: RemoteItinerariesStreamV11?): RemoteItinerariesStreamV11 {
    if (other == null) return this
    // Entries of other come first and win on equal ids, but recommendedRouteInfo prefers this
    // receiver's value.
    return copy(
        itineraries = other.itineraries.mergeDistinct(itineraries) { it.itineraryId() },
        providers = other.providers.mergeDistinct(providers) { it.providerId() },
        lines = other.lines.mergeDistinct(lines) { it.lineId() },
        tags = other.tags.mergeDistinct(tags) { it.tagId() },
        recommendedRouteInfo = recommendedRouteInfo ?: other.recommendedRouteInfo,
    )
}

private const val firstStatusCode = 422
private const val secondStatusCode = 423
private const val thirdStatusCode = 424
