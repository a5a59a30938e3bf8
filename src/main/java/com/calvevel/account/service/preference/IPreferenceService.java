/*
 * Declares asynchronous, callback-based reading and saving of user Preferences; each call reports
 * a Preferences value to onSuccess or an Exception to onError instead of returning anything.
 */
package com.calvevel.account.service.preference;

import com.calvevel.account.model.Preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface IPreferenceService {
    void fetchPreferences(@NotNull final Function1<? super Preferences, Unit> onSuccess, @NotNull final Function1<? super Exception, Unit> onError);

    /**
     * Sends the given preferences; onSuccess receives a Preferences value, which callers should
     * use as the resulting state.
     */
    void updatePreferences(@NotNull final Preferences preferences, @NotNull final Function1<? super Preferences, Unit> onSuccess, @NotNull final Function1<? super Exception, Unit> onError);
}
