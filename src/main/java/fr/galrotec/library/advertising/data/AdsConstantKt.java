/*
 * Holds one string constant used as a log tag for advertising code.
 */
package fr.galrotec.library.advertising.data;

import org.jetbrains.annotations.NotNull;

public final class AdsConstantKt {
    @NotNull
    public static final String LOG_TAG = "[ADS]";
}
