/*
 * Fills a row of the search results from a Line item; the secondary constructor inflates the row
 * without attaching it to the parent, and bindView expects only Line items.
 */
package fr.galrotec.feature.traffic.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.galrotec.feature.traffic.model.TrafficSearchUiItem
import fr.galrotec.library.design.databinding.ItemLineTwoDirectionsBinding

/**
 * One line of the search results: its group-of-lines icon, its code and its first two directions.
 * A tap hands the line to the listener.
 */
class TrafficSearchLineHolder(
    private val binding: ItemLineTwoDirectionsBinding,
    private val listener: Listener,
) : TrafficSearchHolder(binding.root) {

    interface Listener {
        fun onLineClicked(line: TrafficSearchUiItem.Line)
    }

    constructor(parent: ViewGroup, listener: Listener) : this(
        ItemLineTwoDirectionsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener,
    )

    override fun bindView(item: TrafficSearchUiItem) {
        // The cast is unchecked, so any other item type throws a ClassCastException here.
        val line = item as TrafficSearchUiItem.Line
        binding.modeIcon.setImageDrawable(line.groupOfLinesIcon)
        binding.modeIconLayout.visibility = if (line.groupOfLinesIcon != null) View.VISIBLE else View.GONE
        binding.lineIcon.contentDescription = line.name
        // Line breaks inside a direction become " / ", e.g. "A\nB" shows as "A / B"; a missing
        // direction is hidden.
        binding.lineDirection1.text = line.directions.getOrNull(0)?.replace("\n", " / ")
        binding.lineDirection1.visibility = if (line.directions.isNotEmpty()) View.VISIBLE else View.GONE
        binding.lineDirection2.text = line.directions.getOrNull(1)?.replace("\n", " / ")
        binding.lineDirection2.visibility = if (line.directions.size > 1) View.VISIBLE else View.GONE
        // The listener is set again on every bind, so a reused row reports its current line.
        binding.root.setOnClickListener { listener.onLineClicked(line) }
    }
}
