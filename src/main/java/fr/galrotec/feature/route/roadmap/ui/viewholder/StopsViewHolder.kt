/*
 * Binds a transit segment row with a line strip, an optional end cap, a combined stop-count and
 * duration text, and a collapsible list of intermediate stop names. The expanded flag lives on the
 * model. toggleStops changes it there, so a rebind of the recycled holder shows the current state.
 * A toggle animates the arrow first and changes the list visibility only when the animation ends.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.StopsAdapter
import fr.galrotec.feature.route.roadmap.ui.model.StopsUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

class StopsViewHolder(itemView: View) : ViewHolder<StopsUiModel>(itemView) {
    private val lineView: ImageView = itemView.findViewById(R.id.roadmap_segment_transport_line)
    private val lineEndView: ImageView = itemView.findViewById(R.id.roadmap_segment_transport_line_end)
    private val distanceView: TextView = itemView.findViewById(R.id.roadmap_segment_transport_distance)
    private val stopsList: RecyclerView = itemView.findViewById(R.id.roadmap_segment_transport_stops)
    private val arrowView: ImageView = itemView.findViewById(R.id.roadmap_segment_stops_arrow)

    /**
     * One adapter per holder, created on first bind and refilled on each later bind.
     */
    private val stopsAdapter by lazy { StopsAdapter() }

    override fun bind(data: StopsUiModel) = with(data) {
        // The end cap is tinted with a colour filter while the strip uses its background colour. A
        // null colour clears both backgrounds.
        lineColor?.let {
            lineView.setBackgroundColor(it)
            lineEndView.setColorFilter(it)
        } ?: kotlin.run {
            lineView.background = null
            lineEndView.background = null
        }
        lineEndView.visibility = if (isLastLineSegment) View.VISIBLE else View.GONE
        // A blank stopCount leaves only the duration. A blank duration leaves no text at all.
        distanceView.text = joinDistanceAndDuration(context, stopCount, duration)
        stopsList.adapter = stopsAdapter
        // Intermediate stops only: the first and last points are dropped
        val stops = stopPoints.takeIf { (it?.size ?: 0) - 1 >= 1 }
            ?.let { it.subList(1, it.size - 1) }
            ?.mapNotNull { it.name }
            .orEmpty()
        // Example: 5 stop points give subList(1, 4), which is 3 names. 2 points give an empty
        // sublist, and 0, 1 or null points fail takeIf. In all those empty cases the list, the
        // arrow and both click handlers are removed.
        if (stops.isEmpty()) {
            arrowView.visibility = View.GONE
            stopsList.visibility = View.GONE
            arrowView.setOnClickListener(null)
            distanceView.setOnClickListener(null)
        } else {
            // Arrow rotation is -90 when expanded and 90 when collapsed, and toggleStops animates
            // between the same two values.
            stopsList.visibility = if (isStopsExpanded) View.VISIBLE else View.GONE
            arrowView.visibility = if (isArrowVisible) View.VISIBLE else View.GONE
            arrowView.rotation = if (isStopsExpanded) -90f else 90f
            stopsAdapter.populate(stops, lineColor)
            // Tapping the text or the arrow both toggle the list, using the model captured for
            // this bind.
            distanceView.setDebouncedOnClickListener {
                toggleStops(data)
            }
            arrowView.setDebouncedOnClickListener {
                toggleStops(data)
            }
        }
    }

    /**
     * The flag flips before the 200 ms rotation starts. The list is shown or hidden only in the
     * end action, so it changes after the arrow finishes turning.
     */
    private fun toggleStops(data: StopsUiModel) {
        data.isStopsExpanded = !data.isStopsExpanded
        arrowView.animate()
            .rotation(if (data.isStopsExpanded) -90f else 90f)
            .setDuration(200)
            .withEndAction {
                updateStopsVisibility(this@StopsViewHolder, data)
            }
            .start()
    }

    private fun updateStopsVisibility(holder: StopsViewHolder, data: StopsUiModel) {
        holder.stopsList.visibility = if (data.isStopsExpanded) View.VISIBLE else View.GONE
    }
}
