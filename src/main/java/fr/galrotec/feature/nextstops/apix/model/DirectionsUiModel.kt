/*
 * Row model for a line's directions, rendered through the next_stops_directions layout and
 * DirectionsViewHolder.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.ui.viewholder.DirectionsViewHolder

/**
 * Only currentDirection and contentDescription are required; the drawable, second direction and
 * situation icon may each be null.
 */
data class DirectionsUiModel(
    val lineDrawable: Drawable?,
    val currentDirection: String,
    val secondDirection: String?,
    @DrawableRes val lineSituationIcon: Int?,
    val contentDescription: CharSequence,
) : NextStopsUiModel() {
    override fun createViewHolder(itemView: View) = DirectionsViewHolder(itemView)

    override val layoutResId: Int
        get() = R.layout.next_stops_directions
}
