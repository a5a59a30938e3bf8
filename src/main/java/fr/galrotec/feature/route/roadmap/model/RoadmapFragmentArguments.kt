/*
 * Wraps a single itinerary id in a Parcelable so it can be passed through a Bundle.
 */
package fr.galrotec.feature.route.roadmap.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoadmapFragmentArguments(val itineraryId: Int): Parcelable
