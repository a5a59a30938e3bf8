/*
 * Supplies the view holders for the line search list: category headers, line rows, banner ad rows
 * and a no-result row. Each bind copies ui model fields into views looked up once per holder.
 * SchedulesLineItemDecoration checks the Category and LineDetail types to choose separators
 * between rows.
 */
package fr.galrotec.feature.schedules.search.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.design.extension.setTransportIconDrawable

sealed class SchedulesLineItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class Category(itemView: View) : SchedulesLineItemViewHolder(itemView) {

        private val sectionHeaderView: TextView = itemView.findViewById(R.id.section_header)

        fun bind(data: SchedulesLineItemUiModel.Category) {
            // A null categoryTitleRes sets the text to null, which clears any title left from an
            // earlier bind.
            sectionHeaderView.text = data.categoryTitleRes?.let { itemView.context.getText(it) }
        }
    }

    class LineDetail(itemView: View) : SchedulesLineItemViewHolder(itemView) {

        private val modeIconView: ImageView = itemView.findViewById(R.id.mode_icon)
        private val lineIconView: ImageView = itemView.findViewById(R.id.line_icon)
        private val lineDirection1View: TextView =
            itemView.findViewById(R.id.line_direction_1)
        private val lineDirection2View: TextView =
            itemView.findViewById(R.id.line_direction_2)

        fun bind(data: SchedulesLineItemUiModel.LineDetail) {
            lineIconView.setTransportIconDrawable(data.lineIcon)
            // The icons are the only things that identify the line and its mode, so each one gets
            // a text description.
            lineIconView.contentDescription = data.lineCode
            modeIconView.setTransportIconDrawable(data.groupOfLinesIcon)
            modeIconView.contentDescription = data.groupOfLinesName
            // At most two directions are shown, and any further ones are ignored. Each newline
            // becomes " / ", so "A\nB" is shown as "A / B".
            if (data.directions.isNotEmpty()) {
                lineDirection1View.text = data.directions[0].replace("\n", " / ")
                lineDirection1View.visibility = View.VISIBLE
            } else {
                // A missing direction is hidden with GONE, so a recycled row never shows a
                // direction left over from an earlier line.
                lineDirection1View.visibility = View.GONE
            }
            if (data.directions.size > 1) {
                lineDirection2View.text = data.directions[1].replace("\n", " / ")
                lineDirection2View.visibility = View.VISIBLE
            } else {
                lineDirection2View.visibility = View.GONE
            }
        }
    }

    class BannerAd(itemView: View) : SchedulesLineItemViewHolder(itemView) {

        private val bannerAdView: AdAdaptiveBannerView = itemView.findViewById(R.id.schedules_ad_view)

        fun bind(data: SchedulesLineItemUiModel.BannerAd) {
            // The top and bottom margins from the model are passed along with the banner model.
            bannerAdView.bindWidthMargin(data.adAdaptiveBannerModel, data.marginTop, data.marginBottom)
        }
    }

    /**
     * No bind; this row only shows its static layout.
     */
    class NoLineFoundError(itemView: View) : SchedulesLineItemViewHolder(itemView)
}
