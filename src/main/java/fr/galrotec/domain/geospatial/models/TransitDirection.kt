/*
 * Parcelable direction value, so it can be passed through Android Intents or Bundles.
 */
package fr.galrotec.domain.geospatial.models

import android.os.Parcelable
import fr.galrotec.library.core.domain.models.Labels
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransitDirection(val id: String, val labels: Labels, val poiId: String) : Parcelable
