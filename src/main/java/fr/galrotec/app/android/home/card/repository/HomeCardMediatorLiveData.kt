/*
 * Merges several LiveData sources of home cards into one published list. Each source owns a cached
 * slot, and any emission rebuilds the whole list from all slots, refreshing only the slot of the
 * source that changed.
 */
package fr.galrotec.app.android.home.card.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import fr.galrotec.app.android.home.card.model.HomeCard
import timber.log.Timber

internal class HomeCardMediatorLiveData : MediatorLiveData<List<HomeCard>>() {

    /**
     * Insertion order of sources fixes the order of cards in the merged list; a null slot
     * contributes nothing.
     */
    private val cardsBySource: MutableMap<LiveData<*>, List<HomeCard>?> = linkedMapOf()

    fun <H : HomeCard> addCardListSource(source: LiveData<List<H>>) {
        // The slot is created first so the source keeps its position before its first emission;
        // MediatorLiveData rejects re-adding a source with another observer.
        cardsBySource[source] = null
        addSource(source) { value = refreshCardListSource(source) }
    }

    fun <H : HomeCard> addCardSource(source: LiveData<H>) {
        cardsBySource[source] = null
        addSource(source) { value = refreshCardSource(source) }
    }

    /**
     * Walks every slot in order, taking the changed source's current value and the others' cached
     * lists. For example, with an info slot holding [X] and this source emitting [Y, Z], the
     * result is [X, Y, Z]; a later null clears the slot, giving [X].
     */
    fun <H : HomeCard> refreshCardListSource(changedLiveData: LiveData<List<H>>?): List<HomeCard> {
        val cards = mutableListOf<HomeCard>()
        cardsBySource.forEach { (source, homeCard) ->
            if (source == changedLiveData) {
                val newCards = changedLiveData?.value
                if (newCards != null) {
                    cards.addAll(newCards)
                    // Overwriting an existing key is not a structural change, so the ongoing
                    // iteration stays valid.
                    cardsBySource[source] = newCards
                    Timber.d("[HomeCard] Loading: $newCards")
                } else {
                    cardsBySource[source] = null
                }
            } else if (homeCard != null) {
                cards.addAll(homeCard)
            }
        }
        Timber.d("[HomeCard] Sources de card : ${cards.map { it.id }}")
        return cards
    }

    /**
     * Same merge as refreshCardListSource, wrapping the single card in a one-element list for its
     * slot.
     */
    fun <H : HomeCard> refreshCardSource(changedLiveData: LiveData<H>?): List<HomeCard> {
        val cards = mutableListOf<HomeCard>()
        cardsBySource.forEach { (source, homeCard) ->
            if (source == changedLiveData) {
                val newCard = changedLiveData?.value
                if (newCard != null) {
                    cards.add(newCard)
                    cardsBySource[source] = listOf(newCard)
                    Timber.d("[HomeCard] Loading: $newCard")
                } else {
                    cardsBySource[source] = null
                }
            } else if (homeCard != null) {
                cards.addAll(homeCard)
            }
        }
        Timber.d("[HomeCard] Card source: ${cards.map { it.id }}")
        return cards
    }

    fun <H : HomeCard> removeCardSource(toRemove: LiveData<H>) {
        super.removeSource<H>(toRemove)
        cardsBySource.remove(toRemove)
        // Null matches no slot, so this just rebuilds the list from the remaining cached values.
        value = refreshCardSource(null)
    }
}
