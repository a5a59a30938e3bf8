/*
 * Exposes one constant, a bracketed log tag string, as a static field.
 */
package fr.galrotec.library.analytics.piano;

import org.jetbrains.annotations.NotNull;

public final class PianoAnalyticsManagerKt {
  @NotNull
  public static final String LOG_TAG = "[PIANO_ANALYTICS]";
}
