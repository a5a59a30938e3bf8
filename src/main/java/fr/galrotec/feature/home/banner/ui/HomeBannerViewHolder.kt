/*
 * Binds one banner model to its page view, setting the background tint, the text and its color,
 * the optional image, the close button and the whole-banner click. Both click handlers are
 * debounced and capture the model given to that bind call.
 */
package fr.galrotec.feature.home.banner.ui

import android.content.res.ColorStateList
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import fr.galrotec.feature.home.banner.R
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.tintDrawable
import fr.galrotec.library.glidehelper.loadTogetherInto

class HomeBannerViewHolder(
    itemView: View,
    private val bannerClickListener: (HomeBannerItemUiModel) -> Unit,
    private val closeClickListener: (HomeBannerItemUiModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.home_banner_root)
    private val imageView: ImageView = itemView.findViewById(R.id.home_banner_image)
    private val closeButton: ImageView = itemView.findViewById(R.id.home_banner_close_btn)
    private val contentText: TextView = itemView.findViewById(R.id.home_banner_content)

    fun bind(homeBannerUiModel: HomeBannerItemUiModel) {
        rootLayout.apply {
            // Clipping to the outline keeps children such as the image inside the background's
            // shape, and the tint recolors that background for each banner.
            clipToOutline = true
            backgroundTintList = ColorStateList.valueOf(homeBannerUiModel.backgroundColor)
        }
        contentText.apply {
            text = homeBannerUiModel.content
            setTextColor(homeBannerUiModel.textColor)
        }
        homeBannerUiModel.imageReference?.apply {
            loadTogetherInto(itemView, imageView)
        }
        // Visibility is set on every bind, not only when an image exists, so a recycled holder
        // hides its image view for a banner without one.
        imageView.visibility = if (homeBannerUiModel.imageReference != null) VISIBLE else GONE
        closeButton.apply {
            visibility = if (homeBannerUiModel.isCloseButtonEnabled) VISIBLE else GONE
            tintDrawable(homeBannerUiModel.textColor)
            setDebouncedOnClickListener { closeClickListener(homeBannerUiModel) }
        }
        // Banners without a redirection type get a non-clickable root and no banner click
        // listener, even when a redirection URL is present.
        if (homeBannerUiModel.redirectionType == null) {
            rootLayout.isClickable = false
            return
        }
        rootLayout.setDebouncedOnClickListener { bannerClickListener(homeBannerUiModel) }
    }
}
