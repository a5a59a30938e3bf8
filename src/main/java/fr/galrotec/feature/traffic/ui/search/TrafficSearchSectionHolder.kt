/*
 * Displays a section header row. The secondary constructor inflates the header binding into the
 * parent without attaching it. bindView casts the item to Section and puts its title into the
 * header text; any other item throws ClassCastException.
 */
package fr.galrotec.feature.traffic.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup

import fr.galrotec.feature.traffic.model.TrafficSearchUiItem
import fr.galrotec.library.design.databinding.ItemSectionHeaderBinding

class TrafficSearchSectionHolder(
    private val binding: ItemSectionHeaderBinding
) : TrafficSearchHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
        binding = ItemSectionHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
    )

    override fun bindView(item: TrafficSearchUiItem) {
        binding.sectionHeader.setText((item as TrafficSearchUiItem.Section).title)
    }
}
