/*
 * Common base of the four row holders; each one casts the item to the subtype it expects.
 */
package fr.galrotec.feature.traffic.ui.search

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.galrotec.feature.traffic.model.TrafficSearchUiItem

sealed class TrafficSearchHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindView(item: TrafficSearchUiItem)
}
