/*
 * Renders a mixed list of NextStopsUiModel rows: a directions header, real-time next-stop rows and
 * scheduled rows, each handled by its own view holder type. submitList records the first and last
 * position of each row kind. Binding then uses those positions to draw top, middle or bottom
 * outlines, rounded or alternating backgrounds, and extra bottom padding on the last card of each
 * section. The diff callback matches rows by layout and compares real-time rows only on waiting
 * text, destination and mission.
 */
package fr.galrotec.feature.nextstops.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil

import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.NextStopUiModel
import fr.galrotec.feature.nextstops.apix.model.NextStopsUiModel
import fr.galrotec.feature.nextstops.apix.model.ScheduledNextStopUiModel
import fr.galrotec.feature.nextstops.ui.viewholder.DirectionsViewHolder
import fr.galrotec.feature.nextstops.ui.viewholder.NextStopScheduledViewHolder
import fr.galrotec.feature.nextstops.ui.viewholder.NextStopViewHolder
import fr.galrotec.library.design.adapter.ItemListAdapter
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setCardBackground
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

/**
 * @param context the context used to resolve colors and drawables.
 * @param onSwapDirections callback invoked when the user taps the direction swap control.
 * @see ItemListAdapter
 */
class NextStopsAdapter(
    val context: Context,
    val onSwapDirections: () -> Unit
) : ItemListAdapter<NextStopsUiModel>(diffCallback) {

    @ColorInt
    private var highlightColor: Int = 0
    /**
     * These indexes stay null until a list is submitted and become -1 when the list has no row of
     * that kind, so an equality check against a position never matches in either case.
     */
    private var firstNextStopIndex: Int? = null
    private var lastNextStopIndex: Int? = null
    private var firstScheduledIndex: Int? = null
    private var lastScheduledIndex: Int? = null
    @ColorInt
    private val lighterGreyColor = ContextCompat.getColor(context, R.color.lighter_grey)
    @ColorInt
    private val foregroundColor = context.getThemeColorCompat(android.R.attr.colorForeground)

    override fun onBindViewHolder(holder: ViewHolder<NextStopsUiModel>, position: Int) {
        super.onBindViewHolder(holder, position)
        setCardBackground(holder, position)
        when (holder) {
            is DirectionsViewHolder -> {
                // The debounced listener is set again on every bind, and the new one replaces the
                // previous listener on the reused view.
                holder.itemView.findViewById<View>(R.id.directions_switch)
                    .setDebouncedOnClickListener { onSwapDirections() }
            }

            is NextStopViewHolder -> {
                bindNextStopCard(holder, position)
                val nextStopUiModel = getItem(position) as NextStopUiModel
                // playAnimation is cleared on the model after the fade runs, so rebinding the same
                // item, for example while scrolling, does not replay it.
                if (nextStopUiModel.playAnimation) {
                    val nextStopView = holder.itemView.findViewById<NextStopView>(R.id.next_stop_view)
                    // The offset is the row's rank among next stops: with the first next stop at
                    // position 1, the row at position 3 gets 2.
                    nextStopView.playFadeAnimation(position - (firstNextStopIndex ?: 0))
                    nextStopUiModel.playAnimation = false
                }
            }

            is NextStopScheduledViewHolder -> {
                bindScheduledCard(holder, position)
            }
        }
    }

    /**
     * Only the last card of a section gets 16dp of bottom padding. Every other card is set back to
     * 0, which matters when a recycled view was previously bound as a last card.
     */
    private fun applyCardPadding(isLastCard: Boolean, itemView: View) {
        itemView.setPadding(
            itemView.paddingLeft,
            itemView.paddingTop,
            itemView.paddingRight,
            if (isLastCard) 16.dpToPx else 0
        )
    }

    private fun bindNextStopCard(holder: NextStopViewHolder, position: Int) {
        val isFirstCard = firstNextStopIndex == position
        val isLastCard = lastNextStopIndex == position
        val nextStopView = holder.itemView.findViewById<NextStopView>(R.id.next_stop_view)
        applyOutlineForeground(isFirstCard, isLastCard, nextStopView)

        // Alternation is keyed to the parity of the first next-stop position, so the first next
        // stop is always lighter grey. With first at 1, positions 1 and 3 are grey and position 2
        // uses the foreground colour.
        val nextStopsColorIndex = firstNextStopIndex?.rem(2) ?: 0

        // A lone next-stop row is both first and last. It takes the top shapes but still gets the
        // last-card padding.
        if (isFirstCard || isLastCard) {
            // rounded card backgrounds for first and last items
            val background = if (isFirstCard)
                R.drawable.card_bg_top else R.drawable.card_bg_bottom
            nextStopView.setBackgroundResource(background)
            // Rounded ends are tinted with the same alternating colours as middle cards.
            val backgroundTint = if (position % 2 == nextStopsColorIndex) {
                lighterGreyColor
            } else {
                foregroundColor
            }
            nextStopView.backgroundTintList = ColorStateList.valueOf(backgroundTint)
        } else {
            // alternate between background colors for middle items
            val color = if (position % 2 == nextStopsColorIndex) {
                lighterGreyColor
            } else {
                foregroundColor
            }
            nextStopView.setBackgroundColor(color)
            // The tint is cleared because a recycled view may have been bound as a rounded end,
            // and a leftover tint list would recolour this plain background.
            nextStopView.backgroundTintList = null
        }
        applyCardPadding(isLastCard, holder.itemView)
    }

    private fun applyOutlineForeground(isFirstCard: Boolean, isLastCard: Boolean, itemView: View) {
        val outline = when {
            isFirstCard -> R.drawable.outline_bg_top
            isLastCard -> R.drawable.outline_bg_bottom
            else -> R.drawable.outline_bg_middle
        }
        itemView.foreground = context.getDrawableCompat(outline)
    }

    private fun bindScheduledCard(
        holder: ViewHolder<NextStopsUiModel>,
        position: Int
    ) {
        val isFirstCard = firstScheduledIndex == position
        val isLastCard = lastScheduledIndex == position
        // Scheduled rows get only the outline, on their next_stop_outline child, plus the padding
        // on the item view. They get no background alternation.
        val itemView = holder.itemView.findViewById<View>(R.id.next_stop_outline)
        applyOutlineForeground(isFirstCard, isLastCard, itemView)
        applyCardPadding(isLastCard, holder.itemView)
    }

    /**
     * All four indexes are recomputed from each submitted list. A null list sets them all to null.
     */
    override fun submitList(list: List<NextStopsUiModel>?) {
        super.submitList(list)
        firstNextStopIndex = list?.indexOfFirst { it is NextStopUiModel }
        lastNextStopIndex = list?.indexOfLast { it is NextStopUiModel }
        firstScheduledIndex = list?.indexOfFirst { it is ScheduledNextStopUiModel }
        lastScheduledIndex = list?.indexOfLast { it is ScheduledNextStopUiModel }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<NextStopsUiModel>() {
            override fun areItemsTheSame(
                oldItem: NextStopsUiModel,
                newItem: NextStopsUiModel
            ): Boolean {
                // Rows are matched only by layout, so any two items sharing a layout count as the
                // same item, and differences show up only through areContentsTheSame.
                return oldItem.layoutResId == newItem.layoutResId
            }

            // For next-stop rows, fields other than waiting text, destination and mission are not
            // compared, so a change limited to them does not count as a content change.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: NextStopsUiModel,
                newItem: NextStopsUiModel
            ): Boolean {
                // Check if both items are next stops
                return if (oldItem is NextStopUiModel && newItem is NextStopUiModel) {
                    // Compare waitingText, destinationName and mission
                    oldItem.nextTimeUiModel.waitingText ==
                            newItem.nextTimeUiModel.waitingText &&
                            oldItem.nextTimeUiModel.destinationName ==
                            newItem.nextTimeUiModel.destinationName &&
                            oldItem.nextTimeUiModel.mission == newItem.nextTimeUiModel.mission
                } else {
                    // Otherwise fall back to equality
                    oldItem == newItem
                }
            }
        }
    }
}
