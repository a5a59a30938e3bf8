/*
 * Wraps the Android TextToSpeech engine in a suspend API that queues requests and gives each one a
 * handle whose flow emits a single final SpeakResult. All queue state lives on the main
 * dispatcher: suspend calls switch to it with withContext, and engine callbacks move back to it
 * through scope.launch. speak adds to pending, and drainQueue moves one entry into inFlight and
 * speaks it once init has succeeded. Completion callbacks or a per-utterance timeout then free the
 * slot and drain again. Each cancel bumps sessionToken so that stale entries and late callbacks
 * resolve as Cancelled, while an init failure or the init timeout marks the engine unavailable and
 * fails everything outstanding.
 */
package com.elrotor.framework.texttospeech

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log

import com.elrotor.domain.texttospeech.TextToSpeechRepository
import com.elrotor.domain.texttospeech.model.EnqueueModeDomain
import com.elrotor.domain.texttospeech.model.SpeakHandle
import com.elrotor.domain.texttospeech.model.SpeakOptions
import com.elrotor.domain.texttospeech.model.SpeakResult
import com.elrotor.framework.texttospeech.model.QueuedUtterance

import java.util.Locale

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow

class TextToSpeechRepositoryImpl(
    context: Context,
    private val utteranceIdFactory: UtteranceIdFactory,
    private val utteranceIdParser: UtteranceIdParser,
) : TextToSpeechRepository {
    /**
     * Main.immediate runs inline when the caller is already on the main thread, so withContext
     * does not add a redispatch there.
     */
    private val dispatcher = Dispatchers.Main.immediate
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private val params = Bundle()

    /**
     * Insertion order is kept, which lets drainQueue take requests first-in first-out through
     * firstOrNull.
     */
    private val pending = linkedMapOf<String, QueuedUtterance>()
    /**
     * Entries handed to the engine, keyed by utterance id, until onDone, onError, a timeout or a
     * cancel removes them.
     */
    private val inFlight = mutableMapOf<String, QueuedUtterance>()

    /**
     * Gates drainQueue so that one utterance reaches the engine at a time; since speak uses
     * QUEUE_FLUSH, a second call would cut off the first.
     */
    private var speaking = false
    private var isMuted = false
    /**
     * Each utterance id carries the token current when it was created; cancelAll increments it, so
     * anything carrying an older token counts as cancelled.
     */
    private var sessionToken = 0L

    private var ready = false
    private var unavailable = false

    private var initTimeoutJob: Job? = null
    private val jobs = mutableMapOf<String, Job>()
    /**
     * Declared before tts because property initializers run in order and the TextToSpeech
     * constructor needs this listener already set.
     */
    private val onInitListener = TextToSpeech.OnInitListener {
        onInit(it)
    }
    private val tts: TextToSpeech = TextToSpeech(
        context,
        onInitListener,
    )

    init {
        // Fires only if onInit has neither succeeded nor failed by then; onInit also cancels this
        // job.
        initTimeoutJob = scope.launch {
            delay(INIT_TIMEOUT_MS)

            if (!ready && !unavailable) {
                fail("TTS init timeout")
            }
        }
    }

    override suspend fun speak(
        text: String,
        options: SpeakOptions,
        enqueueMode: EnqueueModeDomain,
    ): SpeakHandle? = withContext(dispatcher) {
        // No request is queued and the caller gets a null handle instead of a result.
        if (text.isBlank() || isMuted) return@withContext null

        // Once the engine is unavailable, the handle's result is already Failed and nothing is
        // queued.
        if (unavailable) {
            val utterance = utteranceIdFactory.create(sessionToken)
            val deferred = CompletableDeferred<SpeakResult>()
            deferred.complete(
                SpeakResult.Failed("TTS unavailable")
            )
            return@withContext SpeakHandle(
                id = utterance.id,
                result = resultFlow(deferred),
            )
        }

        // Cancelling first bumps sessionToken, so the utterance created below carries the new
        // token and survives drainQueue's stale check.
        if (enqueueMode == EnqueueModeDomain.InterruptCurrent) {
            cancelAll()
        }

        val utterance = utteranceIdFactory.create(sessionToken)
        val deferred = CompletableDeferred<SpeakResult>()
        pending[utterance.id] = QueuedUtterance(
            text = text,
            options = options,
            utterance = utterance,
            deferred = deferred,
        )

        // Before init succeeds, entries wait in pending and onInit drains them.
        if (ready) {
            drainQueue()
        }

        SpeakHandle(
            id = utterance.id,
            result = resultFlow(deferred),
        )
    }

    private fun applyVolume(options: SpeakOptions) {
        // For example, a volume of 1.4 is sent as 1.0 and -0.2 as 0.0; clearing params first
        // leaves only the volume key.
        val volume = options.volume.coerceIn(0f, 1f)
        params.clear()
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume)
    }

    /**
     * The flow is cold: every collector awaits the same deferred, and collecting after completion
     * emits the stored result at once.
     */
    private fun resultFlow(deferred: CompletableDeferred<SpeakResult>) = flow {
        emit(deferred.await())
    }

    private fun cancelTimeoutJobs() {
        jobs.values.forEach {
            it.cancel()
        }
        jobs.clear()
    }

    /**
     * Terminal state: the engine is shut down, and later speak calls return already-failed
     * handles.
     */
    private fun fail(reason: String) {
        initTimeoutJob?.cancel()
        initTimeoutJob = null
        unavailable = true
        ready = false
        speaking = false

        pending.values.forEach {
            complete(it.deferred, SpeakResult.Failed(reason))
        }
        pending.clear()

        inFlight.values.forEach {
            complete(it.deferred, SpeakResult.Failed(reason))
        }
        inFlight.clear()
        cancelTimeoutJobs()
        tts.shutdown()
    }

    private fun drainQueue() {
        if (!ready || isMuted || speaking) return

        // Drops utterances from stale sessions, then speaks the first current one.
        repeat(pending.size + 1) {
            // An empty queue ends draining; each stale entry removed below uses one pass, so the
            // bound is never the reason the loop stops.
            val entry = pending.entries.firstOrNull() ?: return

            val queuedUtterance = entry.value
            if (queuedUtterance.utterance.sessionToken != sessionToken) {
                pending.remove(entry.key)
                complete(queuedUtterance.deferred, SpeakResult.Cancelled)
                return@repeat
            }

            // Marked busy before the engine call; the failure branch below resets it.
            speaking = true
            applyVolume(queuedUtterance.options)

            pending.remove(entry.key)
            inFlight[queuedUtterance.utterance.id] = queuedUtterance

            // Order is kept by pending rather than by the engine's own queue, which QUEUE_FLUSH
            // discards.
            val speakResult = tts.speak(
                queuedUtterance.text,
                TextToSpeech.QUEUE_FLUSH,
                params,
                queuedUtterance.utterance.id,
            )

            // A rejected request is failed at once, and the next pending entry is tried by
            // recursion.
            if (speakResult != TextToSpeech.SUCCESS) {
                speaking = false
                inFlight.remove(queuedUtterance.utterance.id)
                complete(
                    queuedUtterance.deferred,
                    SpeakResult.Failed("TTS speak() failed"),
                )
                drainQueue()
                return
            }

            startSpeaking(queuedUtterance)
            return
        }
    }

    private fun startSpeaking(queuedUtterance: QueuedUtterance) {
        val utteranceId = queuedUtterance.utterance.id

        // Replaces any timer already running for the same id.
        jobs.remove(utteranceId)?.cancel()
        jobs[utteranceId] = scope.launch {
            try {
                // With no callback within 15 seconds, the utterance is failed and the slot is
                // freed for the next one.
                delay(SPEAK_TIMEOUT_MS)
                if (!queuedUtterance.deferred.isCompleted) {
                    inFlight.remove(utteranceId)
                    complete(
                        queuedUtterance.deferred,
                        SpeakResult.Failed("TTS timeout"),
                    )
                    speaking = false
                    drainQueue()
                }
            } finally {
                // Clears the entry whether the timer expired or was cancelled by a callback or
                // cancelAll.
                jobs.remove(utteranceId)
            }
        }
    }

    private fun cancelAll() {
        tts.stop()
        // Callbacks arriving later for the stopped utterance carry the old token and take the
        // stale branch in onUtteranceFinished.
        sessionToken++

        pending.values.forEach {
            complete(it.deferred, SpeakResult.Cancelled)
        }
        pending.clear()

        inFlight.values.forEach {
            complete(it.deferred, SpeakResult.Cancelled)
        }
        inFlight.clear()
        cancelTimeoutJobs()
        speaking = false
    }

    /**
     * Runs on the caller's thread, unlike the suspend entry points.
     */
    override fun stop() = cancelAll()

    override suspend fun setMuted(muted: Boolean) = withContext(dispatcher) {
        isMuted = muted

        // Muting cancels everything outstanding; speak returns null while muted, so unmuting just
        // resumes draining.
        if (muted) {
            cancelAll()
        } else {
            drainQueue()
        }
    }

    override suspend fun shutdown() = withContext(dispatcher) {
        cancelAll()
        cancelTimeoutJobs()
        ready = false
        tts.shutdown()
        // Cancelling the scope stops pending timers and any callback work launched on it.
        scope.cancel()
    }

    /**
     * The first result wins, so a timeout after onDone or a cancel after a failure is ignored.
     */
    private fun complete(
        deferred: CompletableDeferred<SpeakResult>,
        result: SpeakResult,
    ) {
        if (!deferred.isCompleted) {
            deferred.complete(result)
        }
    }

    /**
     * Engine callbacks arrive on the engine's thread; launching on scope moves the state changes
     * to main.
     */
    private fun onUtteranceFinished(
        utteranceId: String,
        success: Boolean,
    ) = scope.launch {
        val parsedId = utteranceIdParser.parse(utteranceId)

        // An id that cannot be parsed matches no inFlight entry, so only the busy slot is freed.
        if (parsedId == null) {
            jobs.remove(utteranceId)?.cancel()
            speaking = false
            drainQueue()
            return@launch
        }

        jobs.remove(parsedId.id)?.cancel()

        // Carries an older session's token, for example an utterance stopped by cancelAll, so it
        // resolves as Cancelled rather than Finished.
        if (parsedId.sessionToken != sessionToken) {
            inFlight.remove(parsedId.id)?.let { outdated ->
                complete(outdated.deferred, SpeakResult.Cancelled)
            }
            speaking = false
            drainQueue()
            return@launch
        }

        // Null when the timeout or a cancel has already removed and completed the entry.
        val queuedUtterance = inFlight.remove(parsedId.id)

        speaking = false

        queuedUtterance?.let {
            complete(
                it.deferred,
                if (success) SpeakResult.Finished else SpeakResult.Failed("TTS error"),
            )
        }

        drainQueue()
    }

    private fun onInit(status: Int) {
        // Ignores a late init callback after the init timeout has already failed the engine.
        if (unavailable) {
            return
        }

        Log.v(TAG, "init")
        scope.launch {
            initTimeoutJob?.cancel()
            initTimeoutJob = null

            if (status != TextToSpeech.SUCCESS) {
                fail("TTS init failed")
                return@launch
            }

            // Only missing data and not supported are rejected; other setLanguage codes are
            // accepted.
            val fr = tts.setLanguage(LOCALE)
            val langOk = fr != TextToSpeech.LANG_MISSING_DATA &&
                    fr != TextToSpeech.LANG_NOT_SUPPORTED

            if (!langOk) {
                fail("TTS language not supported")
                return@launch
            }

            tts.setSpeechRate(SPEECH_RATE)
            tts.setPitch(PITCH)

            // Registered before ready is set, so every utterance spoken after init reports back
            // through this listener.
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                }

                override fun onDone(utteranceId: String) {
                    onUtteranceFinished(utteranceId, true)
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String) {
                    onUtteranceFinished(utteranceId, false)
                }

                override fun onError(
                    utteranceId: String,
                    errorCode: Int,
                ) {

                    onUtteranceFinished(utteranceId, false)
                }
            })

            unavailable = false
            ready = true
            drainQueue()
        }
    }

    companion object {
        private val LOCALE = Locale.FRANCE

        /**
         * Rate and pitch are multipliers of the engine's normal 1.0, so speech is slightly slower
         * and lower.
         */
        private const val SPEECH_RATE = 0.9f
        private const val PITCH = 0.95f

        private const val SPEAK_TIMEOUT_MS = 15_000L
        private const val INIT_TIMEOUT_MS = 10_000L

        private const val TAG = "TTS"
    }
}
