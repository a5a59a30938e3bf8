/*
 * Contract for playing a given sound; the call returns nothing and does not suspend.
 */
package com.elrotor.domain.audio;

import com.elrotor.domain.audio.model.SoundDomain;

import org.jetbrains.annotations.NotNull;

public interface SoundPlayerRepository {
    void playSound(@NotNull SoundDomain sound);
}
