/*
 * Feeds banner models to pages inflated from the banner item layout, each handled by a
 * HomeBannerViewHolder that receives both click callbacks. ListAdapter diffs each submitted list
 * with DIFF_CALLBACK, so only changed banners are rebound.
 */
package fr.galrotec.feature.home.banner.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import fr.galrotec.feature.home.banner.R

class HomeBannerPagerAdapter(
    private val bannerClickListener: ((HomeBannerItemUiModel) -> Unit),
    private val closeClickListener: ((HomeBannerItemUiModel) -> Unit)
) : ListAdapter<HomeBannerItemUiModel, HomeBannerViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: HomeBannerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBannerViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.home_banner_item_layout, parent, false)
        val viewHolder = HomeBannerViewHolder(
            view,
            bannerClickListener,
            closeClickListener
        )
        return viewHolder
    }

    companion object {
        @VisibleForTesting
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeBannerItemUiModel>() {
            override fun areItemsTheSame(
                oldItem: HomeBannerItemUiModel,
                newItem: HomeBannerItemUiModel
            ): Boolean {
                // Both id and version must match, so a new version of the same banner counts as a
                // removal plus an insertion rather than an in-place update.
                return oldItem.version == newItem.version && oldItem.bannerId == newItem.bannerId
            }

            override fun areContentsTheSame(
                oldItem: HomeBannerItemUiModel,
                newItem: HomeBannerItemUiModel
            ): Boolean {
                // Relies on data class equality over every field, colors and image reference
                // included.
                return oldItem == newItem
            }
        }
    }


}
