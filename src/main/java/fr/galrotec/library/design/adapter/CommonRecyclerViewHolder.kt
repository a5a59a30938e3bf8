/*
 * Plain view holder with no binding logic, wrapping any view.
 */
package fr.galrotec.library.design.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CommonRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view)
