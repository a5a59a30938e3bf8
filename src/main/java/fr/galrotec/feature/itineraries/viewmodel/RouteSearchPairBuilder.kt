package fr.galrotec.feature.itineraries.viewmodel

/**
 * Nothing is validated or copied; the pair holds the given inputs instance.
 */
internal class RouteSearchPairBuilder {
    // The Unit value is ignored; only the first two values form the pair.
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(
        inputs: ItinerarySearchInputs,
        transitOperatorsEnabled: Boolean,
        trigger: Unit,
    ): Pair<ItinerarySearchInputs, Boolean> = inputs to transitOperatorsEnabled
}
