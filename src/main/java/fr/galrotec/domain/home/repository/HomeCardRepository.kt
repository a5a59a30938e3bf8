/*
 * Gives the home card list as both LiveData and a Flow, and can refresh communication cards or
 * drop cards by key and predicate.
 */
package fr.galrotec.domain.home.repository

import androidx.lifecycle.LiveData
import fr.galrotec.domain.home.models.HomeCard
import kotlinx.coroutines.flow.Flow

interface HomeCardRepository {
    val cardsLive: LiveData<List<HomeCard>>

    fun refreshCommunicationCards()

    val cardsFlow: Flow<List<HomeCard>>

    fun removeCardSource(key: String, predicate: (HomeCard) -> Boolean)
}
