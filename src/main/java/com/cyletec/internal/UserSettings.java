/*
 * Exposes user preferences from one app-private SharedPreferences file as reactive values.
 * blockBackground wraps its key in a BooleanSetting. observe turns that key's change callbacks
 * into a Flowable, which starts with the stored value and then follows later writes. Reads default
 * to false, so an unset key looks the same as an explicit false.
 */
package com.cyletec.internal;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

/**
 * User settings kept as stored preferences.
 */
public final class UserSettings {
    private static final String PREFS_NAME = "cyletec_user_settings";
    private static final String KEY_BLOCK_BACKGROUND = "block_background";

    private final SharedPreferences preferences;

    public UserSettings(final Context context) {
        // Every UserSettings built from any context of the app opens the same named file, so all
        // of them see the same values.
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored setting that blocks background sensing, false when never set
     */
    public BooleanSetting blockBackground() {
        // Builds a new wrapper on each call; it holds only the preferences and the key, so
        // separate instances behave alike.
        return new BooleanSetting(preferences, KEY_BLOCK_BACKGROUND);
    }

    /**
     * One stored boolean preference.
     */
    public static final class BooleanSetting {
        private final SharedPreferences preferences;
        private final String key;

        BooleanSetting(final SharedPreferences preferences, final String key) {
            this.preferences = preferences;
            this.key = key;
        }

        /**
         * Emits the current value, then the value after each change of this key.
         */
        public Flowable<Boolean> observe() {
            return Flowable.<Boolean>create(emitter -> {
                // The listener fires for writes to any key in the file, so it filters on this key.
                // A null changedKey, which a clear can report, never equals the key and emits
                // nothing.
                final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, changedKey) -> {
                    if (key.equals(changedKey)) {
                        emitter.onNext(prefs.getBoolean(key, false));
                    }
                };
                // The listener is registered before the current value is read, so a write in
                // between still arrives. The cancellable captures the listener and keeps it
                // reachable for as long as the subscription lasts.
                preferences.registerOnSharedPreferenceChangeListener(listener);
                emitter.setCancellable(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener));
                // LATEST keeps only the newest value for a slow subscriber. distinctUntilChanged
                // drops repeats: an initial false followed by a write of false emits only once.
                emitter.onNext(preferences.getBoolean(key, false));
            }, BackpressureStrategy.LATEST).distinctUntilChanged();
        }
    }
}
