/*
 * Holds the view holders for a plans list, one subclass per kind of row, each looking up its child
 * views once at construction and filling them in bind. Rows that load images or attach listeners
 * implement Unbindable, so their unbind can release that work when the row is recycled. The map
 * row fetches its icon through Glide and keeps the request manager for that release. Loading and
 * no-line-found rows have no bind and show their layout as inflated.
 */
package fr.galrotec.feature.planslegacy.ui.viewholder

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.databinding.PlansItemErrorViewBinding
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import fr.galrotec.library.design.adapter.Unbindable
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.setTransportIconDrawable
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

/**
 * Being sealed, a when over the holder types can cover every row kind without an else branch.
 */
sealed class PlansItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class SearchButton(view: View) : PlansItemViewHolder(view) {
        /**
         * Exposed instead of bound here, so its text and click handling are set from outside the
         * holder.
         */
        val searchButton: TextView = view.findViewById(R.id.search_button)
    }

    class GenericMap(view: View) : PlansItemViewHolder(view), Unbindable {
        private val title: TextView = view.findViewById(R.id.generic_map_title)
        private val icon: ImageView = view.findViewById(R.id.generic_map_icon)
        /**
         * Assigned on each Glide load and read only by unbind; it stays null for rows filled
         * through the resource-based bind, and unbind then clears nothing.
         */
        private var requestManager: RequestManager? = null

        /**
         * Fills the row from local string and drawable resources, so no Glide request is started.
         */
        fun bind(data: PlansItemUiModel.GenericMap) {
            itemView.findViewById<TextView>(R.id.generic_map_title).text =
                itemView.context.getText(data.mapNameRes)
            icon.setImageDrawable(
                itemView.context.getDrawableCompat(data.type.drawableRes)
            )
        }

        fun bind(data: PlansItemUiModel.GenericMapBff) {
            title.text = data.planDescriptor.name
            itemView.contentDescription = data.planDescriptor.accessibilityName
            // While loading, and when the URL is null or fails, the icon shows ic_map.
            loadIcon(data.planDescriptor.icon)
        }

        private fun loadIcon(url: String?) {
            Glide.with(itemView.context).also { requestManager = it }
                .load(url)
                .placeholder(R.drawable.ic_map)
                .error(R.drawable.ic_map)
                .into(icon)
        }

        override fun unbind() {
            // Clearing cancels any pending load into icon, so a recycled row does not later
            // receive another item's image.
            requestManager?.clear(icon)
        }
    }

    class LineDetail(view: View) : PlansItemViewHolder(view), Unbindable {
        private val modeIcon: ImageView = view.findViewById(R.id.mode_icon)
        private val lineIcon: ImageView = view.findViewById(R.id.line_icon)
        private val direction1: TextView = view.findViewById(R.id.line_direction_1)
        private val direction2: TextView = view.findViewById(R.id.line_direction_2)
        private var requestManager: RequestManager? = null

        fun bind(data: PlansItemUiModel.LineDetail) {
            lineIcon.setTransportIconDrawable(data.lineIcon)
            modeIcon.setTransportIconDrawable(
                itemView.context.getDrawableCompat(data.lineMode.icon)
            )

            // At most two directions are shown and extra entries are ignored. Line breaks inside a
            // direction are joined with " / ", so "A\nB" becomes "A / B". A missing direction
            // hides its view.
            if (data.directions.isNotEmpty()) {
                direction1.text = data.directions[0].replace("\n", " / ")
                direction1.visibility = View.VISIBLE
            } else {
                direction1.visibility = View.GONE
            }

            if (data.directions.size > 1) {
                direction2.text = data.directions[1].replace("\n", " / ")
                direction2.visibility = View.VISIBLE
            } else {
                direction2.visibility = View.GONE
            }
        }

        override fun unbind() {
            requestManager?.clear(lineIcon)
        }
    }

    class LoadError(private val binding: PlansItemErrorViewBinding) :
        PlansItemViewHolder(binding.root), Unbindable {
        /**
         * Binds the retry listener to the button.
         */
        fun bind(retryListener: (View) -> Unit) {
            // Debounced, so rapid repeated taps do not fire several retries.
            binding.plansErrorRetryButton.setDebouncedOnClickListener(retryListener)
        }

        override fun unbind() {
            // Dropping the listener keeps a recycled row from holding on to the retry lambda.
            binding.plansErrorRetryButton.setOnClickListener(null)
        }
    }

    class Category(view: View) : PlansItemViewHolder(view) {
        private val sectionHeader: TextView = view.findViewById(R.id.section_header)

        fun bind(data: PlansItemUiModel.Category) {
            // A null title leaves the header's current text unchanged.
            data.categoryTitleRes?.let { sectionHeader.text = itemView.context.getText(it) }
            // isAccessibilityHeading exists only from API 28, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                itemView.isAccessibilityHeading = true
            }
        }
    }

    class Loading(view: View) : PlansItemViewHolder(view)

    class NoLineFoundError(view: View) : PlansItemViewHolder(view)
}
