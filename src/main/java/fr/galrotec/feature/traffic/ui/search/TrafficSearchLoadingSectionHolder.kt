/*
 * Shows a placeholder row for a section header still loading, inflated without attaching it to the
 * parent. Binding only casts the item to LoadingSection; any other item throws ClassCastException.
 */
package fr.galrotec.feature.traffic.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.model.TrafficSearchUiItem

class TrafficSearchLoadingSectionHolder(itemView: View) : TrafficSearchHolder(itemView) {
    constructor(parent: ViewGroup) : this(
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_section_header_loader, parent, false),
    )

    override fun bindView(item: TrafficSearchUiItem) {
        // Nothing to bind; only checks the item type
        item as TrafficSearchUiItem.LoadingSection
    }
}
