/*
 * Maps each domain sound to the raw resource that SoundPlayerRepositoryImpl plays; the when must
 * cover every SoundDomain value.
 */
package com.elrotor.framework.soundplayer.mapper

import com.elrotor.domain.audio.model.SoundDomain
import com.elrotor.framework.R

class SoundMediaMapper {
    fun map(sound: SoundDomain): Int =
        when (sound) {
            SoundDomain.SPEED_OVERLIMIT -> R.raw.beep
        }
}
