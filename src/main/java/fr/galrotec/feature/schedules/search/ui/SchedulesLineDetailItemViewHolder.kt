/*
 * Supplies the RecyclerView view holders for a line detail screen: station rows, section titles, a
 * plan preview, and two placeholder rows for a loading or unavailable plan. Each bind copies
 * fields from its matching ui model into views looked up once, when the holder is built. The plan
 * preview waits for the view's first pre-draw before setting up its PDF decoders and image, so the
 * decoders are created from the view's measured size.
 */
package fr.galrotec.feature.schedules.search.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineDetailItemUiModel
import fr.galrotec.library.core.android.utils.PdfDecoder
import fr.galrotec.library.core.android.utils.PdfRegionDecoder

/**
 * Sealed, so a when over this type must cover all five nested holders.
 */
sealed class SchedulesLineDetailItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    class Station(itemView: View) : SchedulesLineDetailItemViewHolder(itemView) {

        private val stationNameView =
            itemView.findViewById<TextView>(R.id.schedules_line_detail_station_name)

        fun bind(uiModel: SchedulesLineDetailItemUiModel.StationItem) {
            stationNameView.text = uiModel.stopAreaDisplayName
            // The accessibility name goes to contentDescription, so screen readers can announce a
            // different string from the one shown.
            stationNameView.contentDescription = uiModel.stopAreaAccessibilityName
        }
    }

    class SectionTitle(itemView: View) : SchedulesLineDetailItemViewHolder(itemView) {

        private val titleView =
            itemView.findViewById<TextView>(R.id.schedules_line_detail_section_title)

        fun bind(uiModel: SchedulesLineDetailItemUiModel.SectionTitle) {
            // stringRes is a resource id, resolved against the item view's resources each time the
            // holder is bound.
            titleView.text = itemView.resources.getText(uiModel.stringRes)
        }
    }

    class PlanPreview(itemView: View) : SchedulesLineDetailItemViewHolder(itemView) {

        internal val imageView =
            itemView.findViewById<SubsamplingScaleImageView>(R.id.schedules_line_plan_image_view)
        val expandIconView: ImageView =
            itemView.findViewById(R.id.schedules_line_plan_fullscreen)

        fun bind(uiModel: SchedulesLineDetailItemUiModel.PlanPreview) {
            // Before layout, measuredWidth and measuredHeight are zero; running this on the first
            // pre-draw means the factories see real sizes. The listener removes itself after
            // running once, but each bind adds a new one.
            OneShotPreDrawListener.add(
                imageView,
                Runnable {
                    imageView.apply {
                        // The factories keep the view rather than its size, so each make() reads
                        // the measured size at the moment a decoder is created.
                        setBitmapDecoderFactory(PdfDecoderFactory(this))
                        setRegionDecoderFactory(PdfRegionDecoderFactory(this))
                        setImage(ImageSource.uri(uiModel.planFile.absolutePath))
                    }
                }
            )
        }

        fun recycle() {
            imageView.recycle()
        }

        private class PdfDecoderFactory(
            private val view: View
        ) : DecoderFactory<ImageDecoder> {
            /**
             * Both factories pass the same leading values and the same view size, so whole-image
             * and region decoding share one target size.
             */
            override fun make(): ImageDecoder = PdfDecoder(
                0,
                1.0f,
                view.measuredWidth,
                view.measuredHeight
            )
        }

        private class PdfRegionDecoderFactory(
            private val view: View
        ) : DecoderFactory<ImageRegionDecoder> {
            override fun make(): ImageRegionDecoder = PdfRegionDecoder(
                0,
                1.0f,
                view.measuredWidth,
                view.measuredHeight
            )
        }
    }

    /**
     * Placeholder rows with no bind; their layout alone is shown.
     */
    class PlanLoading(itemView: View) : SchedulesLineDetailItemViewHolder(itemView)

    class PlanUnavailable(itemView: View) : SchedulesLineDetailItemViewHolder(itemView)
}
