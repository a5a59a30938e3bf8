package fr.galrotec.feature.tickets.common.utils;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Each call takes the activity whose NFC binding changes, and that activity must not be null.
 */
public interface TicketsNfcAdapterBinder {

    /** Binds the device's NFC adapter to the activity passed on the function. */
    void bindNfc(@NotNull Activity activity);

    /** Unbinds the device's NFC adapter from the activity passed on the function. */
    void unbindNfc(@NotNull Activity activity);
}
