package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.SummaryViewHolder

/**
 * UIModel associated with Summary.
 *
 * @param itineraryId The id associated with model
 * @param items The items text
 * @param duration The trip duration
 * @param details The trip details
 * @param contentDescription The content description
 */
internal data class SummaryUiModel(
  val itineraryId: Int,
  val items: CharSequence?,
  val duration: CharSequence?,
  val details: CharSequence,
  val contentDescription: CharSequence
) : RoadmapUiModel {
  /**
   * Declared in the body, so it stays out of the generated equals, hashCode and copy; only
   * constructor values count.
   */
  override val layoutResId = R.layout.roadmap_summary

  // Summary is always clickable
  override val isClickable: Boolean = true

  /**
   * Built from itineraryId alone, so itinerary 42 gives "42" whatever the texts hold.
   */
  override val itemId: String
    get() = itineraryId.toString()

  override fun createViewHolder(itemView: View): SummaryViewHolder = SummaryViewHolder(itemView)
}
