/*
 * A scroll listener that reports card activity in the home cards list to the card view model. When
 * scrolling comes to rest, it walks the visible range of the linear layout and sends a
 * displayed-tracking event for each communication card, with that card's campaign id and order. On
 * each scroll callback, it signals that the last card has been reached once the list holds more
 * than one item and can no longer scroll down.
 */
package fr.galrotec.app.android.home.main.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.app.android.home.card.model.CommunicationCardUiModel

class CardsScrollListener internal constructor(
    private val view: RecyclerView,
    private val fragment: HomeFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Only a linear layout manager reports first and last visible positions; with any
            // other manager, tracking is skipped.
            val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            // NO_POSITION comes back when no item is laid out, for example when the list is empty,
            // so there is nothing to track.
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) return
            // Track every communication card visible once scrolling settles
            for (position in first..last) {
                val card = fragment.homeCardAdapter.currentList[position]
                if (card is CommunicationCardUiModel) {
                    fragment.homeCardViewModel.cardIsDisplayedTracking(
                        card.campaignId,
                        card.order,
                    )
                }
            }
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        val layoutManager = view.layoutManager
        if (layoutManager !is LinearLayoutManager) return
        val itemCount = view.adapter?.itemCount ?: 0
        // canScrollVertically(1) is false at the bottom of the list. A single item that cannot
        // scroll also gives false, so the itemCount > 1 guard keeps that case out. The signal can
        // be sent on several callbacks while the list stays at its end.
        val canScrollVertically = recyclerView.canScrollVertically(1)
        if (itemCount > 1 && !canScrollVertically) {
            fragment.homeCardViewModel.onLastCardReached()
        }
    }
}
