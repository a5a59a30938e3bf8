/*
 * Binds a footer notice row by resolving the model's string resource through the view's context
 * and setting the result as the text of the sectionHeader view.
 */
package fr.galrotec.feature.route.result.ui.viewholder

import android.view.View
import fr.galrotec.feature.route.databinding.RouteResultFooterNoticeBinding
import fr.galrotec.feature.route.result.ui.model.RouteSearchFooterNoticeUiModel
import fr.galrotec.library.design.adapter.ViewHolder

class RouteSearchFooterNoticeViewHolder(itemView: View) : ViewHolder<RouteSearchFooterNoticeUiModel>(itemView) {
    /**
     * The binding is created once per holder from the item view and reused on every bind call.
     */
    private val binding = RouteResultFooterNoticeBinding.bind(itemView)

    override fun bind(data: RouteSearchFooterNoticeUiModel) {
        binding.sectionHeader.text = context.getString(data.information)
    }
}
