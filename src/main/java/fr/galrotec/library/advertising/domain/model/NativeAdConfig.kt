/*
 * Holds an ad unit id together with an integer position in an itinerary result list.
 */
package fr.galrotec.library.advertising.domain.model

data class NativeAdConfig(val indexInItineraryResultList: Int, val nativeAdUnitId: String)
