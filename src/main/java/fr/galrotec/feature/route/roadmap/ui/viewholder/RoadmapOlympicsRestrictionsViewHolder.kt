package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapOlympicsRestrictionsUiModel
import fr.galrotec.library.design.adapter.ViewHolder

class RoadmapOlympicsRestrictionsViewHolder(itemView: View) :
    ViewHolder<RoadmapOlympicsRestrictionsUiModel>(itemView) {

    /**
     * Taps do nothing until bindClickListener replaces this no-op.
     */
    private var clickListener: () -> Unit = {}

    override fun bind(data: RoadmapOlympicsRestrictionsUiModel) {
        itemView.findViewById<ComposeView>(R.id.roadmap_olympics_restrictions_compose_view).setContent {
            RatpTheme {
                OlympicsRestrictionsCard(clickListener)
            }
        }
    }

    /**
     * Call before bind: the card reads clickListener when it composes, and a plain field change
     * does not trigger recomposition.
     */
    fun bindClickListener(listener: () -> Unit) {
        clickListener = listener
    }
}
