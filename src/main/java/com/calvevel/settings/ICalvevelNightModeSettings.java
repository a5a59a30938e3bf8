package com.calvevel.settings;

/**
 * Implemented by whatever owns the persisted night mode flag.
 */
public interface ICalvevelNightModeSettings {
    boolean isNightModeEnabled();
    void setNightModeEnabled(boolean enabled);

    /**
     * Listener called with the new value of the night mode flag.
     */
    interface Callback {
        void onNightModeEnabledChange(boolean isEnabled);
    }
}
