/*
 * Feeds a list of StopPointPageData into a RecyclerView. Each item becomes a page view of type V,
 * driven through its StationViewHolder. onBind, onAttach and onDetach are forwarded to the holder
 * along with its position, so subclasses decide what to load or release per page. The whole list
 * is replaced at once by updateData or by the protected property.
 */
package fr.galrotec.feature.nextstops.ui

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import fr.galrotec.feature.nextstops.viewmodel.StopPointPageData

import timber.log.Timber

abstract class AbstractStationAdapter<V : AbstractStationPageView>
    : RecyclerView.Adapter<AbstractStationAdapter.StationViewHolder<V>>() {

    private var pageData = emptyList<StopPointPageData>()

    /**
     * Setting this does not notify the RecyclerView. Callers must notify it themselves, or use
     * updateData.
     */
    protected var nextStopsPageData: List<StopPointPageData>
        get() = pageData
        set(value) {
            pageData = value
        }

    /**
     * Subclasses implement the per-page binding, plus the work done when a page enters or leaves
     * the window.
     */
    abstract class StationViewHolder<V : AbstractStationPageView>(val view: V) : RecyclerView.ViewHolder(view) {
        abstract fun onBind(position: Int, pageData: StopPointPageData)
        abstract fun onAttach(position: Int)
        abstract fun onDetach(position: Int)
    }

    override fun onBindViewHolder(holder: StationViewHolder<V>, position: Int) {
        Timber.d("[AbstractStationAdapter] onBindViewHolder @ position %s", position)
        // Assumes position is within pageData, which holds while the item count and the list stay
        // in sync.
        holder.onBind(position, pageData[position])
    }

    override fun onViewAttachedToWindow(holder: StationViewHolder<V>) {
        // adapterPosition may be NO_POSITION when the holder no longer maps to an item. It is
        // passed through unchanged.
        Timber.d("[AbstractStationAdapter] onViewAttachedToWindow @ position %s", holder.adapterPosition)
        holder.onAttach(holder.adapterPosition)
    }

    override fun onViewDetachedFromWindow(holder: StationViewHolder<V>) {
        Timber.d("[AbstractStationAdapter] onViewDetachedFromWindow @ position %s", holder.adapterPosition)
        holder.onDetach(holder.adapterPosition)
    }

    override fun getItemCount(): Int {
        return pageData.size
    }

    /**
     * Replaces the entire list and redraws every item, with no diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<StopPointPageData>) {
        pageData = data
        notifyDataSetChanged()
    }
}
