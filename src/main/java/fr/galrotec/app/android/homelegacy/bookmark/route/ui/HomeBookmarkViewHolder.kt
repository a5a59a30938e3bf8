/*
 * Fills one bookmark tile from a HomeBookmarkUiModel: title, background image and its alpha,
 * accessibility text, a two-line duration label, and the plus and loader indicators. bind resets
 * every view from the model, so a recycled holder shows nothing from its previous item. The
 * adapter sets the click actions after bind.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.bookmark.route.model.HomeBookmarkUiModel
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

class HomeBookmarkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * These sizes go to AbsoluteSizeSpan with its dip flag set, so they are read as
         * device-independent pixels.
         */
        private const val titleSizeSp = 18
        private const val durationSizeSp = 12
    }

    private val cellImage: ImageView = itemView.findViewById(R.id.home_bookmark_cell_image)
    private val plusIcon: ImageView = itemView.findViewById(R.id.home_bookmark_cell_plus)
    private val titleView: TextView = itemView.findViewById(R.id.home_bookmark_cell_title)
    private val durationView: TextView = itemView.findViewById(R.id.home_bookmark_cell_duration)
    private val loaderView: View = itemView.findViewById(R.id.home_bookmark_cell_loader)

    /**
     * Builds "duration\nunit" and gives the number the larger size and the unit the smaller one;
     * the newline is left outside both spans. For example, "25" and "min" give "25\nmin", of
     * length 6. The first span covers 0 to 2 ("25") and the second covers 3 to 6 ("min").
     */
    private fun formatDurationText(duration: CharSequence, unit: CharSequence): CharSequence {
        return SpannableString("$duration\n$unit").apply {
            setSpan(
                AbsoluteSizeSpan(titleSizeSp, true),
                0, length - (unit.length + 1),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(durationSizeSp, true),
                length - unit.length, length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun bind(homeBookmark: HomeBookmarkUiModel) {
        with(itemView) {
            // Clips the tile's content to the view's outline.
            clipToOutline = true

            setBackgroundColor(
                context.getThemeColorCompat(R.attr.colorSurface)
            )
        }
        with(titleView) {
            text = homeBookmark.text
        }
        // A null drawable clears the image, so a placeholder with no icon does not keep a recycled
        // tile's picture.
        if (homeBookmark.backgroundDrawable == null) {
            cellImage.setImageDrawable(null)
        } else {
            cellImage.setImageResource(homeBookmark.backgroundDrawable)
        }
        cellImage.alpha = homeBookmark.backgroundDrawableAlpha
        itemView.contentDescription = homeBookmark.contentDescriptionText

        with(durationView) {
            // The duration appears only when there is a number, a non-blank unit and no loader;
            // the loader wins. The check above ensures the unit passed below is not null.
            val isVisible = homeBookmark.transportDuration != null &&
                    !homeBookmark.transportDurationUnitText.isNullOrBlank() &&
                    !homeBookmark.isLoaderIconVisible
            visibility = if (isVisible) View.VISIBLE else View.GONE
            text = if (isVisible) {
                formatDurationText(
                    homeBookmark.transportDuration.toString(),
                    unit = homeBookmark.transportDurationUnitText!!
                )
            } else {
                // The text is cleared when hidden, so a recycled holder drops its old duration.
                null
            }
        }

        with(plusIcon) {
            visibility =
                if (homeBookmark.isAddIconVisible) View.VISIBLE else View.GONE
        }

        with(loaderView) {
            visibility =
                if (homeBookmark.isLoaderIconVisible) View.VISIBLE else View.GONE
        }
    }

    fun setClickAction(action: () -> Unit) = itemView.setDebouncedOnClickListener { action() }

    fun setLongClickAction(action: () -> Unit) {
        itemView.setOnLongClickListener {
            action()
            // Returning true consumes the long press, so no normal click fires when the finger
            // lifts.
            true
        }
    }

    fun removeLongClickAction() = itemView.setOnLongClickListener(null)
}
