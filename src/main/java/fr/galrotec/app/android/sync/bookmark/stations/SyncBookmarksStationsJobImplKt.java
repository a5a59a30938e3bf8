package fr.galrotec.app.android.sync.bookmark.stations;

import org.jetbrains.annotations.NotNull;

/**
 * Unique WorkManager work names for the bookmark stations sync jobs.
 */
public final class SyncBookmarksStationsJobImplKt {
   /**
    * Renaming leaves work already enqueued under the old name in place. Keep the two names
    * distinct.
    */
   @NotNull
   private static final String periodicWorkName = "SYNC_BOOKMARKS_STATIONS_PERIODIC";
   @NotNull
   private static final String oneTimeWorkName = "SYNC_BOOKMARKS_STATIONS_ONE_TIME";
}
