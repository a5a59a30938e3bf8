package fr.galrotec.feature.route.roadmap.ui.model

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.TransportSegmentViewHolder
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

/**
 * The UI model for the transport segment in the roadmap.
 *
 * @param segmentId The segment id
 * @param isClickable Whether it is clickable or not
 * @param isAfterConnection Whether it is following a connection segment
 * @param transportMode The transport mode, if any
 * @param latLngBounds The bounds of the segment, if any
 * @param lineDrawable The line drawable for public transport
 * @param lineColor The line color for public transport
 * @param name The line name for public transport
 * @param destination The destination name for public transport
 * @param distance The distance
 * @param duration The duration
 * @param startTime The start time
 * @param isAirConditioned The indicator that the transport is air-conditioned or not
 * @param selfServiceBicycle Self-service bike model
 * @param impactPerturbation The impact perturbation model
 * @param buttonLabel The button label
 * @param contentDescription The content description
 * @param isReplacementLine Whether the line is a replacement line
 * @param isLastLineSegment Whether the line is the last line
 */
internal data class TransportSegmentUiModel(
  val segmentId: Int,
  override val isClickable: Boolean = true,
  val isAfterConnection: Boolean = false,
  val transportMode: TransportMode? = null,
  val latLngBounds: LatLngBounds? = null,
  val lineDrawable: Drawable? = null,
  @ColorInt val lineColor: Int? = null,
  val name: CharSequence? = null,
  val destination: CharSequence? = null,
  val distance: CharSequence? = null,
  val duration: CharSequence? = null,
  val startTime: CharSequence? = null,
  val isAirConditioned: Boolean = false,
  val selfServiceBicycle: SelfServiceBicycleUiModel? = null,
  val impactPerturbation: ImpactPerturbation? = null,
  val buttonLabel: CharSequence? = null,
  val contentDescription: CharSequence,
  val isReplacementLine: Boolean = false,
  val isLastLineSegment: Boolean = false
) : RoadmapUiModel {
  /**
   * Declared in the body, so it is outside equals and hashCode, while isClickable, a constructor
   * value, is inside them.
   */
  override val layoutResId = R.layout.roadmap_segment_transport

  /**
   * Built from segmentId alone, so segment 7 gives "7" even when other fields change. Two models
   * with the same id can still differ under equals, and because Drawable keeps reference equality,
   * separately created line drawables alone make them unequal.
   */
  override val itemId: String
    get() = segmentId.toString()

  override fun createViewHolder(itemView: View): TransportSegmentViewHolder =
      TransportSegmentViewHolder(itemView)
}
