/*
 * Describes one station filter entry: an id, a Labels name and an exclusion flag.
 */
package fr.galrotec.domain.itineraries.model.search

import android.os.Parcelable
import fr.galrotec.library.core.domain.models.Labels
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations let it go through kotlinx serialization and Android Parcels.
 */
@Serializable
@Parcelize
data class StationFilter(
  val id: String,
  val name: Labels,
  val isExcluded: Boolean
) : Parcelable
