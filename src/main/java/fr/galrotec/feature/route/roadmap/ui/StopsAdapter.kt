/*
 * Lists stop names for a route segment, painting each row's dot stroke and line bar in an optional
 * line color. populate replaces the whole stop list and color and redraws every row. View holders
 * read the adapter's shared list and color at bind time rather than keeping their own copy.
 */
package fr.galrotec.feature.route.roadmap.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.route.databinding.RoadmapSegmentStopItemBinding
import fr.galrotec.library.design.extension.dpToPx

class StopsAdapter : RecyclerView.Adapter<StopsAdapter.StopViewHolder>() {

    /**
     * Holds a copy of the elements, so later changes to the caller's list do not reach the rows
     * until populate runs again.
     */
    private val stops = mutableListOf<String>()
    private var lineColor: Int? = null

    inner class StopViewHolder(val binding: RoadmapSegmentStopItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.roadmapSegmentStopName.text = stops[position]
            // With a null color the views keep whatever stroke and background they already had,
            // including those from a recycled row. The stroke is set only when the dot's
            // background is a GradientDrawable, 2dp wide converted to pixels.
            lineColor?.let { safeLineColor ->
                (binding.roadmapSegmentStopDot.background as? GradientDrawable)
                    ?.setStroke(2.dpToPx, safeLineColor)
                binding.roadmapSegmentTransportLine.setBackgroundColor(safeLineColor)
            }
        }
    }

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopViewHolder {
        return StopViewHolder(
            RoadmapSegmentStopItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return stops.size
    }

    fun populate(stops: List<String>, lineColor: Int?) {
        this.stops.clear()
        this.stops.addAll(stops)
        this.lineColor = lineColor
        // Rebinds every row, since the replaced list is not diffed.
        notifyDataSetChanged()
    }
}
