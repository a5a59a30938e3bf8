/*
 * Binds the rows of the line search list: line summaries with icons and up to two directions, a
 * search button, category headers, an empty-result row and an adaptive banner ad. Each subtype
 * pairs with one SchedulesLineItemUiModel variant. SchedulesLineItemDecoration checks these
 * subtypes to place separators, so adding or renaming a subtype changes where separators appear.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.setTransportIconDrawable

sealed class SchedulesLineItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class LineDetail(itemView: View) : SchedulesLineItemViewHolder(itemView) {
        private val modeIconView: ImageView = itemView.findViewById(R.id.mode_icon)
        private val lineIconView: ImageView = itemView.findViewById(R.id.line_icon)
        private val direction1View: TextView = itemView.findViewById(R.id.line_direction_1)
        private val direction2View: TextView = itemView.findViewById(R.id.line_direction_2)

        fun bind(data: SchedulesLineItemUiModel.LineDetail) = with(data) {
            lineIconView.setTransportIconDrawable(lineIcon)
            // The line code labels the icon for screen readers.
            lineIconView.contentDescription = lineCode
            // The mode icon arrives as a resource id and is resolved here, while the line icon is
            // passed as is.
            modeIconView.setTransportIconDrawable(itemView.context.getDrawableCompat(modeIconRes))
            modeIconView.contentDescription = groupOfLinesName

            // Only the first two directions are shown, and any further entries are ignored. Each
            // empty slot is set to GONE so a reused row does not keep stale text. For example,
            // ["A\nB"] shows "A / B" and hides the second row.
            if (directions.isNotEmpty()) {
                direction1View.text = directions[0].replace("\n", " / ")
                direction1View.visibility = View.VISIBLE
            } else {
                direction1View.visibility = View.GONE
            }

            if (directions.size > 1) {
                direction2View.text = directions[1].replace("\n", " / ")
                direction2View.visibility = View.VISIBLE
            } else {
                direction2View.visibility = View.GONE
            }
        }
    }

    class SearchButton(itemView: View) : SchedulesLineItemViewHolder(itemView) {
        private val searchButtonView: TextView = itemView.findViewById(R.id.search_button)

        init {
            // The background is set once when the holder is created, not on every bind.
            itemView.setBackgroundColor(itemView.context.getColorCompat(R.color.white))
        }

        /**
         * The holder has no bind; callers attach behaviour through the returned view.
         */
        fun getSearchButton(): TextView = searchButtonView
    }

    class Category(itemView: View) : SchedulesLineItemViewHolder(itemView) {
        private val headerView: TextView = itemView.findViewById(R.id.section_header)

        fun bind(data: SchedulesLineItemUiModel.Category) {
            // A null title clears the header text.
            headerView.text = data.categoryTitleRes?.let { itemView.context.getText(it) }
        }
    }

    /**
     * Holds no views and binds nothing.
     */
    class NoLineFoundError(itemView: View) : SchedulesLineItemViewHolder(itemView)

    class BannerAd(itemView: View) : SchedulesLineItemViewHolder(itemView) {
        private val adBannerView: AdAdaptiveBannerView = itemView.findViewById(R.id.ad_view)

        fun bind(data: SchedulesLineItemUiModel.BannerAd) {
            // Passes the model's ad data and its top and bottom padding straight to the banner
            // view.
            adBannerView.bindWidthPadding(data.adAdaptiveBannerModel, data.paddingTop, data.paddingBottom)
        }
    }
}
