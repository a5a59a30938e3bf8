/*
 * Shows a list of categories as TextView rows in a RecyclerView and passes the tapped category to
 * the callback given at construction. The row count and the row contents come straight from the
 * list passed in.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel

class TicketsCsCategoriesAdapter(
    private val categories: List<CsCategoryItemUiModel>,
    private val onItemClickListener: (CsCategoryItemUiModel) -> Unit,
) : RecyclerView.Adapter<TicketsCsCategoriesAdapter.TroubleshootingItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TroubleshootingItemViewHolder {
        // The layout's root must be a TextView, or the cast throws. attachToRoot is false because
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.troubleshooting_item, parent, false) as TextView
        return TroubleshootingItemViewHolder(view)
    }

    override fun getItemCount(): Int = categories.count()

    override fun onBindViewHolder(holder: TroubleshootingItemViewHolder, position: Int) {
        val category = categories[position]
        with(holder) {
            textView.setText(category.titleResId)
            // The listener is set again on each bind, so a recycled row reports the category it
            // now shows, not an earlier one.
            itemView.setOnClickListener { onItemClickListener(category) }
        }
    }

    class TroubleshootingItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
