package fr.galrotec.library.analytics.util

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.io.Closeable
import timber.log.Timber

/**
 * Performance monitoring tracker
 * Start monitoring operation elapse-time with [start] method then
 * stop it with [stop] when it's done.
 *
 * @param firebasePerformance The [FirebasePerformance] instance
 * @param traceKey The trace key
 */
class Tracer(
    firebasePerformance: FirebasePerformance,
    private val traceKey: String
) : Closeable {
    /**
     * The trace is created once, so every start and stop acts on this same trace.
     */
    private val trace: Trace = firebasePerformance.newTrace(traceKey)

    fun addAttribute(attribute: String, value: String) {
        trace.putAttribute(attribute, value)
    }

    /**
     * Returns this, so the call can be chained or used with use.
     */
    fun start() = apply {
        Timber.d("[Perf] Démarrage de la trace `$traceKey`")
        trace.start()
    }

    fun stop() {
        trace.stop()
        Timber.d("[Perf] Arrêt de la trace `$traceKey`")
    }

    /**
     * Lets use stop the trace even when the traced block throws.
     */
    override fun close() = stop()
}
