/*
 * Watches scrolling of the cards list to report card impressions and the end of the list to the
 * fragment's card view model. When scrolling settles, each visible position is looked up in
 * homeCardAdapter's current list, and only communication cards are tracked. On every scroll
 * callback, reaching the bottom of a list with more than one item calls onLastCardReached.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.app.android.homelegacy.card.model.CommunicationCardUiModel

/**
 * Écouteur de défilement de la liste des cartes configurée dans setupCardsBottomSheet.
 */
class HomeFragmentCardsScrollListener(
    private val view: RecyclerView,
    private val fragment: HomeFragment,
) : RecyclerView.OnScrollListener() {
    
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            trackCommunicationCardImpressions()
        }
    }
    
    private fun trackCommunicationCardImpressions() {
        val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // Returns when nothing is visible. With positions 2 to 4 on screen, items 2, 3 and 4 are
        // each checked.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) return
        for (i in first..last) {
            val card = fragment.homeCardAdapter.currentList[i]
            if (card !is CommunicationCardUiModel) continue
            fragment.getHomeCardViewModel().cardIsDisplayedTracking(card.campaignId, card.order)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
        val itemCount = view.adapter?.itemCount ?: 0
        val canScrollDown = recyclerView.canScrollVertically(1)

        // When canScrollVertically(1) is false, the bottom has been reached. A list with a single
        // item never triggers this.
        if (itemCount > 1 && !canScrollDown) {
            fragment.getHomeCardViewModel().onLastCardReached()
        }
    }
}
