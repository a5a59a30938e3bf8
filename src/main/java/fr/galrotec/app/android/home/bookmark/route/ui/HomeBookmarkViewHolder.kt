/*
 * Renders one home bookmark cell: title, optional background image with its alpha, accessibility
 * description, add icon, loader, and a two-line duration whose number is drawn larger than its
 * unit. bind sets every view on each call, so a recycled cell shows nothing from its previous
 * item. Click and long-click handling are attached separately by the adapter through
 * setClickAction, setLongClickAction and removeLongClickAction.
 */
package fr.galrotec.app.android.home.bookmark.route.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.bookmark.route.model.HomeBookmarkUiModel
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

class HomeBookmarkViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    private val cellImage: ImageView = itemView.findViewById(R.id.home_bookmark_cell_image)
    private val plusIcon: ImageView = itemView.findViewById(R.id.home_bookmark_cell_plus)
    private val titleView: TextView = itemView.findViewById(R.id.home_bookmark_cell_title)
    private val durationView: TextView = itemView.findViewById(R.id.home_bookmark_cell_duration)
    private val loaderView: View = itemView.findViewById(R.id.home_bookmark_cell_loader)

    fun bind(
        homeBookmark: HomeBookmarkUiModel,
    ) {
        with(itemView) {
            clipToOutline = true
            setBackgroundColor(context.getThemeColorCompat(R.attr.colorSurface))
        }

        titleView.text = homeBookmark.text
        val backgroundDrawableId = homeBookmark.backgroundDrawable
        // A null drawable id clears the image rather than leaving the previous item's picture in
        // place.
        if (backgroundDrawableId == null) cellImage.setImageDrawable(null)
        else cellImage.setImageResource(backgroundDrawableId)
        cellImage.alpha = homeBookmark.backgroundDrawableAlpha
        itemView.contentDescription = homeBookmark.contentDescriptionText

        val duration = homeBookmark.transportDuration
        val durationUnitText = homeBookmark.transportDurationUnitText
        // The duration shows only with a value, a non-blank unit and a hidden loader, so the
        // loader and the duration are never visible together.
        val shouldShowDuration =
            duration != null &&
                durationUnitText?.isNotBlank() == true &&
                !homeBookmark.isLoaderIconVisible
        durationView.isVisible = shouldShowDuration

        // When the duration is hidden, the text is set to null, which clears any stale value.
        durationView.text = durationUnitText?.takeIf { shouldShowDuration }?.let { durationUnit ->
            buildDurationText(
                duration = duration.toString(),
                durationUnit = durationUnit,
            )
        }

        plusIcon.isVisible = homeBookmark.isAddIconVisible
        loaderView.isVisible = homeBookmark.isLoaderIconVisible
    }

    private fun buildDurationText(
        duration: CharSequence,
        durationUnit: CharSequence,
    ): CharSequence {
        // For "12" and "min" the text is "12\nmin" (length 6): the number span covers 0 to 2 at
        // 18, the unit span 3 to 6 at 12, and the newline at 2 gets neither span.
        val durationText =
            duration.toString() + "\n" + durationUnit.toString()
        return SpannableString(durationText).apply {
            setSpan(
                AbsoluteSizeSpan(durationTextSize, true),
                0,
                length - (durationUnit.length + 1), // - 1 for the \n
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(unitTextSize, true),
                length - durationUnit.length,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun setClickAction(action: () -> Unit) {
        itemView.setDebouncedOnClickListener { action() }
    }

    fun setLongClickAction(action: () -> Unit) {
        itemView.setOnLongClickListener {
            action()
            // Returning true consumes the long press, so no regular click fires after it.
            true
        }
    }

    fun removeLongClickAction() {
        itemView.setOnLongClickListener(null)
    }

    companion object {

        /**
         * These sizes are in dp, because both spans are built with the dip flag set to true.
         */
        private const val durationTextSize = 18
        private const val unitTextSize = 12
    }
}
