/*
 * Holds a transit line's display data; @Parcelize generates the Parcelable code so instances can
 * cross Android components.
 */
package fr.galrotec.domain.itineraries.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SegmentLine(
  val lineId: String?,
  val code: String,
  val displayName: String,
  val airConditioning: Boolean,
  val colorCode: String,
  val lineIconUrl: String?,
  val replacedLineId: String?
) : Parcelable
