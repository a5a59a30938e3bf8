/*
 * Contract to start a journey for a given user state and to stop it, each returned as a
 * Completable.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.context.UserStateInfo;
import com.cyletec.model.domain.journey.VibeJourney;

import io.reactivex.rxjava3.core.Completable;

public interface JourneyController {

    @CheckResult
    Completable start(final VibeJourney journey, final UserStateInfo userState);

    @CheckResult
    Completable stop();

}
