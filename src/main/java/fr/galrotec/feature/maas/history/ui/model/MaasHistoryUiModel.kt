/*
 * Models the three states of a ride history screen: loading with placeholder rows, a loaded list
 * of rides, or an error shown through a dialog template. Both row types implement ListItemUiModel
 * and supply their own layout and view holder, so a shared adapter can build rows from the model
 * alone. Skeleton rows are not clickable, while ride rows are.
 */
package fr.galrotec.feature.maas.history.ui.model

import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

import fr.galrotec.feature.maas.history.R
import fr.galrotec.feature.maas.history.ui.viewholder.MaasHistoryItemSkeletonViewHolder
import fr.galrotec.feature.maas.history.ui.viewholder.MaasHistoryItemViewHolder
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.model.ListItemUiModel
import fr.galrotec.library.design.ui.widget.TemplateDialogLayout

import java.util.Calendar

sealed class MaasHistoryUiModel {
    data class Loading(
        val items: List<MaasHistorySkeletonUiModel>
    ) : MaasHistoryUiModel() {

        data class MaasHistorySkeletonUiModel(
            @RawRes val skeletonLeftResId: Int,
            @RawRes val skeletonRightResId: Int
        ) : ListItemUiModel {
            /**
             * The holder returned here must match the views in the layout given by layoutResId, so
             * changing one without the other breaks binding.
             */
            override fun createViewHolder(itemView: View): ViewHolder<*> = MaasHistoryItemSkeletonViewHolder(itemView)
            override val layoutResId: Int = R.layout.history_item_skeleton
            override val isClickable: Boolean = false
        }
    }

    data class Success(val items: List<MaasHistoryItemUiModel>) : MaasHistoryUiModel() {

        data class MaasHistoryItemUiModel(
            val orderReference: String,
            val providerName: String,
            @DrawableRes val transportTypeIcon: Int,
            @DrawableRes val fallbackProviderLogo: Int,
            val priceFormatted: CharSequence,
            val price: Double?,
            val rideStartDateFormatted: CharSequence,
            val rideStartDate: Calendar,
            val rideStatus: String? = null,
            val contentDescription: String,
            val pictoSausageUrl : String
        ) : ListItemUiModel {
            override fun createViewHolder(itemView: View): ViewHolder<*> = MaasHistoryItemViewHolder(itemView)
            override val layoutResId: Int = R.layout.maas_history_item
            override val isClickable: Boolean = true
        }
    }

    /**
     * Carries no list of rows, so the error content comes only from the template model.
     */
    data class Error(val templateUiModel: TemplateDialogLayout.TemplateUiModel) : MaasHistoryUiModel()
}
