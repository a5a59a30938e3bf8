/*
 * Holds the display data for one walking step of a roadmap list and links it to the
 * roadmap_segment_walk layout and WalkSegmentViewHolder, so a list adapter can inflate and bind
 * it.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.WalkSegmentViewHolder
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

/**
 * Only contentDescription is required; every other field has a default, so callers set just what a
 * walk step shows, and durationColor falls back to black.
 */
data class WalkSegmentUiModel(
    override val isClickable: Boolean = true,
    val isFirstSegment: Boolean = false,
    val isLastSegment: Boolean = false,
    val latLngBounds: LatLngBounds? = null,
    val walkDrawable: Drawable? = null,
    val dotsDrawable: Drawable? = null,
    val name: CharSequence? = null,
    @DrawableRes val actionIconRes: Int? = null,
    val distance: CharSequence? = null,
    val duration: CharSequence? = null,
    @ColorInt val durationColor: Int = Color.BLACK,
    val startTime: CharSequence? = null,
    val selfServiceBicycle: SelfServiceBicycleUiModel? = null,
    val access: AccessUiModel? = null,
    val contentDescription: CharSequence
) : RoadmapUiModel<WalkSegmentViewHolder> {

    override val layoutResId = R.layout.roadmap_segment_walk

    override fun createViewHolder(itemView: View) = WalkSegmentViewHolder(itemView)

    /**
     * The id comes from the data class hashCode over all constructor fields, so models with equal
     * values share an id, and changing any field, such as duration, gives a new one.
     */
    override fun getItemId() = hashCode().toString()
}
