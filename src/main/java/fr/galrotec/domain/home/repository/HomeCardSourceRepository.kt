/*
 * Shared string constants for keys and Android platform values, plus an interface that gives one
 * info card and a list of communication cards, each as both a StateFlow, which always holds a
 * current value, and as LiveData.
 */
@file:Suppress("SpellCheckingInspection")

package fr.galrotec.domain.home.repository

import androidx.lifecycle.LiveData
import fr.galrotec.domain.home.models.HomeCard
import kotlinx.coroutines.flow.StateFlow

const val KEY_CRISIS = "crisis"
const val KEY_ORDER = "order"
const val KEY_TARGET_OS_TYPE = "target_os_type"

const val KEY_COMMUNICATION_CARDS_PREFIX = "communication_cards_"

const val VALUE_TARGET_OS_TYPE_ANDROID = "ANDROID"
const val VERSIONS_PLATFORM_ANDROID = "android"

interface HomeCardSourceRepository {
    val infoCardLive: LiveData<HomeCard>

    val infoCardFlow: StateFlow<HomeCard>

    val communicationCardsFlow: StateFlow<List<HomeCard>>

    val communicationCardsLive: LiveData<List<HomeCard>>
}
