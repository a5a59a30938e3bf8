// Stand-in for Piano Consents (not served by the registry): keeps the modes set, sends nothing.

package io.piano.android.consents

import android.content.Context
import io.piano.android.consents.models.ConsentConfiguration
import io.piano.android.consents.models.ConsentMode
import io.piano.android.consents.models.Purpose

class PianoConsents private constructor(val configuration: ConsentConfiguration) {
    private val modes = mutableMapOf<Purpose, ConsentMode>()

    fun set(purpose: Purpose, mode: ConsentMode) {
        modes[purpose] = mode
    }

    companion object {
        @JvmStatic
        fun init(context: Context, configuration: ConsentConfiguration) = PianoConsents(configuration)
    }
}
