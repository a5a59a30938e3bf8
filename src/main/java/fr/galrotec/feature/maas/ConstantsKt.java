/*
 * Holds one constant, a log tag string, for this package.
 */
package fr.galrotec.feature.maas;

import org.jetbrains.annotations.NotNull;

public final class ConstantsKt {
   @NotNull
   public static final String LOG_TAG = "[MAAS]";
}
