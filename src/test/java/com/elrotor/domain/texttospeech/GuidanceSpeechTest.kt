/*
 * Resolves the speech use case from a Koin container that adds the framework module to the data
 * and domain modules, so its text-to-speech and audio manager calls reach Robolectric's shadows.
 * The test makes French available, fires the engine's init callback by hand, launches one
 * utterance on the main dispatcher and pumps the main looper until that coroutine completes. It
 * then reads back from the shadows the spoken text, the usage of the last focus request and the
 * last request given back.
 */
package com.elrotor.domain.texttospeech

import android.app.Application
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import com.elrotor.data.di.dataModule
import com.elrotor.domain.di.domainModule
import com.elrotor.framework.di.frameworkModule
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * A guidance instruction is spoken by the phone's speech engine while the app holds the audio focus for navigation
 * guidance, which it gives back once the speech is done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuidanceSpeechTest {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val koin = koinApplication { androidContext(application); modules(dataModule, domainModule, frameworkModule) }.koin
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        koin.close()
    }

    @Test
    fun `an instruction is spoken within the audio focus`() {
        // Registered before any engine exists, so the engine can report French as available.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE)
        // Resolving the use case is what creates the engine that getLastTextToSpeechInstance finds
        // next.
        val speech = koin.get<TextToSpeechUseCase>()
        // The phone's engine reports itself ready.
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)

        // The job completes only when the use case returns, so its completion is the signal the
        // loop waits for.
        val job = scope.launch { speech("Partez vers le sud", interrupt = false) }
        val deadline = System.currentTimeMillis() + 5_000
        // Up to 5000 ms of idling the main looper with 10 ms sleeps, letting callbacks from other
        // threads post back.
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(job.isCompleted)
        assertEquals("Partez vers le sud", engine.lastSpokenText)
        val audio = shadowOf(application.getSystemService(AudioManager::class.java))
        // lastAudioFocusRequest wraps the AudioFocusRequest that was passed; comparing it with the
        // abandoned one checks that the request given back is the same one that was taken.
        val focus = audio.lastAudioFocusRequest.audioFocusRequest
        assertEquals(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE, focus.audioAttributes.usage)
        assertEquals(focus, audio.lastAbandonedAudioFocusRequest)
    }
}
