/*
 * Exposes the public log tag constant of the consent feature.
 */
package fr.galrotec.feature.cmp;

import org.jetbrains.annotations.NotNull;

public final class CMPModuleKt {
   @NotNull
   public static final String LOG_TAG = "[CMP]";

}
