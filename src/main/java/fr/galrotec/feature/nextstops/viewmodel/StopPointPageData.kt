/*
 * Holds the state of a next-stops page for one stop point with up to two directions. The
 * constructor takes the first two directions, publishes the displayed pair and puts the resource
 * in loading. setNextStops and setFirstLastStops store maps keyed by direction id and post the
 * entry for the currently shown direction into the inner resource. That resource reports success
 * only once both next stops and first/last stops have values. swapDirections reverses the pair and
 * reposts both entries for the new shown direction.
 */
package fr.galrotec.feature.nextstops.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.feature.nextstops.apix.model.StopPointData
import fr.galrotec.feature.nextstops.model.FirstLastStops
import fr.galrotec.feature.nextstops.model.NextStopsData
import fr.galrotec.library.core.domain.IsDirection
import fr.galrotec.library.core.extension.plusMinutes
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.viewmodel.Resource
import java.util.Date

data class StopPointPageData(
    val stopPointData: StopPointData,
    val nextStopSoonDelay: Int,
) {
    data class Direction(
        val name: String?,
    ) {
        fun isEmpty(): Boolean =
            name.isNullOrBlank()
    }

    /**
     * The pair is (shown, other); with one direction, the second is Direction(null), for which
     * isEmpty returns true.
     */
    private val directionsMutable: MutableLiveData<Pair<Direction, Direction>> = MutableLiveData()
    val directionsLiveData: LiveData<Pair<Direction, Direction>>
        get() = directionsMutable

    private val resource = NextStopsResource()
    val nextStopsDataResource: Resource<NextStopsData>
        get() = resource

    /**
     * The whole map is kept so that swapDirections can post the other direction's entry without
     * fetching again.
     */
    @VisibleForTesting
    var nextStopsPerDirectionId: Map<String, NextStopsModel> = mapOf()
    /**
     * Epoch millis taken from the posted model's currentTime, or device time when that time or the
     * whole entry is missing.
     */
    var nextStopsUpdatedAt: Long? = null
        private set

    @VisibleForTesting
    var firstLastStopsPerDirectionId: Map<String, FirstLastStops> = mapOf()

    var firstLastStopsUpdatedAt: Long? = null
        private set

    /**
     * The first id is the shown direction; the second is null when the stop point has only one
     * direction.
     */
    @VisibleForTesting
    var directionIds: Pair<String?, String?>

    init {
        // Only indices 0 and 1 are read, so any further directions are ignored.
        if (stopPointData.directions.size == 0) {
            throw IllegalArgumentException("Aucune direction pour la ligne ${stopPointData.line}")
        } else if (stopPointData.directions.size == 1) {
            stopPointData.directions[0].run {
                directionIds = directionId to null
                directionsMutable.value = Direction(directionName) to Direction(null)
            }
        } else {
            stopPointData.directions[0].run {
                val otherDirection: IsDirection = stopPointData.directions[1]
                directionIds = directionId to otherDirection.directionId
                directionsMutable.value = Direction(directionName) to Direction(otherDirection.directionName)
            }
        }
        resource.loading()
    }

    private val firstDirection: String?
        get() = directionIds.first

    private val secondDirection: String?
        get() = directionIds.second

    /**
     * With date 10:30 and a delay of 5, this is true strictly between 10:25 and 10:30, and false
     * at 10:30 or later, or for a null date.
     */
    private fun isStopSoon(date: Date?, delayInMinutes: Int = nextStopSoonDelay): Boolean =
        if (date != null) {
            val now = TimeRepository.now()
            val referenceTime = date.toCalendar().plusMinutes(-delayInMinutes)

            // Vérifier si maintenant est dans les delayInMinutes minutes précédant la date
            now.after(referenceTime) && now.before(date.toCalendar())
        } else {
            false
        }

    /**
     * A missing entry posts FirstLastStops(null, null) instead of null, so emitIfReady still has a
     * non-null value to combine.
     */
    private fun postFirstLastStops() {
        (firstLastStopsPerDirectionId[firstDirection] ?: FirstLastStops(null, null)).also {
            resource.firstLastStopsLiveData.postValue(it)
        }
    }

    private fun postNextStops() {
        // A missing entry posts null here, which stops emitIfReady from reporting success.
        nextStopsPerDirectionId[firstDirection].also {
            nextStopsUpdatedAt = (it?.currentTime?.time ?: Date()).time
            resource.nextStopsLiveData.postValue(it)
        }
    }

    /**
     * This reads the last delivered value; a value still pending from postValue is not seen yet.
     */
    fun isFirstStopSoon(): Boolean =
        isStopSoon(resource.firstLastStopsLiveData.value?.firstStop)

    fun isLastStopSoon(): Boolean =
        isStopSoon(resource.firstLastStopsLiveData.value?.lastStop)

    fun setFirstLastStops(firstLastStopsPerDirectionId: Map<String, FirstLastStops>) {
        // This records the device time of receipt, unlike nextStopsUpdatedAt, which prefers the
        // model's own time.
        firstLastStopsUpdatedAt = System.currentTimeMillis()
        this.firstLastStopsPerDirectionId = firstLastStopsPerDirectionId
        postFirstLastStops()
    }

    fun setNextStops(nextStopsPerDirectionId: Map<String, NextStopsModel>) {
        this.nextStopsPerDirectionId = nextStopsPerDirectionId
        postNextStops()
    }

    fun swapDirections() {
        // Si une seule direction on ne peut pas inverser
        if (stopPointData.directions.size < 2) {
            return
        }

        directionsLiveData.value?.run {
            directionsMutable.value = second to first
            // The getters still read the old pair on this line, so the ids swap in step with the
            // displayed names.
            directionIds = secondDirection to firstDirection
            // A direction without next stops shows loading, not the other direction's stops.
            if (nextStopsPerDirectionId[firstDirection] == null) resource.loading()
            // The new shown direction's data is reposted to both sources so the combined result
            // follows the swap.
            postNextStops()
            postFirstLastStops()
        }
    }

    /**
     * This merges two sources into one result and reports success again on each later change of
     * either, once both hold values.
     */
    private class NextStopsResource: Resource<NextStopsData>() {
        val nextStopsLiveData: MutableLiveData<NextStopsModel> = MutableLiveData()
        val firstLastStopsLiveData: MutableLiveData<FirstLastStops> = MutableLiveData()

        init {
            addSource(nextStopsLiveData) {
                emitIfReady()
            }
            addSource(firstLastStopsLiveData) {
                emitIfReady()
            }
        }

        /**
         * Each source callback calls this; it reports nothing while either value is null.
         */
        private fun emitIfReady() {
            val nextStops = nextStopsLiveData.value
            val firstLastStops = firstLastStopsLiveData.value
            if (nextStops != null && firstLastStops != null) {
                success(NextStopsData(nextStops, firstLastStops))
            }
        }
    }
}
