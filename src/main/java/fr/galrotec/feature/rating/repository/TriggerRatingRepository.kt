package fr.galrotec.feature.rating.repository

import fr.galrotec.feature.rating.manager.Trigger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Canal singleton transportant les [Trigger] vers le service rating. Le dernier trigger émis
 * est rejoué (replay = 1) à chaque nouveau collecteur.
 */
@Singleton
class TriggerRatingRepository @Inject constructor() {

    private val mutableTriggers = MutableSharedFlow<Trigger>(
        replay = 1,
    )

    val trigger: SharedFlow<Trigger> = mutableTriggers.asSharedFlow()

    /**
     * With no collector this returns at once and only replaces the replayed trigger; otherwise it
     * can suspend on a slow collector.
     */
    suspend fun emitTrigger(trigger: Trigger) {
        mutableTriggers.emit(trigger)
    }
}
