/*
 * A plain holder for a placeholder row, holding no bindings because nothing is ever bound to it.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoaderItemViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView)
