/*
 * Fills a list with a fixed number of placeholder rows from one layout and binds no data to them.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.design.extension.inflate

class LoaderItemAdapter : RecyclerView.Adapter<LoaderItemViewHolder>() {
    companion object {
        /**
         * getItemCount always returns this value, so exactly six rows appear.
         */
        private const val LOADER_ITEM_COUNT: Int = 6
    }

    override fun onBindViewHolder(holder: LoaderItemViewHolder, position: Int) {
        // No-op
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoaderItemViewHolder =
        LoaderItemViewHolder(
            parent.inflate(R.layout.tickets_catalog_product_list_adapter_loader)
        )

    override fun getItemCount(): Int = LOADER_ITEM_COUNT
}
