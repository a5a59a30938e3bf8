/*
 * Chooses each row's background from its position so stacked rows read as one card: top and bottom
 * pieces at the ends, white in between.
 */
package fr.galrotec.library.design.extension

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.R

fun RecyclerView.Adapter<*>.setCardBackground(holder: RecyclerView.ViewHolder, position: Int) {
    when {
        // Checked first, because with a single row position 0 is both the first and the last row.
        itemCount == 1 -> {
            holder.itemView.setBackgroundResource(R.drawable.card_bg)
        }
        position == 0 -> {
            holder.itemView.setBackgroundResource(R.drawable.card_bg_top)
        }
        position == itemCount - 1 -> {
            holder.itemView.setBackgroundResource(R.drawable.card_bg_bottom)
        }
        else -> {
            holder.itemView.setBackgroundColor(Color.WHITE)
        }
    }
}
