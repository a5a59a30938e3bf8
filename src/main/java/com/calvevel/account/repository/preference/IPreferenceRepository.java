/*
 * Declares a single nullable Preferences value behind a setter and a getter; null may be both
 * stored and returned.
 */
package com.calvevel.account.repository.preference;

import com.calvevel.account.model.Preferences;

import org.jetbrains.annotations.Nullable;

public interface IPreferenceRepository {

    void setPreferences(@Nullable Preferences object);

    @Nullable
    Preferences getPreferences();
}
