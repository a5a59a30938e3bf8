package fr.galrotec.feature.route.search.repository

import android.location.Location
import android.os.ConditionVariable
import fr.galrotec.library.location.FineGeoLocationManager
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
- gère l'attente des coordonnées GPS de la zone `Ma position`
 */
@Singleton
class LocationCoordinatesLoader @Inject constructor(
    private val executor: Executor,
    private val geoLocationManager: FineGeoLocationManager,
) {

    /**
     * - attend durant [waitTimeoutMillis] que le GPS soit initialisé
     *
     * @param onComplete callback appelée dès que les coordonnées de la zone `Ma position` sont
     * renseignées, ou à l'expiration du délai.
     */
    fun waitForMyLocationCoordinates(onComplete: (Location?) -> Unit) {
        // Starts closed. block() below returns as soon as the worker opens it, or after
        // waitTimeoutMillis.
        val endWaitCondition = ConditionVariable()
        val interruptSignal = AtomicBoolean(false)

        // The worker polls while this call blocks the calling thread for up to two seconds.
        executor.execute {
            waitUntilLocated(interruptSignal)
            endWaitCondition.open()
        }

        // wait until the location is known or the timeout expires
        endWaitCondition.block(waitTimeoutMillis)

        // Stops the worker loop when the timeout expired before any location arrived.
        interruptSignal.set(true)
        Timber.d("$logTag Fin de l'attente des coordonnées de `Ma position`")
        // Read again here, so this is null when no fix came within the timeout.
        onComplete(geoLocationManager.lastLocation)
    }

    private fun waitUntilLocated(durationUntilTimeout: AtomicBoolean) {
        while ((!durationUntilTimeout.get()) && (geoLocationManager.lastLocation == null)) {
            Timber.d("$logTag Attente des coordonnées de `Ma position`...")
            pause()
        }
    }

    companion object {
        private const val waitTimeoutMillis = 2 * 1000L // 2s
        private const val logTag = "[MyLocation]"

        private fun pause() {
            try {
                Thread.sleep(100L)
            } catch (_: Exception) {
            }
        }
    }
}
