/*
 * Forwards text to a text-to-speech use case from Koin and suspends until that use case returns;
 * getInstance hands out one shared instance.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.texttospeech.TextToSpeechUseCase

class RssNavigationTextToSpeechCore(context: Context) {

    private val koinApplication = KoinApplicationElroTor.getInstance(context)

    private val textToSpeechUseCase: TextToSpeechUseCase by lazy(::createTextToSpeechUseCase)

    private fun createTextToSpeechUseCase() =
        koinApplication.application.get<TextToSpeechUseCase>()

    /**
     * The force flag is passed through unchanged, so its effect is decided by the use case. The
     * first call also performs the lazy Koin lookup.
     */
    suspend fun speakText(text: String, force: Boolean) {
        textToSpeechUseCase.invoke(text, force)
    }

    companion object {
        @Volatile
        private var INSTANCE: RssNavigationTextToSpeechCore? = null
        
        fun getInstance(context: Context): RssNavigationTextToSpeechCore {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RssNavigationTextToSpeechCore(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
