/*
 * Holds a constant log tag for database-related logging.
 */
package fr.galrotec.app.android.common.di;

import org.jetbrains.annotations.NotNull;

public final class DbModuleKt {
   @NotNull
   public static final String LOG_TAG = "[DB]";
}
