/*
 * Binds the eco comparison row: a hint-tinted text comparing transport and car emissions and
 * another giving the energy spent. Each text is built from a string resource, then the part before
 * its first line break is bolded and a size span is applied that ends after the last digit of the
 * inserted value.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.EcoComparatorUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.spanifySize
import fr.galrotec.library.design.extension.spanifyStyle
import fr.galrotec.library.design.extension.tintText
import fr.galrotec.library.design.extension.getString

internal class EcoComparatorViewHolder(itemView: View) : ViewHolder<EcoComparatorUiModel>(itemView) {

    private val smallTextSize =
        context.resources.getDimensionPixelSize(R.dimen.text_size_small)

    override fun bind(data: EcoComparatorUiModel) {
        val colorHint = context.getThemeColorCompat(android.R.attr.textColorHint)

        itemView.findViewById<TextView>(R.id.roadmap_segment_eco_comparator_transport).apply {
            tintText(colorHint)
            // The spans below act on the text set here, so this assignment has to come before
            // them.
            text = getString(
                R.string.route_result_roadmap_eco_transport,
                data.transportEmissions,
                data.carEmissions
            )

            val indexBR = text.indexOf("\n")
            // A break at index 0 or no break (-1) gives no bold; for example "12 kg\n..." has its
            // break at 5, so spanifyStyle gets end = 5.
            if (indexBR > 0) {
                spanifyStyle(Typeface.BOLD, end = indexBR)
            }

            val lastIndexDigit =
                data.transportEmissions.indexOfLast { it.isDigit() }
            // The end comes from transportEmissions, not the full text: "12,5 kg" has its last
            // digit at 3, so end = 4; a value with no digit gets no size span. The energy text
            // below follows the same steps.
            if (lastIndexDigit >= 0) {
                spanifySize(
                    size = smallTextSize,
                    end = lastIndexDigit + 1
                )
            }
        }

        itemView.findViewById<TextView>(R.id.roadmap_segment_eco_comparator_energy).apply {
            tintText(colorHint)
            text = getString(R.string.route_result_roadmap_eco_energy, data.energySpent)

            val indexBR = text.indexOf("\n")
            if (indexBR > 0) {
                spanifyStyle(Typeface.BOLD, end = indexBR)
            }

            val lastIndexDigit =
                data.energySpent.indexOfLast { it.isDigit() }
            if (lastIndexDigit >= 0) {
                spanifySize(
                    size = smallTextSize,
                    end = lastIndexDigit + 1
                )
            }
        }

        itemView.contentDescription = data.contentDescription
    }
}
