/*
 * Binds the crowdedness row of a roadmap segment: a line strip, a title, and either a level icon,
 * label and description or an unavailable message. Views are found once in the constructor; bind
 * sets the content first, then updateLevelVisibility decides which group shows.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.CrowdednessUiModel
import fr.galrotec.library.design.adapter.ViewHolder

internal class CrowdenessViewHolder(itemView: View) : ViewHolder<CrowdednessUiModel>(itemView) {

    private val crowdednessLine: ImageView = itemView.findViewById(R.id.roadmap_segment_transport_line_crowdedness)
    private val levelIndicator: ImageView = itemView.findViewById(R.id.crowdedness_level_indicator)
    private val levelLabel: TextView = itemView.findViewById(R.id.crowdedness_level_label)
    private val levelDescription: TextView = itemView.findViewById(R.id.crowdedness_level_description)
    private val titleText: TextView = itemView.findViewById(R.id.crowdedness_title)
    private val unavailableMessage: TextView = itemView.findViewById(R.id.crowdedness_unavailable_message)

    override fun bind(data: CrowdednessUiModel) {
        crowdednessLine.apply {
            if (data.lineColor == null) {
                background = null
            } else {
                setBackgroundColor(data.lineColor)
            }
        }

        // With a null level this block is skipped, so the indicator and label keep their earlier
        // image and text; only isLevelVisible decides whether they show.
        data.level?.run {
            levelIndicator.setImageResource(imageRes)
            levelLabel.setText(labelRes)
        }

        titleText.setText(data.titleTextRes)

        levelDescription.text = data.levelDescription

        updateLevelVisibility(data.isLevelVisible)
    }

    /**
     * The level views and unavailableMessage always get opposite visibility: true shows the three
     * level views, false shows only the message.
     */
    private fun updateLevelVisibility(isVisible: Boolean) {
        levelIndicator.isVisible = isVisible
        levelLabel.isVisible = isVisible
        levelDescription.isVisible = isVisible
        unavailableMessage.isVisible = !isVisible
    }
}
