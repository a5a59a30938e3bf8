/*
 * Holds two constants for the Mapix database cleaner: a version-code threshold and a database file
 * name.
 */
package fr.galrotec.app.android.utils;

import org.jetbrains.annotations.NotNull;

public final class MapixDatabaseCleanerKt {
   public static final int FIRST_VERSION_CODE_WITHOUT_MAPIX_SYNC = 8250099;
   @NotNull
   public static final String REFERENTIAL_DB_NAME = "referential.db";
}
