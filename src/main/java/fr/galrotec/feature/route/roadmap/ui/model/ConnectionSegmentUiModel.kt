/*
 * Describes one connection step in the roadmap list, with colours, map bounds and display texts,
 * and binds it to the connection layout and its view holder. Only contentDescription has no
 * default.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import androidx.annotation.ColorInt
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.ConnectionSegmentViewHolder
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

/**
 * Both line colours are nullable, so a connection may have no line before or after it.
 */
data class ConnectionSegmentUiModel(
    @ColorInt val previousLineColor: Int? = null,
    @ColorInt val nextLineColor: Int? = null,
    val latLngBounds: LatLngBounds? = null,
    val name: CharSequence? = null,
    val startTime: CharSequence? = null,
    val distance: CharSequence? = null,
    val duration: CharSequence? = null,
    val selfServiceBicycle: SelfServiceBicycleUiModel? = null,
    val contentDescription: CharSequence
) : RoadmapUiModel {

    override val layoutResId: Int = R.layout.roadmap_segment_connection

    /**
     * Derived from the data-class hashCode over all constructor properties, so equal models share
     * an id and any field change yields a new id.
     */
    override val itemId: String
        get() = hashCode().toString()

    override val isClickable: Boolean = true

    override fun createViewHolder(itemView: View): ConnectionSegmentViewHolder =
        ConnectionSegmentViewHolder(itemView)
}
