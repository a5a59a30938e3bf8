/*
 * Merges several LiveData card sources into one list of cards, and keeps the latest non-null value
 * of each source in a map keyed by that source. When one source emits, only its entry is refreshed
 * and every other source is replayed from the cache. Cards come out in the map's insertion order,
 * so sources added first come first.
 */
package fr.galrotec.data.home.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import fr.galrotec.domain.home.models.HomeCard
import timber.log.Timber

class HomeCardMediatorLiveData : MediatorLiveData<List<HomeCard>>() {

    private val sourceCards: MutableMap<LiveData<out Any>, List<HomeCard>?> = mutableMapOf()
    /**
     * Ajoute une source de LiveData dont les valeurs sont ajoutées à la liste des cartes.
     */
    fun <H : HomeCard> addCardListSource(source: LiveData<List<H>>) {
        // The null slot is reserved before addSource, so the source keeps its position even if the
        // mediator dispatches its current value right away.
        sourceCards[source] = null
        addSource(source) {
            value = refreshCardListSource(source)
        }
    }

    fun <H : HomeCard> addCardSource(source: LiveData<H>) {
        sourceCards[source] = null
        addSource(source) {
            value = refreshCardSource(source)
        }
    }

    // Met en cache la nouvelle valeur de la source modifiée et réutilise celles des autres sources.
    fun <H : HomeCard> refreshCardListSource(data: LiveData<List<H>>?): List<HomeCard> {
        val cards = mutableListOf<HomeCard>()
        for ((source, cachedCards) in sourceCards) {
            // Only the source that triggered the refresh is read live; all others use their cached
            // lists.
            if (source == data) {
                val newCards = data?.value
                // A null emission clears the cache, so that source's cards drop out until it emits
                // again.
                if (newCards == null) {
                    sourceCards[source] = null
                    continue
                }
                cards.addAll(newCards)
                sourceCards[source] = newCards
                Timber.d("[HomeCard] Loading: $newCards")
                continue
            }
            // Sources that have not emitted yet, or last emitted null, add nothing.
            if (cachedCards != null) {
                cards.addAll(cachedCards)
            }
        }
        Timber.d("[HomeCard] Sources de card : ${cards.map { card -> card.id }}")
        return cards
    }

    fun <H : HomeCard> refreshCardSource(data: LiveData<H>?): List<HomeCard> {
        val cards = mutableListOf<HomeCard>()
        for ((source, cachedCards) in sourceCards) {
            if (source == data) {
                val newCard = data?.value
                if (newCard == null) {
                    sourceCards[source] = null
                    continue
                }
                cards.add(newCard)
                // The single card is stored as a one-item list, so the cache looks the same for
                // single and list sources.
                sourceCards[source] = listOf(newCard)
                Timber.d("[HomeCard] Loading: $newCard")
                continue
            }
            if (cachedCards != null) {
                cards.addAll(cachedCards)
            }
        }
        Timber.d("[HomeCard] Card source: ${cards.map { card -> card.id }}")
        return cards
    }

    fun <H : HomeCard> removeCardSource(toRemove: LiveData<H>) {
        super.removeSource(toRemove)
        sourceCards.remove(toRemove)
        // Passing null matches no source, so the list is rebuilt only from the caches of the
        // sources that remain.
        value = refreshCardSource<HomeCard>(null)
    }
}
