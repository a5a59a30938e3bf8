/*
 * Describes one roadmap row for a personal leg, holding its transport mode, map bounds, display
 * texts and accessibility description, and creating a PersonalSegmentViewHolder for the
 * roadmap_segment_personal layout.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.PersonalSegmentViewHolder
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

data class PersonalSegmentUiModel(
    override val isClickable: Boolean = true,
    val transportMode: TransportMode? = null,
    val latLngBounds: LatLngBounds? = null,
    val name: CharSequence? = null,
    val distance: CharSequence? = null,
    val duration: CharSequence? = null,
    val startTime: CharSequence? = null,
    val contentDescription: CharSequence,
) : RoadmapUiModel {

    override val layoutResId: Int = R.layout.roadmap_segment_personal

    override fun createViewHolder(itemView: View): PersonalSegmentViewHolder {
        return PersonalSegmentViewHolder(itemView)
    }

    /**
     * Derived from the data-class hashCode over every constructor property, so changing any field,
     * such as the duration text, gives a different id.
     */
    override val itemId: String
        get() = hashCode().toString()
}
