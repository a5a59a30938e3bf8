/*
 * Binds the rows of a line-detail list: section titles, station names, placeholder rows for a plan
 * that is loading or unavailable, and a zoomable PDF plan preview. Each subtype pairs with one
 * SchedulesLineDetailItemUiModel variant and exposes a bind taking that variant. The plan preview
 * waits for the first pre-draw before setting up its decoders, so both PDF decoder factories read
 * a measured view. Its recycle passes through to the image view's own recycle.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineDetailItemUiModel

sealed class SchedulesLineDetailItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class SectionTitle(itemView: View) : SchedulesLineDetailItemViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.schedules_line_detail_section_title)

        fun bind(uiModel: SchedulesLineDetailItemUiModel.SectionTitle) {
            // getText keeps any styling in the string resource, unlike getString.
            titleView.text = itemView.resources.getText(uiModel.stringRes)
        }
    }

    /**
     * Holds no views, so it has nothing to bind and its layout alone shows the state.
     */
    class PlanLoading(itemView: View) : SchedulesLineDetailItemViewHolder(itemView)

    class PlanUnavailable(itemView: View) : SchedulesLineDetailItemViewHolder(itemView)

    class Station(itemView: View) : SchedulesLineDetailItemViewHolder(itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.schedules_line_detail_station_name)

        fun bind(uiModel: SchedulesLineDetailItemUiModel.StationItem) {
            nameView.text = uiModel.stopAreaDisplayName
            // Screen readers announce this accessibility name instead of the displayed name.
            nameView.contentDescription = uiModel.stopAreaAccessibilityName
        }
    }

    class PlanPreview(itemView: View) : SchedulesLineDetailItemViewHolder(itemView) {
        private val planImageView = itemView.findViewById<SubsamplingScaleImageView>(R.id.schedules_line_plan_image_view)
        /**
         * Public, unlike the image view, so code outside the holder can reach the fullscreen icon.
         */
        val expandIconView: ImageView = itemView.findViewById(R.id.schedules_line_plan_fullscreen)

        fun bind(uiModel: SchedulesLineDetailItemUiModel.PlanPreview) {
            with(planImageView) {
                // The PDF decoders use the view's measured size, so wait until it is laid out
                doOnPreDraw {
                    // this@with is the image view itself. Each factory keeps it and reads its size
                    // whenever a decoder is made.
                    setBitmapDecoderFactory(PdfBitmapDecoderFactory(this@with))
                    setRegionDecoderFactory(PdfRegionDecoderFactory(this@with))
                    // The decoder factories must be set before setImage, because loading the file
                    // uses them.
                    setImage(ImageSource.uri(uiModel.planFile.absolutePath))
                }
            }
        }

        /**
         * Frees the bitmaps and decoders the image view holds.
         */
        fun recycle() {
            planImageView.recycle()
        }
    }
}
