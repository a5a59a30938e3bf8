/*
 * Holds a public log tag constant for the consent data code.
 */
package fr.galrotec.library.consent.data;

import org.jetbrains.annotations.NotNull;

public final class ConsentDataGlobalsKt {
   @NotNull
   public static final String LOG_TAG = "[Consent data]";
}
